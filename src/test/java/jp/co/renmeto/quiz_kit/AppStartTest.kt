package jp.co.renmeto.quiz_kit

import jp.co.renmeto.quiz_kit.study.DefaultSubjectGroupStudyActivity
import jp.co.renmeto.quiz_kit.study.StudyScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * J1: the host creates QuizApplication and the launcher, which opens the study screen of the
     * sample data's only group.
     */
    @Test
    fun launcherOpensTheStudyScreenOfTheSampleData() {
        val screens = StudyScreens.launch()
        assertTrue(screens.screen is DefaultSubjectGroupStudyActivity)
        assertEquals("Kanken Level 5", screens.screen.title)
        val rows = screens.cells.indices.flatMap { StudyScreens.texts(screens.row(it)) }
        assertTrue(rows.containsAll(listOf("Kanji", "0 / 9", "Math")))
        assertEquals(screens.screen.packageName, AppComponents.config().bundleID)
    }
}
