/*
 * Hosts a question whose answer is entered in the description view, with a done button added to
 * the user input layout. A click registers this holder as the description view's handler and asks
 * that view to submit. The view answers through onShiwakeSubmit with the two item arrays. Those
 * arrays become a user choice that is handed to the challenge service on a later main-thread turn.
 * No preview bitmap is offered.
 */
package jp.co.renmeto.quiz_kit.challenge.shikaku

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.QuestionContentViewHolder
import jp.co.renmeto.quiz_kit.model.question.ShikakuBokiShiwakeQuestionUserChoice
import jp.co.renmeto.quiz_kit.util.DisplaySettings

class ShikakuBokiShiwakeContentViewHolder(challengeActivity: ChallengeActivity) : QuestionContentViewHolder(challengeActivity, R.layout.qk_challenge_shikaku_boki_shiwake_question_content, R.id.qk_challenge_question_description, 0), ShikakuBokiShiwakeQuestionDescriptionView.Listener {
    private val userInputLayout = containerView.findViewById<LinearLayout>(R.id.qk_challenge_question_user_input)

    override fun getPreviewBitmap(): Bitmap? = null

    init {
        // Turns on rendering of the question index in the description view; a null view skips
        // this.
        questionDescriptionView?.setRenderQuestionIndex(true)

        val button = createSplitDoneButton(challengeActivity)
        // Weight 1 with MATCH_PARENT lets the button fill the input layout, inset on all four
        // sides by the same margin.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        val margin = challengeActivity.resources.getDimensionPixelSize(R.dimen.qk_challenge_question_html_mc_padding)
        layoutParams.setMargins(margin, margin, margin, margin)
        userInputLayout.addView(button, layoutParams)
    }

    // ボタンを生成
    private fun createSplitDoneButton(context: Context): Button {
        val button = Button(context)

        button.setText(R.string.qk_challenge_daimon_html_mc_split_done)
        button.setBackgroundResource(R.drawable.qk_theme_tint_round_background)
        button.setTextColor(Color.WHITE)
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.qk_challenge_question_html_mc_textSize))
        button.setTypeface(Typeface.DEFAULT_BOLD)
        // Only the right edge gets padding, taken from the screen padding setting.
        button.setPadding(0, 0, DisplaySettings.screenPadding(), 0)
        button.setOnClickListener { onSplitDoneClick(it) }

        return button
    }

    /**
     * The holder registers itself as handler before submit so that onShiwakeSubmit reaches it;
     * with a null questionDescriptionView the click does nothing.
     */
    private fun onSplitDoneClick(view: View) {
        (questionDescriptionView as ShikakuBokiShiwakeQuestionDescriptionView?)?.setHandler(this)
        (questionDescriptionView as ShikakuBokiShiwakeQuestionDescriptionView?)?.submit()
    }

    private fun setShiwakeUserChoice(kariItems: Array<String>, kashiItems: Array<String>) {
        // Without a bound question nothing is recorded.
        val question = question?: return

        activity.challengeService.setUserChoice(ShikakuBokiShiwakeQuestionUserChoice.createShikakuBokiShiwakeQuestionUserChoice(question, kariItems, kashiItems))
    }

    override fun onShiwakeSubmit(descriptionView: ShikakuBokiShiwakeQuestionDescriptionView, kariItems: Array<String>, kashiItems: Array<String>) {
        // Posting with a 1 ms delay defers recording until the current callback has returned, and
        // runs it on the main thread whichever thread called.
        Handler(Looper.getMainLooper()).postDelayed({ setShiwakeUserChoice(kariItems, kashiItems) }, 1L)
    }
}
