/*
 * Checks where study-screen links lead. It covers the more-apps cell and
 * DefaultExternalCollaborator's handling of the more-apps URL, and HTML menu cells and HTML study
 * content opening HTMLActivity on asset pages. It also covers HtmlMenuItem parsing tab-separated
 * key:value fields and StudyContentManager's factory picking a manager from a type string. Screens
 * are launched and tapped through StudyScreens, and started intents are read back from
 * Robolectric's shadows.
 */
package jp.co.renmeto.quiz_kit.study

import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.webkit.WebView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.HTMLActivity
import jp.co.renmeto.quiz_kit.external_collaboration.DefaultExternalCollaborator
import jp.co.renmeto.quiz_kit.feature.HtmlMenuItem
import jp.co.renmeto.quiz_kit.study.content.builder.HTMLStudyContentManager
import jp.co.renmeto.quiz_kit.study.content.builder.NullStudyContentManager
import jp.co.renmeto.quiz_kit.study.content.builder.StudyContentManager
import jp.co.renmeto.quiz_kit.study.content.builder.YouTubeStudyContentManager
import jp.co.renmeto.quiz_kit.study.view_model.HtmlMenuViewModel
import jp.co.renmeto.quiz_kit.study.view_model.MoreAppsViewModel
import jp.co.renmeto.quiz_kit.study.view_model.StudyContentCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyLinksTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The more-apps cell opens the apps page with ?from=<bundle ID>. */
    @Test
    fun moreApps() {
        val subject = StudyScreens.subject("s_kanji")
        // The bundle id is appended as the from parameter of the apps page URL.
        val started = subject.tap(subject.indexOf { it is MoreAppsViewModel })!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/apps?from=jp.co.renmeto.quizninjakanken", started.dataString)
    }

    /**
     * What DefaultExternalCollaborator opens when qk_more_apps_url is url.
     */
    private fun moreAppsOpens(url: String): String? {
        // The wrapper replaces getString only for qk_more_apps_url, so openMoreApplications sees
        // url while every other string comes from the app.
        val context = object : ContextWrapper(app) {
            override fun getResources(): Resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getString(id: Int): String = if (id == R.string.qk_more_apps_url) url else app.getString(id)
            }
        }
        DefaultExternalCollaborator().openMoreApplications(context)
        // nextStartedActivity is null when nothing was started, so the helper returns null in that
        // case.
        return shadowOf(app).nextStartedActivity?.dataString
    }

    @Test
    fun moreAppsUrlForms() {
        // An http URL gets ?from=<bundle ID> appended, a market: URL opens unchanged, and a blank
        // URL opens nothing, hence null.
        assertEquals("http://example.com/a?from=jp.co.renmeto.quizninjakanken", moreAppsOpens("http://example.com/a"))
        assertEquals("market://search?q=pub:Renmeto", moreAppsOpens("market://search?q=pub:Renmeto"))
        assertNull(moreAppsOpens(" "))
    }

    /** HTML menu items open HTMLActivity on their page; a category's HTML study content opens its asset page. */
    @Test
    fun htmlMenuAndStudyContent() {
        val group = StudyScreens.launch()
        val menu = group.tap(group.indexOf { it is HtmlMenuViewModel })!!
        assertEquals("file:///android_asset/data_html/menu_1.html", menu.getStringExtra(HTMLActivity.EXTRA_URL))
        // open builds HTMLActivity from the menu intent, so its title and the URL its WebView last
        // loaded can be checked.
        val page = StudyScreens.open(menu).screen
        assertEquals("漢字の学習", page.title)
        assertEquals("file:///android_asset/data_html/menu_1.html", shadowOf(page.findViewById<WebView>(R.id.qk_html_web_view)).lastLoadedUrl)

        val subject = StudyScreens.subject("s_kanji")
        val content = subject.tap(subject.indexOf { it is StudyContentCell })!!
        assertEquals(HTMLActivity::class.java.name, content.component!!.className)
        val url = content.getStringExtra(HTMLActivity.EXTRA_URL)!!
        assertEquals("file:///android_asset/data_html/c_kanji_html_study_content.html", url)
        // Opening the asset at the path after the prefix throws if the file is not packaged, so
        // this proves the page exists.
        app.assets.open(url.removePrefix("file:///android_asset/")).close()
    }

    @Test
    fun htmlMenuItemParsing() {
        // Fields are split on tabs, and each field only on its first colon, so "Name:A:B" gives
        // the name "A:B". StudyObjectIDs is split on commas.
        val item = HtmlMenuItem("Name:A:B\tStudyObjectIDs:g1,s_kanji\tbroken\tIsOnTop:TRUE\tURL:file:///x.html")
        assertEquals("A:B", item.name)
        assertEquals(listOf("g1", "s_kanji"), item.studyObjectIds)
        // With no StudyObjectIDs field the list is empty rather than null.
        val empty = HtmlMenuItem("Name:only")
        assertEquals(emptyList<String>(), empty.studyObjectIds)
    }

    @Test
    fun studyContentManagerFactory() {
        assertSame(HTMLStudyContentManager.I, StudyContentManager.createStudyContentManager("HTML"))
        assertSame(YouTubeStudyContentManager.I, StudyContentManager.createStudyContentManager("YouTube"))
        assertSame(NullStudyContentManager.I, StudyContentManager.createStudyContentManager(""))
        assertSame(NullStudyContentManager.I, StudyContentManager.createStudyContentManager("html"))
        // A ShikakutakkenGlossary type carries two more fields after semicolons; with only one,
        // the factory throws IllegalArgumentException.
        assertEquals("ShikakutakkenGlossaryStudyContentManager",
            StudyContentManager.createStudyContentManager("ShikakutakkenGlossary;gyoho;業法").javaClass.simpleName)
        assertThrows(IllegalArgumentException::class.java) {
            StudyContentManager.createStudyContentManager("ShikakutakkenGlossary;gyoho")
        }
    }
}
