/*
 * Parses one menu entry from a tab-separated line of Key:Value fields, then opens its page in
 * HTMLActivity with the entry's name as the title.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import android.content.Intent
import jp.co.renmeto.quiz_kit.activity.HTMLActivity

class HtmlMenuItem(info: String) {

    val name: String
    val studyObjectIds: List<String>
    private val isOnTop: Boolean
    private val url: String

    init {
        val infoMap = LinkedHashMap<String, String>()
        val infoLines = info.split("\t")
        // Fields without a colon are dropped and later duplicates overwrite earlier ones. Only the
        // first colon splits a field, so "URL:a:b" keeps "a:b" as the value.
        for (line in infoLines) {
            val keyValue = line.split(":")
            if (keyValue.size >= 2) {
                val key = keyValue.first()
                val value = keyValue.subList(1, keyValue.size).joinToString(":")
                infoMap[key] = value
            }
        }

        name = infoMap["Name"] ?: ""
        // A missing key gives an empty list; an empty value gives a list holding one empty string.
        studyObjectIds = infoMap["StudyObjectIDs"]?.split(",") ?: ArrayList()
        // Only "true", in any letter case, gives true.
        isOnTop = (infoMap["IsOnTop"] ?: "false").toBoolean()
        url = infoMap["URL"] ?: ""
    }

    fun openHtmlActivity(context: Context?) {
        // A null context means no page is opened.
        if (context != null) {
            val intentHTML = Intent(context, HTMLActivity::class.java)
            intentHTML.putExtra(HTMLActivity.EXTRA_TITLE_NAME, name)
            intentHTML.putExtra(HTMLActivity.EXTRA_URL, url)
            context.startActivity(intentHTML)
        }
    }

}
