/*
 * Builds the drill menu that lists every subject group of the app. Subclasses supply the cell
 * renderer and the activity that each group cell targets. buildCellList places the extra cells and
 * the leading house ads first, then one SubjectGroupCell per group, then the trailing house ads.
 * onCreate sets the title and background after the superclass has run.
 */
package jp.co.renmeto.quiz_kit.study

import android.os.Bundle
import android.widget.ImageView
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.QKViewModelCellRenderer
import jp.co.renmeto.quiz_kit.study.view_model.SubjectGroupCell

abstract class AllSubjectGroupsStudyActivity : StudyActivity() {
    override val screenKey: String = ""
    override val screenId: String = ""

    override fun isSingleSubject(): Boolean = true

    override fun hasDrillMode(): Boolean = true

    override fun buildCellList(): List<CellViewModel<StudyObject>> {
        // The capacity counts only the groups, so the extra and ad cells simply grow the list past
        // it.
        val list = ArrayList<CellViewModel<StudyObject>>(AppHolder.app().subjectGroups.size)
        addExtraCells(list, AppHolder.app())
        addHouseAdCells(list, AppHolder.app(), AppHolder.style().drillHouseAdSubjectLayoutResID(), true)

        // One renderer is created per build and shared by every group cell.
        val renderer = createRenderer()
        for (studyObject in AppHolder.app().subjectGroups) {
            list.add(SubjectGroupCell(studyObject, renderer, getTargetClass(), clickLocker))
        }
        addHouseAdCells(list, AppHolder.app(), AppHolder.style().drillHouseAdSubjectLayoutResID(), false)
        return list
    }

    protected abstract fun createRenderer(): QKViewModelCellRenderer<StudyObject>
    protected abstract fun getTargetClass(): Class<*>
    /**
     * There are no intent arguments to read, because the groups come from AppHolder for the whole
     * app.
     */
    override fun onLoadArguments() {
        // nop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = AppHolder.app().name
        val imageView = findViewById<ImageView>(R.id.qk_study_background)
        imageView.setImageResource(R.drawable.qk_study_app_background)
    }
}
