/*
 * Checks house ads from two sides. One side is what a user meets on the study screens: the top and
 * bottom ad rows and the alert dialog on launch. The other is HouseAdManager.getAdsFor filtering
 * by ad type, study object id and top or bottom position. The screen test goes through
 * StudyScreens, which launches the app and taps rows. The ads helper reduces the manager's result
 * to distinct ids, keeping the order of first appearance, so the filter tests compare plain id
 * lists.
 */
package jp.co.renmeto.quiz_kit.study

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.app_kit.DisplaySizeHelper
import jp.co.renmeto.quiz_kit.ad.HouseAdType
import jp.co.renmeto.quiz_kit.dialog.HouseAdDialog
import jp.co.renmeto.quiz_kit.feature.HouseAdManager
import jp.co.renmeto.quiz_kit.study.view_model.AppHouseAdViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HouseAdTest {
    private fun ads(type: HouseAdType, studyObjectId: String, isOnTop: Boolean) =
        HouseAdManager.getAdsFor(type, studyObjectId, isOnTop).map { it.id }.distinct()

    /** Banner cells top and bottom promote their ad; the start screen shows the alert ad. */
    @Test
    fun houseAdCellsAndAlert() {
        val group = StudyScreens.launch()
        // top is the first house-ad cell in the list and bottom the last; the two promote
        // different apps.
        val top = group.indexOf { it is AppHouseAdViewModel }
        assertEquals(listOf("4級もどうぞ"), StudyScreens.texts(group.row(top)))
        // tap returns the intent the cell started, here a view of the promoted app's page.
        assertEquals("https://example.com/apps/1", group.tap(top)!!.dataString)
        val bottom = group.cells.indexOfLast { it is AppHouseAdViewModel }
        assertEquals(listOf("計算ドリル"), StudyScreens.texts(group.row(bottom)))

        // The alert ad is a HouseAdDialog fragment tagged "house_ad" and is already showing after
        // launch. Pressing its positive button and draining the looper starts an activity.
        val dialog = (group.screen as AppCompatActivity).supportFragmentManager.findFragmentByTag("house_ad") as HouseAdDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Either URL passes, since the alert may promote either of the two apps.
        assertTrue(shadowOf(group.screen).nextStartedActivity.dataString in listOf("https://example.com/apps/1", "https://example.com/apps/3"))
    }

    @Test
    fun filters() {
        // Same study object, different position: the top yields quizapp1 and the bottom yields
        // quizapp2.
        assertEquals(listOf("jp.co.example.quizapp1"), ads(HouseAdType.Banner, "g1", true))
        assertEquals(listOf("jp.co.example.quizapp2"), ads(HouseAdType.Banner, "g1", false))
        // s_kanji gets no top banner, and challenge_list gets none at the top either.
        assertEquals(listOf<String>(), ads(HouseAdType.Banner, "s_kanji", true))
        assertEquals(listOf("jp.co.example.quizapp1"), ads(HouseAdType.Alert, "g1", true))
        assertEquals(listOf<String>(), ads(HouseAdType.Banner, "challenge_list", true))
        // The app's own package must not be among the ads shown for study.
        assertTrue(ads(HouseAdType.Banner, "study", false).none { it == "jp.co.renmeto.quizninjakanken" })
    }

    @Test
    fun noHouseAdsWhenOtherAppsAreHidden() {
        // Replaces the manager's private ads list with an empty one through reflection, so loadAds
        // starts from nothing.
        val emptied = HouseAdManager.javaClass.getDeclaredField("ads").apply { isAccessible = true }
        emptied.set(HouseAdManager, ArrayList<Any>())
        // hideOtherApps is static, so it is reset in finally even if the assertion fails, and
        // later tests see it off.
        DisplaySizeHelper.hideOtherApps = true
        try {
            HouseAdManager.loadAds(RuntimeEnvironment.getApplication())
            assertEquals(listOf<String>(), ads(HouseAdType.Banner, "study", false))
        } finally {
            DisplaySizeHelper.hideOtherApps = false
        }
    }
}
