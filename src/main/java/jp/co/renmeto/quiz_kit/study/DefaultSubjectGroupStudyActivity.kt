package jp.co.renmeto.quiz_kit.study

import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.Subject
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.SubjectCell

/**
 * The subject group screen: subject cells drawn by the configured style, opening the subject screen.
 */
class DefaultSubjectGroupStudyActivity : SubjectGroupStudyActivity() {
    override fun createSubjectCell(subject: Subject): CellViewModel<StudyObject> =
        SubjectCell(subject, AppHolder.style().drillSubjectCellViewRenderer(), DefaultSubjectsStudyActivity::class.java, clickLocker)
}
