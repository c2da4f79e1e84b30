package jp.co.renmeto.quiz_kit.challenge

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.renmeto.quiz_kit.AppComponents
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.shooter.ShooterUserIOView
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.service.ChallengeService

/**
 * Shows the questions of one question view inside ChallengeActivity: inflates layoutResId, finds
 * the description view under descriptionViewId and passes answers to the activity. The activity
 * calls, per question: applyChallenge, bindQuestion, highlightCurrentIndex (of each state
 * listener), playEnterAnimation; per answer: showAnswerResult, onAnswerSubmitted; then
 * playExitAnimation, which ends in onExitAnimationEnd and the next question.
 *
 * inputViewId names a view to register as the input view at once, 0 for none.
 */
abstract class QuestionContentViewHolder(
    val activity: ChallengeActivity,
    layoutResId: Int,
    descriptionViewId: Int,
    inputViewId: Int
) : ChallengeStateListener {

    fun interface AnswerListener {
        fun onUserChoice(userChoice: UserChoice)
    }

    val containerView: ViewGroup =
        LayoutInflater.from(activity).inflate(layoutResId, FrameLayout(activity), false) as ViewGroup

    var question: Question? = null
        private set

    val questionDescriptionView: BaseQuestionView? = containerView.findViewById<View>(descriptionViewId) as? BaseQuestionView

    val kamiButton: View? = containerView.findViewById(R.id.qk_challenge_question_kami_button)

    /**
     * Where the question views send an answer.
     */
    val answerListener = AnswerListener { activity.submitUserChoice(it) }

    private val questionBindables = ArrayList<QuestionBindable>()
    private var inputView: View? = null

    /**
     * The holder itself, unless a subclass names another listener.
     */
    open val contentHolder: ChallengeStateListener
        get() = this

    /**
     * Whether the question may be passed without an answer (ChallengeActivity's skip button).
     */
    val canSkip: Boolean
        get() = isSkippable()

    init {
        if (inputViewId != 0) registerInputView(containerView.findViewById(inputViewId))
    }

    fun currentChallenge(): Challenge = activity.currentChallenge()

    fun addQuestionBindable(bindable: QuestionBindable) {
        questionBindables.add(bindable)
    }

    /**
     * The view that takes the answer; bound to each question when it is a QuestionBindable, and
     * disabled once the question is answered.
     */
    fun registerInputView(view: View) {
        inputView = view
        if (view is QuestionBindable) addQuestionBindable(view)
    }

    fun userIOView(): View = checkNotNull(inputView) { "no input view registered" }

    open fun getOwner(): ChallengeStateListener = contentHolder

    /**
     * The view that marks the current question and each answer; the owner by default.
     */
    open fun getQuestionIndexView(): ChallengeStateListener = getOwner()

    open fun applyChallenge(challenge: Challenge) {
        questionDescriptionView?.reload(challenge)
    }

    open fun bindQuestion(question: Question) {
        this.question = question
        val challenge = currentChallenge()
        questionDescriptionView?.question = question
        (inputView as? ShooterUserIOView)?.setChallenge(challenge)
        for (bindable in questionBindables) {
            bindable.bindChallenge(challenge)
            bindable.setQuestionWithChallenge(challenge)
        }
        inputView?.isEnabled = true
    }

    /**
     * Writes the index into the layout's qk_challenge_question_index when it is a text view,
     * and into the description.
     */
    open fun showIndex(challenge: Challenge) {
        val index = AppComponents.config().appType.getChallengeQuestionIndexString(activity, challenge)
        (containerView.findViewById<View>(R.id.qk_challenge_question_index) as? TextView)?.text = index
        questionDescriptionView?.onChallengeUpdated(challenge)
    }

    /**
     * For holders that show the index as an image.
     */
    open fun updateIndexImage(challenge: Challenge) {}

    override fun highlightCurrentIndex(challenge: Challenge) {
        showIndex(challenge)
        updateIndexImage(challenge)
    }

    override fun showAnswerResult(challengeService: ChallengeService, userChoice: UserChoice) {
        applyUserChoice(challengeService, userChoice)
    }

    /**
     * Shows the accepted answer; by default the input is closed for the question.
     */
    open fun applyUserChoice(challengeService: ChallengeService, userChoice: UserChoice) {
        disableInput(userChoice.question)
    }

    /**
     * Plays the judgement's sound; holders whose choices sound themselves override this.
     */
    open fun onAnswerSubmitted(challengeService: ChallengeService, userChoice: UserChoice) {
        GR.instance().oggSoundPlayer.play(
            if (userChoice.answerKind == AnswerKind.MARU) R.raw.qk_challenge_question_answer_maru
            else R.raw.qk_challenge_question_answer_batsu
        )
    }

    open fun disableInput(question: Question) {
        inputView?.isEnabled = false
    }

    protected open fun isSkippable(): Boolean = true

    /**
     * Holders that animate call onEnterAnimationEnd when their animation is over.
     */
    open fun playEnterAnimation(question: Question) {}

    open fun onEnterAnimationEnd() {
        inputView?.isEnabled = true
    }

    open fun playExitAnimation() {
        onExitAnimationEnd()
    }

    open fun onExitAnimationEnd() {
        activity.onQuestionExited()
    }

    /**
     * An image of the description, e.g. to share the question.
     */
    open fun getDescriptionBitmap(): Bitmap? = snapshot(questionDescriptionView)

    /**
     * An image of the whole question.
     */
    open fun getPreviewBitmap(): Bitmap? = snapshot(containerView)

    /**
     * Called when the holder leaves the screen.
     */
    open fun onRecycle() {
        question = null
    }

    private fun snapshot(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
