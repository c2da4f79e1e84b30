/*
 * Builds the asset URL of a MathJax view page and the JavaScript that fills that page. Each build
 * method turns a map of element id to text into statements that look up the element, optionally
 * set its font size from the fontSize entry, and assign innerHTML. It then queues a MathJax
 * typeset followed by the page's show function, so show runs only after typesetting. Values are
 * escaped for a double-quoted JS literal; keys are inserted as they stand.
 */
package jp.co.renmeto.quiz_kit.challenge.math_jax

import java.util.Locale

object MathJaxScriptBuilder {
    fun getViewUrl(mode: String?): String {
        return String.format(
            Locale.US,
            "file:///android_asset/math_jax/views/%s.html",
            mode
        )
    }

    private const val KEY_FONT_SIZE = "fontSize"

    fun parseFontSize(data: HashMap<String, String>): Int {
        // A missing or non-numeric fontSize yields 0, which appendElementUpdate treats as leaving
        // the font size unchanged.
        return data[KEY_FONT_SIZE]?.toIntOrNull() ?: 0
    }

    /**
     * Escapes text for a quoted JS string literal. For example, a"b becomes a\"b, and a newline
     * becomes the two characters \n. U+2028 and U+2029 are escaped because older JavaScript treats
     * them as line terminators inside string literals.
     */
    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '"' -> sb.append("\\\"")
                '\'' -> sb.append("\\'")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    fun buildTypesetScript(data: HashMap<String, String>): String {
        val script = StringBuilder()
        val fontSize = parseFontSize(data)
        // HashMap iteration order is unspecified, so element updates may come out in any order;
        // each key targets its own element, so the order does not change the page.
        for ((key, rawValue) in data) {
            val value = escapeJsString(rawValue)
            appendElementUpdate(script, key, value, fontSize)
        }
        script.append("MathJax.Hub.Queue(['Typeset',MathJax.Hub],[show]);")
        return script.toString()
    }

    fun buildImageScript(data: HashMap<String, String>, imagePath: String): String {
        val script = StringBuilder()
        val fontSize = parseFontSize(data)
        for ((key, rawValue) in data) {
            val value = escapeJsString(rawValue)
            appendElementUpdate(script, key, value, fontSize)
        }
        // A blank path clears and hides the element with id image; the if(image) guard lets pages
        // without that element skip both branches.
        if (imagePath.isNotBlank()) {
            script.append(
                "var image = document.getElementById('image'); if(image) { image.src='file:///android_res/drawable/" + escapeJsString(imagePath) + "'" +
                        ";image.style.display='block';}"
            )
        } else {
            script.append(
                "var image = document.getElementById('image'); if(image) { image.src=''" +
                        ";image.style.display='none';}"
            )
        }
        script.append("MathJax.Hub.Queue(['Typeset',MathJax.Hub],[show]);")
        return script.toString()
    }

    fun appendElementUpdate(
        javascript: StringBuilder,
        key: String,
        value: String?,
        fontSize: Int,
    ) {
        // generate JS code like
        // var question = document.getElementById('question');
        if (key == KEY_FONT_SIZE) return
        // For key question, value x and fontSize 18 this emits var question =
        // document.getElementById('question');question.style.fontSize='18px';question.innerHTML="x";
        // the key becomes a JS variable name, so it has to be a valid identifier.
        val js1 = String.format(
            "var %s = document.getElementById('%s');",
            key,
            key,
        )
        javascript.append(js1)
        if (fontSize > 0) {
            // generate JS code like
            //  question.style.fontSize='18px';
            val js2 = String.format(
                "%s.style.fontSize='%dpx';",
                key,
                fontSize,
            )
            javascript.append(js2)
        }
        // generate JS code like
        //  question.innerHTML="...";
        val jsUpdate = String.format(
            "%s.innerHTML=\"%s\";",
            key, value
        )
        javascript.append(jsUpdate)
    }
}
