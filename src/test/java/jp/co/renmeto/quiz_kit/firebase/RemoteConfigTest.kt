/*
 * Checks how Remote Config values reach the app's feature flags under Robolectric. The first test
 * puts a value in RemoteConfigServer.values, runs the id service's suspending fetchRemote from a
 * coroutine started by hand, and drains the main looper so the task callbacks run. It then reads
 * the flag back from FirebaseRemoteConfigFeature.overrideValues and from
 * TodaysRecommendedQuizManager. The second test feeds an XML defaults map to getValues through a
 * wrapped Context, and the third hands a failed task to each listener of the fetch chain. The
 * server values and overrideValues are process-wide, so @Before drains pending work and @After
 * resets both maps.
 */
package jp.co.renmeto.quiz_kit.firebase

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Looper
import android.util.AttributeSet
import android.util.Xml
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigServer
import java.io.StringReader
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.feature.FirebaseRemoteConfigFeature
import jp.co.renmeto.quiz_kit.feature.TodaysRecommendedQuizManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    /**
     * This is the Robolectric application, passed as the Context to fetchRemote, to the listeners
     * and to the wrapped context.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun finishStartFetch() {
        // Runs anything already queued on the main looper before the test starts, so that work
        // cannot finish inside a test's own idle() call and be counted there.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun clearRemoteValues() {
        // Both maps are static: without this, a value set in one test would still be served or
        // overridden in the next.
        RemoteConfigServer.values.clear()
        FirebaseRemoteConfigFeature.overrideValues = mapOf()
    }

    @Test
    fun remoteValueTurnsTodaysRecommendedQuizOnAndOff() {
        // fetchRemote only goes through Remote Config when the id service is FirebaseService, so
        // the rest of the test proves nothing unless this holds.
        assertTrue(AppHolder.idService() is FirebaseService)
        // false comes first, so the loop shows the flag turning both off and then on through the
        // same service.
        for (value in listOf(false, true)) {
            RemoteConfigServer.values["qk_feature_todays_recommended_enabled"] = value.toString()
            var done = false
            // startCoroutine runs the suspend lambda without a dispatcher. The completion
            // continuation only sets done, so the test can tell whether fetchRemote returned once
            // the looper was drained. Success or failure of the fetch is not checked here.
            suspend { AppHolder.idService().fetchRemote(app) }.startCoroutine(Continuation(EmptyCoroutineContext) { done = true })
            // The task callbacks are posted to the main looper. Idling it runs them, and that is
            // what resumes the coroutine.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(done)
            // The server holds the text "false" or "true", but the assertion compares against a
            // Boolean, so the fetch must have turned it into a Boolean in overrideValues.
            assertEquals(value, FirebaseRemoteConfigFeature.overrideValues["qk_feature_todays_recommended_enabled"])
            assertEquals(value, TodaysRecommendedQuizManager.isEnabledByRemoteConfig(app))
        }
    }

    @Test
    fun defaultsKeepTypedBooleansAndDropEntriesWithoutValue() {
        val xml = """<defaultsMap>
            <entry><key>on</key><value type="boolean">true</value></entry>
            <entry><key>off</key><value type="boolean">TRUE</value></entry>
            <entry><key>text</key><value>true</value></entry>
            <entry><key>empty</key><value></value></entry>
            <entry><key>missing</key></entry>
        </defaultsMap>"""
        // The expected map shows the parsing rules. A boolean-typed value is true only for
        // lowercase "true", so "TRUE" gives false. An untyped value stays the String "true".
        // Entries with an empty or missing value are left out.
        assertEquals(mapOf("on" to true, "off" to false, "text" to "true"), FirebaseRemoteConfigFeature.getValues(contextWithXml(xml)))
    }

    @Test
    fun listenerChainEndsAtEachFailingStep() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val service = FirebaseService()
        // Each entry builds one listener of the chain around a fresh continuation; 3600L is the
        // interval passed to the fetch and min-interval listeners.
        val steps = listOf<(Continuation<Unit>) -> OnCompleteListener<Void>>(
            { ConfigFetchListener(remoteConfig, it, 3600L, service, app) },
            { ConfigMinIntervalListener(remoteConfig, 3600L, it, service, app) },
            { ConfigActivateListener(remoteConfig, it, service, app) },
            { ConfigCompleteListener(service, app, it) },
        )
        // A known override is set beforehand, so the last assertion can show that no failing step
        // replaced or cleared it.
        FirebaseRemoteConfigFeature.overrideValues = mapOf("kept" to true)
        // The count is taken before the loop, so the end can check that no failing step started a
        // fetch on the server.
        val fetchCount = RemoteConfigServer.fetchCount
        for (step in steps) {
            var resumed = 0
            // Each listener gets an already-failed task. resumed must be exactly 1: the failure
            // resumes the caller once, never twice and never zero times.
            step(Continuation(EmptyCoroutineContext) { resumed++ }).onComplete(Tasks.forException(IllegalStateException("failed")))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, resumed)
        }
        assertEquals(fetchCount, RemoteConfigServer.fetchCount)
        assertEquals(mapOf("kept" to true), FirebaseRemoteConfigFeature.overrideValues)
    }

    /** The app's context, with every XML resource read from xml. */
    private fun contextWithXml(xml: String): Context {
        // The pull parser reads straight from the string, with no compiled resource behind it.
        val parser = Xml.newPullParser().apply { setInput(StringReader(xml)) }
        // XmlResourceParser needs both XmlPullParser and AttributeSet. Members that both
        // interfaces declare must be overridden to pick one side, and each of them here reads from
        // the pull parser. close does nothing. The one parser reads the string only once.
        val xmlParser = object : XmlResourceParser, XmlPullParser by parser, AttributeSet by Xml.asAttributeSet(parser) {
            override fun getAttributeCount() = parser.attributeCount
            override fun getAttributeNamespace(index: Int): String = parser.getAttributeNamespace(index)
            override fun getAttributeName(index: Int): String = parser.getAttributeName(index)
            override fun getAttributeValue(index: Int): String = parser.getAttributeValue(index)
            override fun getAttributeValue(namespace: String?, name: String?): String? = parser.getAttributeValue(namespace, name)
            override fun getPositionDescription(): String = parser.positionDescription
            override fun close() {}
        }
        // The deprecated Resources constructor is used. Only getXml is replaced, so every XML
        // resource id, whatever its value, returns the same parser over the given string.
        @Suppress("DEPRECATION")
        val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getXml(id: Int): XmlResourceParser = xmlParser
        }
        // Only getResources is replaced; everything else the context offers comes from the app.
        return object : ContextWrapper(app) {
            override fun getResources() = resources
        }
    }
}
