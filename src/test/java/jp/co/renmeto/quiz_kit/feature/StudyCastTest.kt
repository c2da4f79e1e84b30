/*
 * Tests the study-time link feature against the StudyCastApiServer stub, which is installed with
 * an API key before each test alongside a test WorkManager. Tests follow a deep link through
 * SplashActivity into SettingsActivity, time sessions by moving StudyCastConnection's private
 * startedAt back, call the response parser directly, and run StudyCastConnectionAddTimeWorker
 * against its input checks and retries. Requests the app sent are read back with takeRequest, and
 * their JSON bodies are decoded with Gson.
 */
package jp.co.renmeto.quiz_kit.feature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Switch
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import com.github.kittinunf.result.Result as FuelResult
import com.google.gson.Gson
import java.net.URL
import java.time.Duration
import java.util.Date
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.activity.SplashActivity
import jp.co.renmeto.quiz_kit.stubs.StudyCastApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StudyCastTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fails at `!!` if the feature holds no connection.
     */
    private val connection get() = StudyCastFeature.connection!!

    @Before
    fun setUp() {
        // The stub accepts requests only with the installed key; the worker test below swaps keys
        // to show this.
        StudyCastApiServer.install(app.getString(R.string.qk_feature_study_cast_connection_production_api_key))
        // A test WorkManager, so that work the app enqueues can be queried by tag.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    /** Lets the app run for sessionMillis, then stops it. */
    private fun stopAfter(sessionMillis: Long) {
        // Moving the private startedAt field back by sessionMillis makes the session look that
        // long when the app stops.
        StudyCastConnection::class.java.getDeclaredField("startedAt").apply { isAccessible = true }
            .set(connection, Date(System.currentTimeMillis() - sessionMillis))
        connection.onApplicationStop()
    }

    /**
     * Gson decodes JSON numbers in a Map as Double, so times compare as 12.0 and 11.0.
     */
    private fun body(received: StudyCastApiServer.Received?): Map<*, *> = Gson().fromJson(received!!.body, Map::class.java)

    @Test
    fun linkOpensSettingsSwitchOffSynchronizesAndStudyTimeIsPosted() {
        // As Android does at start: the process lifecycle that the app observes.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("studycast://connect?userKey=user-1"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        // Pops started activities until one is for SettingsActivity; if none is, the sequence ends
        // at null and first() throws.
        val opened = generateSequence { shadowOf(splash.get()).nextStartedActivity }.first { it.component?.className == SettingsActivity::class.java.name }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup()
        val switch = settings.get().findViewById<Switch>(R.id.qk_settings_study_cast)
        // The link's userKey has already switched the feature on.
        assertTrue(switch.isShown && switch.isChecked)

        // The user leaves the app 12.5 s after it came to the front.
        StudyCastConnection::class.java.getDeclaredField("startedAt").apply { isAccessible = true }
            .set(connection, Date(System.currentTimeMillis() - 12_500))
        listOf(splash, settings).forEach { it.pause().stop() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Stopping both activities ends the 12.5 s session, and one idle second later the time has
        // been posted.
        val timeAdd = StudyCastApiServer.takeRequest()!!
        assertEquals("POST /api/v1/studyCasts/timeAdd 200", "${timeAdd.method} ${timeAdd.path} ${timeAdd.status}")
        // The 12.5 s session is sent as time 12.
        assertEquals(mapOf("userKey" to "user-1", "category" to "kanken", "time" to 12.0), body(timeAdd))
        assertNull(ShadowToast.getLatestToast())

        // Turning the switch off sends a synchronize request holding only the userKey and
        // disconnects.
        switch.performClick()
        val synchronize = StudyCastApiServer.takeRequest()!!
        assertEquals("PATCH /api/v1/studyCasts/synchronize 200", "${synchronize.method} ${synchronize.path} ${synchronize.status}")
        assertEquals(mapOf("userKey" to "user-1"), body(synchronize))
        assertFalse(connection.isConnected)
    }

    @Test
    fun parseResponseTurnsStatusAndBodyIntoResult() {
        // Builds a Fuel response with the given status and body; a result succeeds only for status
        // 200 with a body.
        fun parse(status: Int, body: String?): Result<String> {
            val bytes = body.orEmpty().toByteArray()
            val response = Response(URL("https://app.studycast.jp/"), status, body = DefaultBody.from({ bytes.inputStream() }, { bytes.size.toLong() }))
            // As Fuel answers: only a 2xx with a body succeeds.
            val result: FuelResult<String, FuelError> = if (status == 200 && body != null) FuelResult.success(body) else FuelResult.error(FuelError.wrap(Exception("HTTP $status"), response))
            return StudyCastConnectionAPIRequest.parseResponse(Triple(Fuel.post("https://app.studycast.jp/"), response, result))
        }
        fun error(status: Int, body: String?) = (parse(status, body) as Result.Error).exception as StudyCastConnectionAPIException
        // A 200 with a body yields the body text, and a 200 without one yields "success".
        assertEquals(Result.Success("{}"), parse(200, "{}"))
        assertEquals(Result.Success("success"), parse(200, null))
        // An error body supplies code and message; without one, the code is 0 and the message
        // names the status class: 400, or "other" for 500.
        with(error(400, """{"code":3,"message":"time is invalid"}""")) { assertEquals(listOf(400, 3, "time is invalid"), listOf(statusCode, code, message)) }
        with(error(400, null)) { assertEquals(listOf(400, 0, "invalid api 400 Error"), listOf(statusCode, code, message)) }
        // A body with a message but no code gives code 0 and keeps the message.
        with(error(401, """{"message":"invalid api key"}""")) { assertEquals(listOf(401, 0, "invalid api key"), listOf(statusCode, code, message)) }
        with(error(500, null)) { assertEquals(listOf(500, 0, "invalid api other Error"), listOf(statusCode, code, message)) }
    }

    @Test
    fun workerFailsOnEachMissingOrBadInput() {
        // Each case removes or breaks exactly one field of an otherwise complete input. A missing
        // time shows as 0 in its message, and -5 as -5.
        val complete = mapOf("userKey" to "u", "apiKey" to "k", "category" to "c", "time" to 30)
        val cases = mapOf(
            complete - "userKey" to "userKey is Invalid",
            complete - "apiKey" to "apiKey is Invalid",
            complete - "time" to "time(0 is Invalid",
            complete + ("time" to -5) to "time(-5 is Invalid",
            complete - "category" to "category is Invalid",
        )
        for ((input, message) in cases) {
            val worker = TestWorkerBuilder.from(app, StudyCastConnectionAddTimeWorker::class.java, SynchronousExecutor())
                .setInputData(Data.Builder().putAll(input).build()).build()
            assertEquals(ListenableWorker.Result.failure(Data.Builder().putString("errorMessage", message).build()), worker.doWork())
        }
        // No failing case sent a request to the stub.
        assertNull(StudyCastApiServer.takeRequest(0))
    }

    @Test
    fun workerEndsWithTheRequestAndRetriesAllButValidationErrors() {
        fun run(userKey: String): ListenableWorker.Result {
            val input = mapOf("userKey" to userKey, "apiKey" to "k", "category" to "c", "time" to 30)
            return TestWorkerBuilder.from(app, StudyCastConnectionAddTimeWorker::class.java, SynchronousExecutor())
                .setInputData(Data.Builder().putAll(input).build()).build().doWork()
        }
        StudyCastApiServer.install("k")
        assertEquals(ListenableWorker.Result.success(), run("u"))
        // An empty userKey fails with "userKey is required", while a missing one gives "userKey is
        // Invalid".
        assertEquals(ListenableWorker.Result.failure(Data.Builder().putString("errorMessage", "userKey is required").build()), run(""))
        StudyCastApiServer.install("another key")
        // A request the stub rejects because of the key leads to a retry, not a failure.
        assertEquals(ListenableWorker.Result.retry(), run("u"))
    }

    @Test
    fun handleIntentTakesOnlyStudyCastSchemes() {
        // An https link and a scheme in different case are both ignored and leave the feature
        // unconnected.
        for (link in listOf("https://studycast.example/?userKey=a", "StudyCast://connect?userKey=a")) {
            StudyCastFeature.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            assertFalse(link, StudyCastFeature.isUserKeyReceived || connection.isConnected)
        }
        StudyCastFeature.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("my-studycast://connect?userKey=b")))
        assertTrue(StudyCastFeature.isUserKeyReceived)
        assertEquals("b", connection.userKey)
        // Opening settings after the link clears the received flag.
        StudyCastFeature.openSettingsAfterLink(Robolectric.buildActivity(Activity::class.java).get())
        assertFalse(StudyCastFeature.isUserKeyReceived)
    }

    @Test
    fun onlySessionsOfMoreThanTenSecondsArePosted() {
        connection.saveUserKey("u")
        val tag = StudyCastConnectionAddTimeWorker::class.java.name
        // A 10.9 s session enqueues no work, while 11.1 s enqueues one request posted as time 11.
        stopAfter(10_900)
        assertEquals(0, WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size)
        stopAfter(11_100)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size)
        assertEquals(11.0, body(StudyCastApiServer.takeRequest())["time"])
    }

    @Test
    fun saveUserKeyNullDisconnects() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        connection.saveUserKey("u")
        assertTrue(preferences.getBoolean(connection.onOffPreferenceKey, false))
        // A null key removes the stored key and stores false for the on/off setting; a default of
        // true reading back false shows the value is stored, not removed.
        connection.saveUserKey(null)
        assertFalse(preferences.contains(connection.userKeyPreferenceKey))
        assertFalse(preferences.getBoolean(connection.onOffPreferenceKey, true))
    }
}
