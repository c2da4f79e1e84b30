package jp.co.renmeto.quiz_kit.challenge.shooter

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import jp.co.renmeto.quiz_kit.model.challenge.Challenge

/**
 * The input view of a shooter question (qk_challenge_question_user_input), which the holder
 * slides in and out. The concrete views are also QuestionBindable, so they follow its questions.
 */
abstract class ShooterUserIOView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Called by the holder before each question is bound.
     */
    open fun setChallenge(challenge: Challenge) {}
}
