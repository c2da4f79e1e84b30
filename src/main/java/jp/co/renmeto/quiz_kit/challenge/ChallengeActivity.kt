/*
 * Runs one challenge from the intent's model to its result. onCreate wraps the model's challenge
 * in a ChallengeService with this screen as listener and shows the first question; showQuestion
 * keeps a single holder in contentView, replacing it only when holderKey changes, then binds the
 * question and plays its enter animation. An answer goes from the holder through submitUserChoice
 * to the service, and onAnswered marks it and shows the next button. That button starts the
 * holder's exit animation, whose end calls onQuestionExited to show the next question or
 * showResult, which lists every answer and shows one at a time through showAnswer.
 */
package jp.co.renmeto.quiz_kit.challenge

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.QuizActivityLauncher
import jp.co.renmeto.quiz_kit.challenge.answer.AnswerHtmlRenderer
import jp.co.renmeto.quiz_kit.challenge.html.HtmlContentView
import jp.co.renmeto.quiz_kit.challenge.html_mc.HTMLMCQuestionContentViewHolder
import jp.co.renmeto.quiz_kit.challenge.manual.ManualQuestionIndexView
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxMcQuestionView
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxRenderer
import jp.co.renmeto.quiz_kit.challenge.math_jax.MathJaxResultViewFactory
import jp.co.renmeto.quiz_kit.challenge.math_jax_key_pad.MathKeyPadQuestionHolder
import jp.co.renmeto.quiz_kit.challenge.result.ChallengeResultInterstitial
import jp.co.renmeto.quiz_kit.challenge.shikaku.ShikakuBokiShiwakeAnswerRenderer
import jp.co.renmeto.quiz_kit.challenge.shikaku.ShikakuBokiShiwakeContentViewHolder
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallengeModel
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.service.ChallengeService

/**
 * The challenge screen: asks the questions of the intent's model one by one, each in the content
 * view holder that its category's question view names, judges and marks each answer, and ends in
 * the result with the answers.
 */
class ChallengeActivity : AppCompatActivity(), ChallengeService.Listener {

    /**
     * Set only in onCreate, and only when the intent carries a model.
     */
    lateinit var quiz: QuizChallengeModel
        private set
    lateinit var challengeService: ChallengeService
        private set

    /**
     * The holder on screen.
     */
    var currentHolder: QuestionContentViewHolder? = null
        private set
    /**
     * The holderKey of currentHolder; showQuestion builds a new holder only when the next
     * question's key differs from it.
     */
    private var currentHolderKey: String? = null

    private lateinit var contentView: FrameLayout
    private lateinit var answerMark: QuestionResultEffectViewHolder
    private lateinit var nextButton: Button
    private lateinit var skipButton: Button
    /**
     * Created by showResult and told in onDestroy that the result was closed; stays null while no
     * result has been shown.
     */
    private var resultInterstitial: ChallengeResultInterstitial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = QuizActivityLauncher.readModel(intent)
        // Without a readable model the screen closes before any view, service or holder is set up.
        if (model == null) {
            finish()
            return
        }
        quiz = model
        challengeService = ChallengeService(model.createChallenge(), this)
        setContentView(R.layout.qk_challenge)
        title = model.name
        contentView = findViewById(R.id.qk_challenge_content)
        answerMark = QuestionResultEffectViewHolder(findViewById(R.id.qk_challenge_answer_mark))
        nextButton = findViewById(R.id.qk_challenge_next_button)
        skipButton = findViewById(R.id.qk_challenge_skip_button)
        nextButton.setOnClickListener {
            // Disabled so a second tap cannot start another exit animation; onAnswered enables it
            // again for the next answer.
            nextButton.isEnabled = false
            currentHolder?.playExitAnimation()
        }
        // A skip is sent as a UserChoice with choice index -1 and empty text, through the same
        // path as a real answer.
        skipButton.setOnClickListener { currentHolder?.question?.let { submitUserChoice(UserChoice(it, -1, "")) } }
        findViewById<View>(R.id.qk_challenge_result_close_button).setOnClickListener { finish() }
        // Loads the style's sounds before showQuestion plays the question sound.
        GR.instance().oggSoundPlayer.load(AppHolder.style().requiredSoundResIDs())
        showQuestion()
    }

    fun currentChallenge(): Challenge = challengeService.challenge

    /**
     * Where the question views send answers.
     */
    fun submitUserChoice(userChoice: UserChoice) {
        challengeService.setUserChoice(userChoice)
    }

    /**
     * The linked set drops duplicates, so a listener named more than once is called once. By
     * default getOwner returns the holder itself and getQuestionIndexView returns the owner, so
     * the set holds one element and the holder gets each call once.
     */
    private fun stateListeners(holder: QuestionContentViewHolder): Set<ChallengeStateListener> =
        linkedSetOf(holder, holder.getOwner(), holder.getQuestionIndexView())

    private fun showQuestion() {
        val challenge = currentChallenge()
        val question = challenge.currentQuestion
        val key = holderKey(question)
        // The key is never null, so the first call, with currentHolderKey still null, always
        // builds a holder; the old holder is recycled before its views are removed.
        if (key != currentHolderKey) {
            currentHolder?.onRecycle()
            contentView.removeAllViews()
            val created = createHolder(question)
            contentView.addView(created.containerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            currentHolder = created
            currentHolderKey = key
        }
        // Never null here: the holder was either kept because its key matched or was just built.
        val holder = currentHolder!!
        answerMark.hide()
        nextButton.visibility = View.GONE
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        skipButton.visibility = if (holder.canSkip) View.VISIBLE else View.INVISIBLE
        (holder.getQuestionIndexView() as? ManualQuestionIndexView)?.answerCount = challenge.questions.size
        // Order matters: applyChallenge reloads the description's index, bindQuestion binds the
        // question and input views, the listeners mark the index, and the enter animation runs
        // last.
        holder.applyChallenge(challenge)
        holder.bindQuestion(question)
        stateListeners(holder).forEach { it.highlightCurrentIndex(challenge) }
        GR.instance().oggSoundPlayer.play(AppHolder.style().challengeQuestionSoundResID())
        holder.playEnterAnimation(question)
    }

    /**
     * The style maps the category's question view to a class name; a name with no class throws
     * ClassNotFoundException.
     */
    private fun holderClass(question: Question): Class<*> =
        Class.forName(AppHolder.style().getChallengeBuilderClass(question.quizCategory.questionView))

    /**
     * Questions with the same key share one holder (HTML multiple choice with six choices has the
     * balance-sheet layout of its own).
     */
    private fun holderKey(question: Question): String {
        val type = holderClass(question)
        // For example, an HTML multiple choice question with 6 choices gets the class name plus
        // "#balance_sheet", while one with 4 choices gets the plain name, so moving between them
        // builds a new holder.
        val balanceSheet = type == HTMLMCQuestionContentViewHolder::class.java && question.choices.size == BALANCE_SHEET_CHOICES
        return if (balanceSheet) type.name + "#balance_sheet" else type.name
    }

    /**
     * A new holder of the class the question's category names. Holders share views such as the
     * MathJax description, so only the one on screen exists.
     */
    private fun createHolder(question: Question): QuestionContentViewHolder {
        val type = holderClass(question)
        return when {
            // Checked before the plain HTML multiple choice branch because both keys come from the
            // same class.
            holderKey(question).endsWith("#balance_sheet") -> HTMLMCQuestionContentViewHolder.createBalanceSheetUserInputHTMLMCQuestionContentViewHolder(this)
            type == HTMLMCQuestionContentViewHolder::class.java ->
                HTMLMCQuestionContentViewHolder.createLinearUserInputHTMLMCQuestionContentViewHolder(
                    this, R.layout.qk_challenge_html_mc_question_content, currentChallenge().status.index == 0
                )
            else -> type.getConstructor(ChallengeActivity::class.java).newInstance(this) as QuestionContentViewHolder
        }
    }

    override fun onAnswered(challengeService: ChallengeService, userChoice: UserChoice) {
        // A callback that arrives after the holder is gone is ignored.
        val holder = currentHolder ?: return
        stateListeners(holder).forEach { it.showAnswerResult(challengeService, userChoice) }
        // The listeners mark the answer first, then the holder plays the judgement sound.
        holder.onAnswerSubmitted(challengeService, userChoice)
        answerMark.show(userChoice.answerKind)
        skipButton.visibility = View.GONE
        nextButton.isEnabled = true
        nextButton.visibility = View.VISIBLE
    }

    /**
     * Called by the holder when its question has left the screen: the next question, or the
     * result after the last.
     */
    fun onQuestionExited() {
        // Only an answered question advances, so an exit without an answer leaves the screen where
        // it is.
        if (!currentChallenge().status.answered) return
        // next() returning false means the last question is done, so the result follows.
        if (challengeService.next()) showQuestion() else showResult()
    }

    private fun showResult() {
        val challenge = currentChallenge()
        // Without a result nothing changes on screen.
        val result = challenge.result ?: return
        currentHolder?.onRecycle()
        findViewById<View>(R.id.qk_challenge_question_area).visibility = View.GONE
        findViewById<View>(R.id.qk_challenge_result).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.qk_challenge_result_image)
            .setImageResource(AppHolder.style().challengeResultImageResourceID(challenge))
        // For example, 7 correct of 10 shows "7 / 10".
        findViewById<TextView>(R.id.qk_challenge_result_score).text = "${result.correctCount} / ${result.questionsCount}"
        // The result level indexes RESULT_SOUNDS, so it must be 0 to 5.
        GR.instance().oggSoundPlayer.play(RESULT_SOUNDS[result.level])
        val answers = findViewById<LinearLayout>(R.id.qk_challenge_result_answers)
        challenge.userChoices.forEachIndexed { i, userChoice ->
            answers.addView(TextView(this).apply {
                // MARU gets a circle and every other answer kind a cross.
                val mark = if (userChoice.answerKind == AnswerKind.MARU) "○" else "×"
                // For example "Q1 ○ " followed by the description with its HTML tags removed.
                text = "Q${i + 1} $mark ${Html.fromHtml(userChoice.question.description, Html.FROM_HTML_MODE_COMPACT)}"
                setPadding(0, 16, 0, 16)
                setOnClickListener { showAnswer(userChoice) }
            })
        }
        // The first answer is shown at once; tapping a row shows the others.
        challenge.userChoices.firstOrNull()?.let { showAnswer(it) }
        resultInterstitial = ChallengeResultInterstitial(AppHolder.style().challengeResultInterstitialPromoter()).also {
            it.onResultShown(this, challenge)
        }
    }

    /**
     * Shows one answer of the result: through MathJaxResultViewFactory for the MathJax question
     * views, as an answer page for the others.
     */
    fun showAnswer(userChoice: UserChoice) {
        val area = findViewById<LinearLayout>(R.id.qk_challenge_result_answer)
        val effect = QuestionResultEffectViewHolder(findViewById(R.id.qk_challenge_result_answer_mark))
        val type = holderClass(userChoice.question)
        // MathJax question views and their subclasses are drawn by the factory, which fills the
        // area itself, so this returns before the area is cleared.
        if (MathJaxMcQuestionView::class.java.isAssignableFrom(type) || MathKeyPadQuestionHolder::class.java.isAssignableFrom(type)) {
            MathJaxResultViewFactory(this, MathJaxRenderer.instance, effect).showAnswer(area, currentChallenge(), userChoice)
            return
        }
        // Shiwake holders and their subclasses get their own renderer; every other question uses
        // AnswerHtmlRenderer.
        val renderer = if (ShikakuBokiShiwakeContentViewHolder::class.java.isAssignableFrom(type)) ShikakuBokiShiwakeAnswerRenderer() else AnswerHtmlRenderer()
        // Removes the previous answer page so only one is shown.
        area.removeAllViews()
        val page = HtmlContentView(this)
        area.addView(page, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        page.loadHtml(renderer.render(this, userChoice))
        effect.show(userChoice.answerKind)
    }

    override fun onDestroy() {
        // Recycles the holder, then tells the interstitial the result is closed.
        currentHolder?.onRecycle()
        resultInterstitial?.onResultClosed(this, currentChallenge())
        super.onDestroy()
    }

    companion object {
        /**
         * The choice count that gives an HTML multiple choice question the balance-sheet holder.
         */
        internal const val BALANCE_SHEET_CHOICES = 6

        /**
         * Indexed by the result level, from 0 to 5.
         */
        private val RESULT_SOUNDS = intArrayOf(
            R.raw.qk_challenge_result_level_0,
            R.raw.qk_challenge_result_level_1,
            R.raw.qk_challenge_result_level_2,
            R.raw.qk_challenge_result_level_3,
            R.raw.qk_challenge_result_level_4,
            R.raw.qk_challenge_result_level_5
        )
    }
}
