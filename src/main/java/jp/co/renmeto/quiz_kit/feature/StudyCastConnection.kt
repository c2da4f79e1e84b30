/*
 * Measures how long the app stays in the foreground for a user linked to StudyCast and reports
 * that time. The link state is the user key kept in the default SharedPreferences, together with
 * an on/off flag. On start the lifecycle observer records a timestamp. On stop it works out the
 * elapsed seconds and, when the user is connected and more than 10 seconds have passed, hands them
 * to addTime. addTime queues the report on WorkManager. updateConnectingToStudyCast either opens
 * the dynamic link or sends a synchronize request and then clears the key.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Date
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.util.DebugLog

/**
 * StudyCast Telemetry
 */
class StudyCastConnection(private val applicationContext: Context) : LifecycleObserver {
    /**
     * The link, API key and category come from string resources once, at construction, and stay
     * fixed for the object's lifetime.
     */
    private val dynamicLinksUrl: String
    val apiKey: String
    val category: String
    val isProduction = true
    val userKeyPreferenceKey  = "study_cast_connection_feature#userKey"
    val onOffPreferenceKey = "study_cast_connection_feature#on_off"
    /**
     * The key is read from preferences on every access, so isConnected reflects changes made
     * through saveUserKey immediately.
     */
    val userKey: String?
        get() {
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            return sharedPreference.getString(userKeyPreferenceKey, null)
        }

    init {
        dynamicLinksUrl = applicationContext.getString(R.string.qk_feature_study_cast_connection_production_dynamic_links)
        apiKey = applicationContext.getString(R.string.qk_feature_study_cast_connection_production_api_key)
        category = applicationContext.resources.getString(R.string.qk_feature_study_cast_connection_category)
    }

    val isConnected : Boolean
        get() {
            return userKey != null
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onApplicationCreate() {
        DebugLog.log("StudyCastConnection lifecycle_onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onApplicationDestroy() {
        DebugLog.log("StudyCastConnectione_onDestroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onApplicationPause() {
        DebugLog.log("StudyCastConnection lifecycle_onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onApplicationResume() {
        DebugLog.log("StudyCastConnection lifecycle_onResume")
    }

    /**
     * It stays null until the first ON_START. ON_STOP returns early while it is null.
     */
    private var startedAt: Date? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onApplicationStart() {
        DebugLog.log("StudyCastConnection lifecycle_onStart")
        // Saving null when no key exists rewrites the on/off flag to false, so the flag matches
        // the missing key.
        if (userKey == null) {
            saveUserKey(null)
        }
        startedAt = Date()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onApplicationStop() {
        DebugLog.log("StudyCastConnection lifecycle_Stop${startedAt}")
        val started = startedAt ?: return
        if (isConnected == false) return
        // Whole seconds are found by integer division. For example, 25,400 ms gives 25, which is
        // posted, and 10,999 ms gives 10, which is not, because the test is strictly greater than
        // 10.
        val elapsed = Date().time - started.time
        val elapsedSec = elapsed / 1000
        DebugLog.log("StudyCastConnection lifecycle_${elapsedSec}")
        if (elapsedSec > 10) {
            DebugLog.toast(applicationContext, "Debug:StudyCastConnection posting ${elapsedSec}")
            addTime(elapsedSec.toInt(), true)
        }
        DebugLog.log("StudyCastConnection_onStop")
    }

    /**
     * A non-null value stores the key and sets the flag to true. A null value removes the key and
     * sets the flag to false. apply() writes to disk asynchronously, but later in-memory reads
     * already see the change.
     */
    fun saveUserKey(value: String?) {
        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val edit = sharedPreference.edit()
        if (value != null) {
            edit.putString(userKeyPreferenceKey, value)
            edit.putBoolean(onOffPreferenceKey, true)
        } else {
            edit.remove(userKeyPreferenceKey)
            edit.putBoolean(onOffPreferenceKey, false)
        }
        edit.apply()
    }

    /**
     * The true branch only opens the dynamic link in a viewer. It stores no key, so isConnected
     * does not change until saveUserKey receives a value.
     */
    fun updateConnectingToStudyCast(context: Context, value:Boolean) {
        if (value) {
            AppHolder.accessAnalysisTracker().trackEvent(context, "study_cast_connection", "synchronize/on")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(dynamicLinksUrl))
            context.startActivity(intent)
        } else {
            AppHolder.accessAnalysisTracker().trackEvent(context, "study_cast_connection", "synchronize/off")
            // The key is captured here, before saveUserKey(null) below removes it, so the
            // synchronize request still carries it. Errors are only logged, and the key is removed
            // whatever the response.
            userKey?.let { key ->
                StudyCastConnectionAPIRequest(isProduction).synchronize(apiKey, key) { responseResult ->
                    when (responseResult) {
                        is Result.Success -> {
                            DebugLog.log("StudyCastConnection Synchronize" + responseResult.data)
                        }
                        is Result.Error -> {
                            AppHolder.accessAnalysisTracker().log("StudyCastConnection#synchronize Error:${responseResult.exception.localizedMessage}")
                            DebugLog.log("StudyCastConnection Synchronize" + responseResult.exception.localizedMessage)
                        }
                    }
                }
            }
            saveUserKey(null)
        }
    }

    /**
     * Without a stored key this returns at once. With canBackground, the values go to
     * StudyCastConnectionAddTimeWorker under the input names "isProduction", "userKey", "apiKey",
     * "category" and "time", which the worker must read by the same names. Otherwise the request
     * is sent directly and its result is only logged.
     */
    fun addTime(time: Int, canBackground: Boolean) {
        val key = userKey ?: return
        if (canBackground) {
            val workManager = WorkManager.getInstance(applicationContext)
            val request = OneTimeWorkRequestBuilder<StudyCastConnectionAddTimeWorker>().run {
                val inputData = Data.Builder().run {
                    putBoolean("isProduction", isProduction)
                    putString("userKey", key)
                    putString("apiKey", apiKey)
                    putString("category", category)
                    putInt("time", time)
                    build()
                }
                setInputData(inputData)
                build()
            }
            workManager.enqueue(request)
        } else {
            StudyCastConnectionAPIRequest(isProduction).addTime(apiKey, key, category, time) { responseResult ->
                when (responseResult) {
                    is Result.Success -> {
                        DebugLog.log("StudyCastConnection AddTime(nobackgound) " + responseResult.data)
                    }
                    is Result.Error -> {
                        DebugLog.log("StudyCastConnection AddTime(nobackgound) " + responseResult.exception.localizedMessage)
                    }
                }
            }
        }
    }
}
