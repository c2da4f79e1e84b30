/*
 * Shows the subject screen, where each category cell is drawn by the style's drill category
 * renderer. All the cells share the screen's clickLocker, so one tap holds off the others until
 * the screen resumes.
 */
package jp.co.renmeto.quiz_kit.study

import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.QuizCategoryCell

/**
 * The subject screen: category cells drawn by the configured style.
 */
class DefaultSubjectsStudyActivity : SubjectsStudyActivity() {
    override fun createCategoryCell(quizCategory: QuizCategory): CellViewModel<StudyObject> =
        QuizCategoryCell(quizCategory, AppHolder.style().drillQuizCategoryCellViewRenderer(), clickLocker)
}
