package jp.co.renmeto.quiz_kit.component.app_type.drill.activity

import android.content.Context
import android.view.ViewGroup
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.ChoicePresenter
import jp.co.renmeto.quiz_kit.challenge.QuestionResultEffectViewHolder
import jp.co.renmeto.quiz_kit.challenge.content.ChoiceContentGenerator
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.UserChoice

/**
 * The answer part of a challenge's result: shows one answer at a time in an answer view that a
 * subclass creates, with its mark in the effect holder.
 */
abstract class DrillResultActivityBase(
    protected val activity: ChallengeActivity,
    private val contentGenerator: ChoiceContentGenerator,
    private val effectViewHolder: QuestionResultEffectViewHolder
) {
    fun contentGenerator(): ChoiceContentGenerator = contentGenerator

    /**
     * Creates the answer view, adds it to parent and returns its presenter.
     */
    abstract fun createAnswerView(context: Context, parent: ViewGroup): ChoicePresenter

    /**
     * Replaces what parent shows with the answer to userChoice.
     */
    fun showAnswer(parent: ViewGroup, challenge: Challenge, userChoice: UserChoice): ChoicePresenter {
        parent.removeAllViews()
        val presenter = createAnswerView(activity, parent)
        presenter.reload()
        presenter.bindUserChoice(challenge, userChoice)
        effectViewHolder.show(userChoice.answerKind)
        return presenter
    }
}
