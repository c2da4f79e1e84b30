package jp.co.renmeto.quiz_kit.challenge.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.QuestionBindable
import jp.co.renmeto.quiz_kit.challenge.QuestionContentViewHolder
import jp.co.renmeto.quiz_kit.challenge.shooter.ShooterUserIOView
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * Answers by buttons: the input buttons carry the question's candidate strings; a tap puts one
 * into the next place of the output strip, a tap on a place takes it back. Once the strip spells
 * as many characters as the answer, it is sent to the owner as the user's input. Subclasses
 * create and lay out the buttons; setGrid sets how many there are.
 */
abstract class AbstractButtonUserIOView(context: Context, attrs: AttributeSet?) : ShooterUserIOView(context, attrs) {
    var question: Question? = null
    var questionIndex: Int = 0

    protected var inputButtonCount = DEFAULT_COLUMNS * DEFAULT_ROWS
        private set
    protected var outputButtonCount = DEFAULT_COLUMNS * DEFAULT_ROWS
        private set

    var inputButtons: List<InputButton> = emptyList()
        private set
    var outputButtons: MutableList<OutputButton> = ArrayList()
        private set

    private var owner: QuestionContentViewHolder? = null
    private var challenge: Challenge? = null
    private var answerToMaru = false

    /**
     * Whether a right answer plays the "input answered right" sound instead of the plain one.
     */
    fun setAnswerToMaru(answerToMaru: Boolean) {
        this.answerToMaru = answerToMaru
    }

    fun setOwner(owner: QuestionContentViewHolder) {
        this.owner = owner
    }

    /**
     * Columns and rows of input buttons and of output places; the buttons are made anew.
     */
    fun setGrid(inputColumns: Int, inputRows: Int, outputColumns: Int, outputRows: Int) {
        inputButtonCount = inputColumns * inputRows
        outputButtonCount = outputColumns * outputRows
        (inputButtons + outputButtons).forEach { removeView(it as View) }
        inputButtons = emptyList()
        outputButtons = ArrayList()
        createButtons()
    }

    private fun createButtons() {
        if (inputButtons.isNotEmpty()) return
        inputButtons = createInputButtons()
        outputButtons = createOutputButtons()
        outputButtons.forEach { output -> (output as View).setOnClickListener { onOutputButtonTapped(output) } }
    }

    abstract fun createInputButtons(): MutableList<InputButton>

    abstract fun createOutputButtons(): MutableList<OutputButton>

    /**
     * Lays out the output places after a change.
     */
    abstract fun arrangeOutputButtons()

    /**
     * Gives the input buttons the candidates of the challenge's current question and empties the
     * output strip; the subclass lays the inputs out when the question is set.
     */
    override fun setChallenge(challenge: Challenge) {
        this.challenge = challenge
        createButtons()
        val candidates = challenge.currentQuestion.candidateStrings
        inputButtons.forEachIndexed { i, button -> button.buttonTitle = candidates.getOrElse(i) { "" } }
        outputButtons.forEach { it.inputButton = null }
        arrangeOutputButtons()
    }

    /**
     * The text the output strip spells.
     */
    val userInput: String
        get() = outputButtons.mapNotNull { it.inputButton?.buttonTitle }.joinToString("")

    fun onInputButtonTapped(inputButton: InputButton) {
        if (!isEnabled || inputButton.buttonTitle.isBlank() || outputButtons.any { it.inputButton === inputButton }) return
        val place = outputButtons.firstOrNull { it.inputButton == null } ?: return
        place.inputButton = inputButton
        (inputButton as? View)?.visibility = INVISIBLE
        GR.instance().oggSoundPlayer.play(R.raw.qk_challenge_user_io_button_input)
        arrangeOutputButtons()
        val question = question ?: return
        if (userInput.length >= question.answer.length) submit(question)
    }

    private fun onOutputButtonTapped(outputButton: OutputButton) {
        val inputButton = outputButton.inputButton ?: return
        if (!isEnabled) return
        outputButton.inputButton = null
        (inputButton as? View)?.visibility = VISIBLE
        (outputButton as? UserIOButtonView)?.let { GR.instance().oggSoundPlayer.play(it.getCancelSoundResourceID()) }
        arrangeOutputButtons()
    }

    private fun submit(question: Question) {
        val userChoice = UserChoice(question, -1, userInput)
        GR.instance().oggSoundPlayer.play(when {
            userChoice.answerKind != AnswerKind.MARU -> R.raw.qk_challenge_user_io_button_input_result_batsu
            answerToMaru -> R.raw.qk_challenge_question_user_input_answer_maru
            else -> R.raw.qk_challenge_question_answer_maru
        })
        owner?.answerListener?.onUserChoice(userChoice)
    }

    /**
     * The buttons depend on the view's size, so they are laid out again once it is known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val challenge = challenge ?: return
        post {
            if (question === challenge.currentQuestion && isEnabled) {
                setChallenge(challenge)
                (this as? QuestionBindable)?.setQuestionWithChallenge(challenge)
            }
        }
    }

    companion object {
        private const val DEFAULT_COLUMNS = 4
        private const val DEFAULT_ROWS = 2
    }
}
