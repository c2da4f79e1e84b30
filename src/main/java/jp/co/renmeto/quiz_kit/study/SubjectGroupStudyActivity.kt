/*
 * Builds the menu for one subject group parsed from the launching intent, listing its subjects
 * between feature, extra and ad cells. subjectGroup is lateinit, so onLoadArguments must run
 * before screenId, buildCellList or onCreate read it, or the read throws. Subclasses decide
 * through createSubjectCell how each subject cell is built.
 */
package jp.co.renmeto.quiz_kit.study

import android.os.Bundle
import android.widget.ImageView
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.parser.SubjectGroupParser
import jp.co.renmeto.quiz_kit.feature.GalleryState
import jp.co.renmeto.quiz_kit.feature.TodaysRecommendedQuizManager
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.Subject
import jp.co.renmeto.quiz_kit.model.SubjectGroup
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.GalleryCell
import jp.co.renmeto.quiz_kit.study.view_model.TodaysRecommendedQuizViewModel

abstract class SubjectGroupStudyActivity : StudyActivity() {
    override val screenKey: String = "subject_groups"
    override val screenId: String
        get() = subjectGroup.id

    /**
     * Computed once at construction from app-wide flags. It is true only when the app has no study
     * app but has a study subject group; for example, hasStudyApp=false with
     * hasStudySubjectGroup=true gives true.
     */
    private val subjectGroupMode: Boolean = run {
        !AppHolder.app().hasStudyApp && AppHolder.app().hasStudySubjectGroup
    }
    public override fun isSingleSubject(): Boolean = subjectGroupMode

    protected lateinit var subjectGroup: SubjectGroup
    override fun onLoadArguments() {
        subjectGroup = SubjectGroupParser.parse(intent)
    }

    override fun buildCellList(): List<CellViewModel<StudyObject>> {
        val list = ArrayList<CellViewModel<StudyObject>>(subjectGroup.subjects.size)
        // When remote config enables it, the recommended-quiz cell is always first in the list.
        if (TodaysRecommendedQuizManager.isEnabledByRemoteConfig(this)) {
            list.add(TodaysRecommendedQuizViewModel(clickLocker))
        }
        addExtraCells(list, subjectGroup)
        addHouseAdCells(list, subjectGroup, AppHolder.style().drillHouseAdSubjectLayoutResID(), true)

        for (subject in subjectGroup.subjects) {
            list.add(createSubjectCell(subject))
        }
        // Copied to a local so that the null check and the use below see the same value.
        val galleryCategory = GalleryState.galleryCategory
        if (galleryCategory != null) {
            list.add(GalleryCell(galleryCategory.gallery, R.layout.qk_study_object_special_cell, clickLocker))
        }
        // After the subjects, the order is the gallery cell, then native ads using menuCellNative
        // and the subject layout, then the trailing house ads.
        addNativeAdCells(list, subjectGroup, AppHolder.adConfig().menuCellNative, AppHolder.style().drillMenuCellNativeAdSubjectLayoutResID())
        addHouseAdCells(list, subjectGroup, AppHolder.style().drillHouseAdSubjectLayoutResID(), false)
        return list
    }

    abstract fun createSubjectCell(subject: Subject): CellViewModel<StudyObject>
    override fun hasDrillMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = subjectGroup.name
        val imageView = findViewById<ImageView>(R.id.qk_study_background)
        imageView.setImageResource(R.drawable.qk_study_app_background)
    }
}
