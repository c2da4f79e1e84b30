package jp.co.renmeto.quiz_kit.challenge.html_mc

import android.text.Html
import android.widget.Button
import jp.co.renmeto.quiz_kit.challenge.mc.ChoiceViewHolder
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice

/**
 * A choice shown as a button with the choice's HTML text.
 */
class ButtonChoiceViewHolder(button: Button) : ChoiceViewHolder<Button>(button) {
    override fun bindChoice(userChoice: MCUserChoice) {
        view.text = Html.fromHtml(userChoice.description, Html.FROM_HTML_MODE_COMPACT)
    }

    override fun clearState() {
        view.text = ""
    }
}
