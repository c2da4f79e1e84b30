package jp.co.renmeto.quiz_kit.study

import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer

/**
 * The all-groups screen: group cells drawn by the configured style, opening the group screen.
 */
class DefaultAllSubjectGroupsStudyActivity : AllSubjectGroupsStudyActivity() {
    override fun createRenderer(): QKViewModelCellRenderer<StudyObject> = AppHolder.style().drillSubjectCellViewRenderer()

    override fun getTargetClass(): Class<*> = DefaultSubjectGroupStudyActivity::class.java
}
