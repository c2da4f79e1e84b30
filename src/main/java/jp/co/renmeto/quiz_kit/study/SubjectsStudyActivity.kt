/*
 * Builds the menu for one subject parsed from the launching intent. The list holds optional
 * feature cells, then an optional header, one cell per quiz category, ads and gallery cells. Each
 * feature cell is added only when its resource flag or feature checks pass, and the bookmarks and
 * test-quiz cells are also skipped for daimon subjects. Subclasses supply the category cells and
 * may supply a header. onLoadArguments has to set subject before screenId, buildCellList or
 * onCreate read it.
 */
package jp.co.renmeto.quiz_kit.study

import android.os.Bundle
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.parser.SubjectParser
import jp.co.renmeto.quiz_kit.feature.BookmarkFeature
import jp.co.renmeto.quiz_kit.feature.GalleryState
import jp.co.renmeto.quiz_kit.feature.MoreAppsFeature
import jp.co.renmeto.quiz_kit.feature.TestQuizFeature
import jp.co.renmeto.quiz_kit.model.QuizCategory
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.Subject
import jp.co.renmeto.quiz_kit.study.view_model.BookmarksCell
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import jp.co.renmeto.quiz_kit.study.view_model.GalleryCell
import jp.co.renmeto.quiz_kit.study.view_model.MoreAppsViewModel
import jp.co.renmeto.quiz_kit.study.view_model.SpecialQuizViewModel
import jp.co.renmeto.quiz_kit.study.view_model.TestQuizCell

abstract class SubjectsStudyActivity : StudyActivity() {
    override val screenKey: String = "subjects"

    override val screenId: String
        get() = subject.id

    /**
     * Fixed at construction and true only when the app holds exactly one subject. In that case
     * onCreate titles the screen with the app name instead of the subject name.
     */
    private val singleSubject = AppHolder.app().subjects.size == 1
    override fun isSingleSubject(): Boolean = singleSubject

    lateinit var subject: Subject
        private set
    override fun onLoadArguments() {
        subject = SubjectParser.parse(intent)
    }

    override fun buildCellList(): List<CellViewModel<StudyObject>> {
        val list = ArrayList<CellViewModel<StudyObject>>()
        if (resources.getBoolean(R.bool.qk_quick_start_quiz_enabled)) {
            list.add(SpecialQuizViewModel(clickLocker))
        }
        // The leading house ads sit between the quick-start cell and the more-apps cell, and use
        // the quiz-category layout rather than the subject layout used on the group screens.
        addHouseAdCells(list, subject, AppHolder.style().drillHouseAdQuizCategoryLayoutResID(), true)
        if (MoreAppsFeature.isEnabled(this)
            && MoreAppsFeature.hasSubject(this)) {
            list.add(MoreAppsViewModel(clickLocker))
        }
        addExtraCells(list, subject)
        if (BookmarkFeature.isEnabled(this)
            && BookmarkFeature.hasSubject(this)
            && !subject.isDaimon) {
            list.add(BookmarksCell(subject.bookmarks, clickLocker))
        }
        if (TestQuizFeature.isEnabled(this)
            && TestQuizFeature.hasSubject(this)
            && !subject.isDaimon) {
            list.add(TestQuizCell(subject.testQuiz, clickLocker))
        }

        // If createHeaderCell returns null, nothing is added.
        createHeaderCell()?.apply { list.add(this) }

        for (quizCategory in subject.quizCategories) {
            list.add(createCategoryCell(quizCategory))
        }
        // Native ads here come from menuCell2Native, not from menuCellNative as on the
        // subject-group screen.
        addNativeAdCells(list, subject, AppHolder.adConfig().menuCell2Native, AppHolder.style().drillMenuCellNativeAdQuizCategoryLayoutResID())
        addHouseAdCells(list, subject, AppHolder.style().drillHouseAdQuizCategoryLayoutResID(), false)
        // Per-category gallery cells are added only when galleries are on and no single gallery
        // category is set. For example, three categories of which two have enabled galleries give
        // two GalleryCells at the very end of the list.
        if (GalleryState.galleryEnabled
            && GalleryState.galleryCategory == null) {
            for (quizCategory in subject.quizCategories) {
                if (quizCategory.gallery.enabled) {
                    list.add(GalleryCell(quizCategory.gallery, R.layout.qk_study_object_special_cell, clickLocker))
                }
            }
        }
        return list
    }

    /**
     * The default is no header; an override places its cell just before the category cells.
     */
    open fun createHeaderCell(): CellViewModel<StudyObject>? = null
    abstract fun createCategoryCell(quizCategory: QuizCategory): CellViewModel<StudyObject>

    override fun hasDrillMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = if (isSingleSubject()) getString(R.string.qk_app_name) else subject.name
    }
}
