package jp.co.renmeto.quiz_kit.challenge.mc

import android.view.View
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.QuestionContentViewHolder
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * A multiple-choice question whose layout holds up to maxChoices choice views, with the ids
 * qk_challenge_mc_question_user_input_choice0 and on; subclasses wrap each in a ChoiceViewHolder.
 * Choices are shuffled for questions with random choices.
 */
abstract class MCQuestionContentView(
    challengeActivity: ChallengeActivity,
    layoutResId: Int,
    private val maxChoices: Int
) : QuestionContentViewHolder(challengeActivity, layoutResId, R.id.qk_challenge_question_description, 0),
    ChoiceViewHolder.MCChoiceListener {

    private val choiceHolders: List<ChoiceViewHolder<*>> by lazy {
        CHOICE_IDS.take(maxChoices).mapNotNull { id ->
            containerView.findViewById<View>(id)?.let { view -> createChoiceHolder(view).also { it.setChoiceListener(this) } }
        }
    }

    fun getContentView(): View = containerView

    fun getChoiceHolder(index: Int): ChoiceViewHolder<*>? = choiceHolders.getOrNull(index)

    abstract fun createChoiceHolder(view: View): ChoiceViewHolder<*>

    /**
     * Answers the question with the given choice.
     */
    fun answer(userChoice: UserChoice) {
        answerListener.onUserChoice(userChoice)
    }

    override fun onChoiceSelected(userChoice: MCUserChoice) {
        answer(userChoice)
    }

    /**
     * Binds the question's choices to the choice views; views beyond its choices are hidden.
     */
    open fun setQuestion(question: Question) {
        val order = (0 until question.choices.size).toMutableList()
        if (question.isRandomChoices) order.shuffle()
        val challenge = currentChallenge()
        choiceHolders.forEachIndexed { i, holder ->
            if (i < order.size) {
                holder.bindChallenge(challenge)
                holder.bindUserChoice(MCUserChoice(question, i, order[i]))
                holder.setChoiceEnabled(true)
                holder.view.visibility = View.VISIBLE
            } else {
                holder.recycle()
                holder.view.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the choice views when the holder is put aside.
     */
    open fun onReset() {
        choiceHolders.forEach { it.reload() }
    }

    override fun bindQuestion(question: Question) {
        super.bindQuestion(question)
        setQuestion(question)
    }

    override fun disableInput(question: Question) {
        super.disableInput(question)
        choiceHolders.forEach { it.setChoiceEnabled(false) }
    }

    override fun onRecycle() {
        onReset()
        super.onRecycle()
    }

    companion object {
        private val CHOICE_IDS = intArrayOf(
            R.id.qk_challenge_mc_question_user_input_choice0,
            R.id.qk_challenge_mc_question_user_input_choice1,
            R.id.qk_challenge_mc_question_user_input_choice2,
            R.id.qk_challenge_mc_question_user_input_choice3
        )
    }
}
