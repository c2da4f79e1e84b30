/*
 * Walks the study screens the way a user does, through StudyScreens: the launched group screen,
 * the subject screen reached from it, and the all-groups screen. It checks which cell kinds appear
 * and in what order, what rows show, and what a tap starts. challengeOf asserts that a started
 * intent targets ChallengeActivity and reads back the question ids QuizActivityLauncher packed
 * into it. The last test re-initialises AppComponents with QAStyle, showing that the configured
 * style decides how cells render and whether ad cells appear.
 */
package jp.co.renmeto.quiz_kit.study

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.renmeto.quiz_kit.AppComponents
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.QuizActivityLauncher
import jp.co.renmeto.quiz_kit.activity.parser.SubjectGroupParser
import jp.co.renmeto.quiz_kit.activity.parser.SubjectParser
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.model.Progress
import jp.co.renmeto.quiz_kit.study.view_model.AppHouseAdViewModel
import jp.co.renmeto.quiz_kit.study.view_model.BookmarksCell
import jp.co.renmeto.quiz_kit.study.view_model.GalleryCell
import jp.co.renmeto.quiz_kit.study.view_model.MoreAppsViewModel
import jp.co.renmeto.quiz_kit.study.view_model.QuizCategoryCell
import jp.co.renmeto.quiz_kit.study.view_model.SpecialQuizViewModel
import jp.co.renmeto.quiz_kit.study.view_model.SubjectCell
import jp.co.renmeto.quiz_kit.study.view_model.SubjectGroupCell
import jp.co.renmeto.quiz_kit.study.view_model.TestQuizCell
import jp.co.renmeto.quiz_kit.study.view_model.WhiteTextCellRenderer
import jp.co.renmeto.quiz_kit.style.QAStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StudyScreensTest {
    /**
     * started!! makes a tap that started nothing fail here rather than later.
     */
    private fun challengeOf(started: Intent?): List<String> {
        assertEquals(ChallengeActivity::class.java.name, started!!.component!!.className)
        return QuizActivityLauncher.readModel(started)!!.questions.map { it.id }
    }

    /** The subject screen lists its cells in order; a category cell shows its progress and starts its challenge. */
    @Test
    fun subjectScreen() {
        val subject = StudyScreens.subject("s_kanji")
        assertEquals("Kanji", subject.screen.title)
        // distinct keeps first-appearance order, so this asserts both which kinds appear and the
        // order in which each kind first shows up.
        assertEquals(listOf("SpecialQuizViewModel", "MoreAppsViewModel", "HtmlMenuViewModel", "StudyContentCell", "BookmarksCell",
            "TestQuizCell", "QuizCategoryCell", "AdSpotViewModel", "AppHouseAdViewModel"),
            subject.cells.map { it.javaClass.simpleName }.distinct())
        val reading = subject.indexOf { it is QuizCategoryCell && it.getStudyObject().id == "c_kanji_1" }
        val row = subject.row(reading)
        // "0 / 5" means none of the category's five questions is recorded yet; they match the five
        // ids the tap starts below.
        assertEquals(listOf("Reading", "0 / 5"), StudyScreens.texts(row))
        assertNotNull(row.findViewById(R.id.qk_study_object_cell_bar_red))
        // The challenge holds the category's five questions in order.
        assertEquals(listOf("k1_1_1", "k1_1_2", "k1_1_3", "k1_2_1", "k1_2_2"), challengeOf(subject.tap(reading)))
    }

    /** The group screens show their cells over the background and open the next screen down. */
    @Test
    fun groupScreens() {
        val group = StudyScreens.launch()
        assertEquals("Kanken Level 5", group.screen.title)
        assertNotNull(group.screen.findViewById<ImageView>(R.id.qk_study_background).drawable)
        val kinds = group.cells.map { it.javaClass.simpleName }
        // One house ad comes before the first subject cell and another after the ad spot, matching
        // the top and bottom house-ad rows.
        assertTrue(kinds.indexOf("AppHouseAdViewModel") < kinds.indexOf("SubjectCell"))
        assertTrue(kinds.lastIndexOf("AppHouseAdViewModel") > kinds.indexOf("AdSpotViewModel"))
        val subject = group.tap(group.indexOf { it is SubjectCell && it.getStudyObject().id == "s_kanji" })!!
        assertEquals("s_kanji", SubjectParser.parse(subject).id)
        assertEquals(DefaultSubjectsStudyActivity::class.java.name, subject.component!!.className)
        // Opening the subject from the group screen must have logged an event whose screen name is
        // subject_groups/g1. events holds every event in the process.
        assertTrue(FirebaseAnalytics.events.any { it.second?.getString(FirebaseAnalytics.Param.SCREEN_NAME) == "subject_groups/g1" })

        // The all-groups screen is not reached from launch, so it is opened with an explicit
        // intent.
        val all = StudyScreens.open(Intent(RuntimeEnvironment.getApplication(), DefaultAllSubjectGroupsStudyActivity::class.java))
        assertEquals("Quiz Ninja Kanken", all.screen.title)
        val next = all.tap(all.indexOf { it is SubjectGroupCell })!!
        assertEquals("g1", SubjectGroupParser.parse(next).id)
        assertEquals(DefaultSubjectGroupStudyActivity::class.java.name, next.component!!.className)
    }

    /** Quick start, bookmarks and test quiz launch the questions they stand for. */
    @Test
    fun quickStartBookmarksAndTestQuiz() {
        val subject = StudyScreens.subject("s_kanji")
        assertTrue(challengeOf(subject.tap(subject.indexOf { it is SpecialQuizViewModel })).isNotEmpty())
        val bookmarks = subject.indexOf { it is BookmarksCell }
        // Empty texts are dropped because the row also holds TextViews that show nothing.
        assertEquals(listOf("ブックマーク"), StudyScreens.texts(subject.row(bookmarks)).filter { it.isNotEmpty() })
        // With no recorded progress, tapping bookmarks starts nothing.
        assertNull(subject.tap(bookmarks))
        // Recording k1_1_2 with false makes the next bookmarks tap start a challenge of just that
        // question.
        Progress.record(AppHolder.quizData().questions.first { it.id == "k1_1_2" }, false)
        assertEquals(listOf("k1_1_2"), challengeOf(subject.tap(bookmarks)))
        // The test quiz draws between 1 and 10 questions.
        assertTrue(challengeOf(subject.tap(subject.indexOf { it is TestQuizCell })).size in 1..10)
    }

    /** The single gallery category has its cell on the group screen, none on the subject screen. */
    @Test
    fun gallery() {
        val group = StudyScreens.launch()
        val gallery = group.indexOf { it is GalleryCell }
        // The gallery cell stands for c_kanji_2_gallery and starts that category's two questions.
        assertEquals("c_kanji_2_gallery", group.cells[gallery].getStudyObject().id)
        assertEquals(listOf("k2_1_1", "k2_1_2"), challengeOf(group.tap(gallery)))
        assertTrue(StudyScreens.subject("s_kanji").cells.none { it is GalleryCell })
    }

    /** The configured style draws every cell; QAStyle draws blank cells and no ad cells. */
    @Test
    fun stylesAndRenderers() {
        val subject = StudyScreens.subject("s_kanji")
        val rows = subject.cells.indices.map { subject.row(it) }
        assertEquals(listOf("その他のアプリ"), StudyScreens.texts(rows[subject.indexOf { it is MoreAppsViewModel }]))
        val houseAd = subject.cells.first { it is AppHouseAdViewModel }
        // The renderer is built and bound to the house-ad cell directly, to check that it paints
        // the cell's name white whatever style is configured.
        val white = WhiteTextCellRenderer(60, "ad", 0).createView(FrameLayout(subject.screen), subject.screen.layoutInflater)
        WhiteTextCellRenderer(60, "ad", 0).bindView(white, houseAd, 0)
        assertEquals(Color.WHITE, white.findViewById<TextView>(R.id.qk_study_object_cell_name).currentTextColor)

        // Re-initialises AppComponents with QAStyle and every other part unchanged, so screens
        // opened after this point use QAStyle.
        AppComponents.init(AppComponents.config(), AppHolder.appInfo(), AppHolder.quizData(), QAStyle(), AppHolder.adConfig(),
            AppHolder.accessAnalysisTracker(), AppHolder.idService(), AppHolder.externalCollaborator())
        val plain = StudyScreens.subject("s_kanji")
        assertTrue(plain.cells.none { it is AppHouseAdViewModel })
        val category = plain.row(plain.indexOf { it is QuizCategoryCell })
        // Under QAStyle a category row is a bare View with no texts.
        assertEquals(View::class.java, category.javaClass)
    }
}
