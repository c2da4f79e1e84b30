/*
 * Decides whether question inquiry is on, either from a resource switch or from an in-memory flag
 * that activate() sets for the rest of the process.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R

object QuestionInquiryFeature {
    /**
     * 問題に対する質問と報告を有効にする
     */
    private var activated: Boolean = false

    fun activate() {
        activated = true
    }

    fun isEnabled(context: Context): Boolean {
        // Once activated, this returns true whatever the resource says.
        return context.resources.getBoolean(R.bool.qk_feature_question_inquiry_enabled) || activated
    }

    fun isEnabledAfterActivated(context: Context): Boolean {
        // Reads a separate resource and does not look at the activated flag.
        return context.resources.getBoolean(R.bool.qk_feature_question_inquiry_enabled_after_activated)
    }

    fun isActivated() = activated
}
