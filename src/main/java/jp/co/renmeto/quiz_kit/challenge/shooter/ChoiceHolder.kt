package jp.co.renmeto.quiz_kit.challenge.shooter

import android.view.View
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice

/**
 * The view that holds a question's choice views, and where a tapped choice is answered.
 */
class ChoiceHolder(val containerView: View, private val onSelected: (MCUserChoice) -> Unit) {
    fun onChoiceSelected(userChoice: MCUserChoice) {
        onSelected(userChoice)
    }
}
