/*
 * Robolectric checks of the ad and analytics setup. They cover ValidAdManager's networks, spots
 * and wall-action counts, and the screen-view and select-content events FirebaseAnalytics records
 * when the launcher opens the study screen and the kanji row is tapped. They also cover the
 * settings button that launches the mediation test suite and the spot-name prefix on tablet-sized
 * screens.
 */
package jp.co.renmeto.quiz_kit.ad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import com.google.android.ads.mediationtestsuite.MediationTestSuite
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.renmeto.app_kit.ad.Ad
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.activity.SplashActivity
import jp.co.renmeto.quiz_kit.firebase.FirebaseAccessAnalysisTracker
import jp.co.renmeto.quiz_kit.study.view_model.CellViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appSetsUpAdsReportsScreensAndOpensTheMediationTestSuite() {
        val ads = AppHolder.adConfig() as ValidAdManager
        assertEquals(listOf("AdMob", "AppKit", "AppLovin", "HouseAd"), Ad.networks.map { it.name })
        assertEquals(listOf("footer", "menu_cell", "menu_cell2"), listOf(ads.footerBannerAdSpot, ads.menuCellNative, ads.menuCell2Native).map { it.name })
        assertTrue(ads.menuCellNative.enabled && ads.appOpenAd != null)
        // The pairs in order: the next wall has first count 3 and interval 3, and the retry wall
        // has first count 1 and interval 1.
        assertEquals(listOf(3, 3, 1, 1), listOf(ads.nextWallAction!!, ads.retryWallAction!!).flatMap { listOf(it.firstActionCount, it.actionInterval) })
        // The advertising info read in the test environment comes back as "0".
        assertEquals("0", runBlocking { ads.getAdvertisingInfo(app) })

        assertTrue(AppHolder.accessAnalysisTracker() is FirebaseAccessAnalysisTracker)
        // Cleared so that the first recorded event is the study screen's screen view, not an event
        // left over from app start.
        FirebaseAnalytics.events.clear()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The screen the splash started; its class is loaded by name and built as the study
        // activity.
        val screen = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val study = Robolectric.buildActivity(Class.forName(screen.component!!.className) as Class<Activity>, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, FirebaseAnalytics.events.first().first)
        val list = study.findViewById<ListView>(android.R.id.list)
        // The row index whose cell holds subject s_kanji; first throws if no row matches.
        val kanji = (0 until list.count).first { (list.adapter.getItem(it) as CellViewModel<*>).getStudyObject() == AppHolder.quizData().findSubjectByID("s_kanji") }
        // A click with no view and id 0 is enough to run the list's item handler.
        list.performItemClick(null, kanji, 0)
        val (event, params) = FirebaseAnalytics.events.last()
        assertEquals(listOf(FirebaseAnalytics.Event.SELECT_CONTENT, "subjects", "s_kanji"), listOf(event, params!!.getString("content_type"), params.getString("item_id")))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<Button>(R.id.qk_settings_ad_test_suite).performClick()
        assertSame(settings, MediationTestSuite.launches.last())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletSpotsTakeTheSchoolModePrefix() {
        // The sw600dp qualifier makes the screen tablet-sized.
        assertEquals("school_mode_footer", (AppHolder.adConfig() as ValidAdManager).footerBannerAdSpot.name)
    }
}
