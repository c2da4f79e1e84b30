package jp.co.renmeto.quiz_kit

import android.content.Intent
import android.os.Looper
import com.google.firebase.remoteconfig.RemoteConfigServer
import jp.co.renmeto.quiz_kit.activity.SplashActivity
import jp.co.renmeto.quiz_kit.feature.FirebaseRemoteConfigFeature
import jp.co.renmeto.quiz_kit.study.DefaultSubjectGroupStudyActivity
import jp.co.renmeto.quiz_kit.study.StudyScreens
import jp.co.renmeto.quiz_kit.study.view_model.TodaysRecommendedQuizViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The host creates QuizApplication and the launcher, which opens the study screen of the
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

    /**
     * The launcher opens the first screen only once the start-time fetch has returned, so a
     * value published before the start is in force there.
     */
    @Test
    fun launcherWaitsForTheStartFetch() {
        RemoteConfigServer.values["qk_feature_todays_recommended_enabled"] = "false"
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).create().get()
            assertNull(shadowOf(splash).peekNextStartedActivity())
            shadowOf(Looper.getMainLooper()).idle()
            val group = StudyScreens.open(shadowOf(splash).nextStartedActivity)
            assertTrue(group.cells.none { it is TodaysRecommendedQuizViewModel })
        } finally {
            RemoteConfigServer.values.clear()
            FirebaseRemoteConfigFeature.overrideValues = mapOf()
        }
    }
}
