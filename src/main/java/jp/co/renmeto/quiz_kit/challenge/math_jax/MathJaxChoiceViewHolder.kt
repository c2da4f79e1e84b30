/*
 * Binds multiple-choice user choices to a MathJaxChoiceView, passing the question's type and the
 * choice description as the formula; a challenge change triggers no update.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import jp.co.renmeto.quiz_kit.challenge.mc.ChoiceViewHolder
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice

class MathJaxChoiceViewHolder(view: MathJaxChoiceView) : ChoiceViewHolder<MathJaxChoiceView>(view) {
    override fun reload() {
        view.reload()
    }

    override fun bindChoice(userChoice: MCUserChoice) {
        view.setFormula(
            userChoice.question.quizCategory.questionType,
            userChoice.description
        )
    }

    override fun onChallengeChanged(challenge: Challenge) {
    }
}
