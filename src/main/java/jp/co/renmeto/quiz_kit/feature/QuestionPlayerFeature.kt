/*
 * Reports from a boolean resource whether the question player is enabled, keeping no state.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R

object QuestionPlayerFeature {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_question_player_enabled)
    }
}
