/*
 * Reads two independent boolean resources: whether the test quiz is enabled and whether it has a
 * subject.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R

object TestQuizFeature {
    fun isEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_test_quiz_enabled)
    }

    /**
     * テスト用クイズ教科があるか
     */
    fun hasSubject(context: Context): Boolean {
        // Not combined with isEnabled, so callers must check both.
        return context.resources.getBoolean(R.bool.qk_feature_test_quiz_has_subject)
    }
}
