/*
 * Shows a row of per-question icons for a challenge and updates them through challenge state
 * callbacks. Setting answerCount rebuilds the row with one equally sized icon per question.
 * highlightCurrentIndex then marks the current question's icon, and showAnswerResult replaces that
 * icon's image with a right or wrong mark. Each icon's child position is matched directly against
 * challenge.status.index, so the row must hold enough icons for every index the challenge reaches.
 */
package jp.co.renmeto.quiz_kit.challenge.manual

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import jp.co.renmeto.app_kit.DisplaySizeHelper
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeStateListener
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.UserChoice
import jp.co.renmeto.quiz_kit.service.ChallengeService

class ManualQuestionIndexView : LinearLayout, ChallengeStateListener {
    var answerCount = 0
        set(value) {
            // Rebuilds only when the count changes or is not positive; setting the same positive
            // count again keeps the existing icons and their images.
            if (value <= 0 || field != value) {
                removeAllViews()
                field = value
                // The cast requires the view to be inflated with an Activity context; any other
                // context throws ClassCastException here.
                val activity = context as Activity
                val windowManager = activity.windowManager
                val size = DisplaySizeHelper.displaySize(windowManager)
                // The display width is divided by one more than the count; e.g. a display size x
                // of 1080 with 5 answers gives icons 180 wide.
                val width = size.x / (value + 1)
                val resource = context.resources
                val defaultHeight =
                    resource.getDimensionPixelSize(R.dimen.qk_challenge_shuriken_question_index_layout_height)
                val height = (defaultHeight * 0.6).toInt()
                for (i in 0 until field) {

                    val icon = ImageView(context)
                    icon.setBackgroundResource(R.drawable.qk_challenge_user_io_number_background)
                    addView(
                        icon,
                        width,
                        height
                    )
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun resetIndexIcons() {
        val count = childCount
        for (i in 0 until count) {
            // Stops at the first child that is not an ImageView, leaving that child and every
            // later one untouched.
            val icon = getChildAt(i) as? ImageView ?: return
            icon.setBackgroundResource(R.drawable.qk_challenge_user_io_number_background)
            // Only the first five icons get numbered choice images.
            val imageId = when (i) {
                0 -> R.drawable.qk_challenge_mc_question_user_input_choice1
                1 -> R.drawable.qk_challenge_mc_question_user_input_choice2
                2 -> R.drawable.qk_challenge_mc_question_user_input_choice3
                3 -> R.drawable.qk_challenge_mc_question_user_input_choice4
                4 -> R.drawable.qk_challenge_mc_question_user_input_choice5
                else -> -1
            }
            icon.setImageResource(imageId)
        }
    }

    override fun highlightCurrentIndex(challenge: Challenge) {
        // Index 0 starts a fresh round, so every icon is reset first; at later indexes, earlier
        // icons keep their active background and result image.
        if (challenge.status.index == 0) {
            resetIndexIcons()
        }
        val icon = getChildAt(challenge.status.index) as? ImageView ?: return
        icon.setBackgroundResource(R.drawable.qk_challenge_user_io_number_active_background)
    }

    override fun showAnswerResult(challengeService: ChallengeService, userChoice: UserChoice) {
        val icon =
            getChildAt(challengeService.challenge.status.index) as? ImageView ?: return
        // Any answer kind other than MARU is shown as wrong.
        val imageId = when (userChoice.answerKind) {
            AnswerKind.MARU -> R.drawable.qk_challenge_result_question_answer_ok
            else -> R.drawable.qk_challenge_result_question_answer_ng
        }
        icon.setImageResource(imageId)
    }
}
