/*
 * Finds out once whether the quiz data sets result sounds and caches the answer in two flags for
 * later calls.
 */
package jp.co.renmeto.quiz_kit.feature

import jp.co.renmeto.quiz_kit.AppHolder

object QuestionResultSoundFeature {
    /**
     * 問題のサウンドを設定しているか
     */
    private var checked = false
    private var hasSound = false

    fun hasResultSound(): Boolean {
        if (!checked) {
            // Set before scanning, so the scan runs at most once per process and later changes to
            // the quiz data are not seen.
            checked = true
            // With no questions at all, the answer stays false.
            if (AppHolder.quizData().questions.size > 0) {
                for (category in AppHolder.quizData().quizCategories) {
                    // Only each category's first question is checked, and empty categories are
                    // skipped.
                    if (category.questions.questionsCount > 0 && category.questions.first.hasQuestionResultSound) {
                        hasSound = true
                        break
                    }
                }
            }
        }
        return hasSound
    }
}
