// Stand-in for FirebaseRemoteConfig of Firebase Remote Config (com.google.firebase:firebase-config),
// whose library does not resolve here. A small working replacement: defaults come from the XML
// resource, fetch copies the values of RemoteConfigServer, activate makes them readable; every call
// answers with a real, already completed com.google.android.gms.tasks.Task.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()
    private val activeValues = mutableMapOf<String, String>()
    private var fetchedValues: Map<String, String>? = null

    /**
     * Reads `<defaultsMap><entry><key>K</key><value>V</value></entry>...` from the XML resource.
     * An unknown resource id fails the task.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> = completed {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    tag = null
                    if (parser.name == "entry") {
                        if (key != null && value != null) defaults[key] = value
                        key = null
                        value = null
                    }
                }
            }
        }
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = completed {}

    /**
     * Always reads the local source: this stand-in keeps no throttling state between fetches.
     */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = completed { fetchedValues = RemoteConfigServer.fetch() }

    /**
     * Makes the last fetched values the active ones; true when there were fetched values to activate.
     */
    fun activate(): Task<Boolean> {
        val fetched = fetchedValues ?: return Tasks.forResult(false)
        activeValues.clear()
        activeValues.putAll(fetched)
        fetchedValues = null
        return Tasks.forResult(true)
    }

    fun getString(key: String): String = activeValues[key] ?: defaults[key] ?: ""

    /**
     * True for the texts Remote Config reads as true (1, true, t, yes, y, on; any case).
     */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    private fun completed(block: () -> Unit): Task<Void> = try {
        block()
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    companion object {
        private var instance: Pair<FirebaseApp, FirebaseRemoteConfig>? = null

        /**
         * The instance of the default FirebaseApp, which must be initialised first.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            val current = instance?.takeIf { it.first === app } ?: Pair(app, FirebaseRemoteConfig(app.applicationContext))
            instance = current
            return current.second
        }
    }
}
