/*
 * Reads the remote-config feature's default values from an XML resource into a key-to-value map,
 * and reads a boolean resource that tells whether the feature is on. getValues calls readDefaults
 * whenever the loaded flag is false, stores the result in cachedValues and returns it.
 * readDefaults is a small state machine over pull-parser events: START_TAG sets the state, TEXT
 * fills the key or value the state points at, and END_TAG of an entry commits the pair.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R
import org.xmlpull.v1.XmlPullParser

object FirebaseRemoteConfigFeature {

    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_firebase_remote_config_enabled)
    }

    var overrideValues: Map<String, Any?> = mapOf()
    private var loaded = false
    private var cachedValues = mapOf<String, Any>()
    /**
     * READ_KEY and READ_VALUE route the next TEXT event into key or value. NONE makes TEXT events,
     * such as whitespace between tags, be ignored.
     */
    enum class READING_STATE {
        NONE,
        READ_KEY,
        READ_VALUE
    }

    private fun readDefaults(context: Context) :  Map<String, Any> {
        val defaultsXml = context.resources.getXml(R.xml.qk_feature_firebase_remote_config_defaults)
        val result = mutableMapOf<String, Any>()

        var state = READING_STATE.NONE
        // It starts at -1, which matches no branch, so the first pass only calls next() to advance
        // the parser.
        var eventType = -1
        var key : String? = null
        var value : Any? = null
        var valueType : String? = null

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when(eventType) {
                XmlPullParser.START_TAG -> {
                    // Each new entry clears key, value and type, so nothing left over from an
                    // earlier entry can leak into it.
                    if (defaultsXml.name == "entry") {
                        state = READING_STATE.NONE
                        key = null
                        value = null
                        valueType = null
                    } else if (defaultsXml.name == "key") {
                        state = READING_STATE.READ_KEY
                    } else if (defaultsXml.name == "value") {
                        state = READING_STATE.READ_VALUE
                        // Only the type attribute of value is read. A value without one stays a
                        // String.
                        valueType = defaultsXml.getAttributeValue(null, "type")
                    }
                }
                XmlPullParser.TEXT -> {
                    if (state == READING_STATE.READ_KEY) {
                        key = defaultsXml.text
                    } else if (state == READING_STATE.READ_VALUE) {
                        // Boolean parsing is an exact, case-sensitive match, so <value
                        // type="boolean">TRUE</value> stores false. Every other type, including
                        // numbers, is kept as raw text.
                        if (valueType == "boolean") {
                            value = defaultsXml.text == "true"
                        } else {
                            value = defaultsXml.text
                        }
                    }
                }

                XmlPullParser.END_TAG -> {
                    if (defaultsXml.name == "entry") {
                        val _key = key
                        val _value = value
                        // An entry with no key text or no value text is dropped. A repeated key
                        // overwrites the earlier one, so the last entry in the file wins.
                        if (_key != null && _value != null) {
                            result[_key] = _value
                        }
                        state = READING_STATE.NONE
                    }
                    if (defaultsXml.name == "key") {
                        state = READING_STATE.NONE
                    } else if (defaultsXml.name == "value") {
                        state = READING_STATE.NONE
                    }
                }
            }
            eventType = defaultsXml.next()
        }
        defaultsXml.close()
        return result
    }

    fun getValues(context: Context): Map<String, Any> {
        if (loaded == false) {
            cachedValues = readDefaults(context)
        }
        return cachedValues
    }
}
