/*
 * Tests the app's link handling: the settings FAQ button, FaqLauncher's blank-address and offline
 * paths, ExternalLinkOpener's choice between opening a link outside the app or not, and
 * LongestQuestionLoader reading its JSON asset. Each test reads outcomes through Robolectric
 * shadows: the next started activity of a context and the latest toast.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import jp.co.renmeto.quiz_kit.ExternalLinkLauncher
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.HTMLActivity
import jp.co.renmeto.quiz_kit.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.study.StudyScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The Resources constructor and the network-info call used below are deprecated platform APIs.
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun settingsOpenTheFaqWithTheAppIdAndOtherLinksOpenInside() {
        // The study screen's action-bar item leads to the settings.
        val study = StudyScreens.launch().screen
        // Finds views by their text; single() requires exactly one view with the text 設定.
        val item = ArrayList<View>().also { study.window.decorView.findViewsWithText(it, "設定", View.FIND_VIEWS_WITH_TEXT) }.single()
        item.performClick()
        // nextStartedActivity removes the intent it returns, so each later call sees only
        // activities started afterwards.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(study).nextStartedActivity).setup().get()
        assertTrue(settings.findViewById<View>(R.id.qk_settings_study_cast).isShown)
        settings.findViewById<Button>(R.id.qk_settings_faq).performClick()
        val faq = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, faq.action)
        // The FAQ opens as a plain ACTION_VIEW whose address carries the app's ID as a query
        // parameter.
        assertEquals("https://example.com/faq?app_id=jp.co.renmeto.quizninjakanken", faq.dataString)

        ExternalLinkLauncher.open(settings, "https://study-site.example/takken/glossary/gyoho/")
        val inside = shadowOf(settings).nextStartedActivity
        // A link not sent outside opens HTMLActivity with the address in EXTRA_URL.
        assertEquals(HTMLActivity::class.java.name, inside.component?.className)
        assertEquals("https://study-site.example/takken/glossary/gyoho/", inside.getStringExtra(HTMLActivity.EXTRA_URL))
    }

    @Test
    fun faqWithBlankUrlOpensNothingAndOfflineShowsTheMessage() {
        // A context whose resources return an empty string for every string ID, so the FAQ address
        // comes out blank.
        val blankUrl = object : ContextWrapper(app) {
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getString(id: Int) = ""
            }
        }
        FaqLauncher.openFaq(blankUrl)
        assertNull(shadowOf(app).nextStartedActivity)
        // A blank address starts no activity and shows no toast.
        assertNull(ShadowToast.getLatestToast())

        // A null active network makes the device look offline, so openFaq shows the offline toast
        // and starts nothing.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        FaqLauncher.openFaq(app)
        assertEquals(app.getString(R.string.qk_error_feature_faq_offline_prompt_message), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun externalLinkOpenerMatchesListedDomainsAnywhereInTheUrl() {
        // A matching name that appears only in the query string still sends the link outside and
        // returns true.
        assertTrue(ExternalLinkOpener.openExternalUrl(app, "https://other.test/?from=studycast"))
        val outside = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://other.test/?from=studycast", outside.action to outside.dataString)
        // Without such a name the method returns false and starts no activity.
        assertFalse(ExternalLinkOpener.openExternalUrl(app, "https://other.test/page"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun longestQuestionLoaderKeepsTheGroupsBeforeBadData() {
        val apk = File.createTempFile("assets", ".apk")
        // Builds a temporary zip holding only the loader's asset, so the loader sees exactly this
        // JSON.
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("assets/data_meta/longest_questions.json"))
            zip.write("""[{"name":"a","question_paths":["q1","q2"]},{"name":"b","question_paths":[]},{"name":"c"}]""".toByteArray())
        }
        // AssetManager's no-argument constructor and addAssetPath are not public APIs, so
        // reflection is used to read the zip as an asset source.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        val resources = Resources(assets, app.resources.displayMetrics, app.resources.configuration)
        val groups = LongestQuestionLoader.loadLongestQuestions(object : ContextWrapper(app) {
            override fun getResources() = resources
        })
        // The third group has no question_paths. Loading keeps the two groups before it, including
        // b's empty list, and drops that group.
        assertEquals(listOf("a" to listOf("q1", "q2"), "b" to emptyList()), groups.map { it.name to it.questionPaths })
    }
}
