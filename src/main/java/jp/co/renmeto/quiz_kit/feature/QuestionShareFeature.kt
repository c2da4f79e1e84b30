/*
 * Reports from a boolean resource whether question sharing is enabled, keeping no state.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R

/**
 * 問題共有機能
 */
object QuestionShareFeature {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_question_share_enabled)
    }
}
