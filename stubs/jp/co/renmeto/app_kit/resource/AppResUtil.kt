// Stand-in for AppResUtil of the maker's helper library jp.co.renmeto.app_kit, which is not served:
// reads the bind arrays of the app's resources.
package jp.co.renmeto.app_kit.resource

import android.content.Context

/**
 * Reads "bind arrays": string arrays whose items are tab-separated "Key:value" fields.
 */
object AppResUtil {
    fun loadBindArrayFromResource(context: Context, resId: Int): List<Map<String, String>> {
        return context.resources.getStringArray(resId).map { parseBindItem(it) }
    }

    /**
     * "Key:value\tKey2:value2" gives {Key=value, Key2=value2}. A value may hold colons; a field
     * without one is left out.
     */
    fun parseBindItem(item: String): Map<String, String> {
        return item.split("\t").filter { it.contains(':') }
            .associate { it.substringBefore(':').trim() to it.substringAfter(':') }
    }
}
