/*
 * Holds one question read from the quiz JSON data and works out which choice is right. fromJson
 * reads each field, filling in defaults for missing ones, and missing arrays become empty lists.
 * answerKinds is built once from choices and answerIndex, and UserChoice uses it to judge picked
 * choices. quizCategory and quiz are not set by fromJson, so they must be assigned before they are
 * read.
 */
package jp.co.renmeto.quiz_kit.model.question

import android.text.Html
import jp.co.renmeto.quiz_kit.model.Progress
import jp.co.renmeto.quiz_kit.model.Quiz
import jp.co.renmeto.quiz_kit.model.QuizCategory
import org.json.JSONArray
import org.json.JSONObject

/**
 * One question of the quiz data. answerKinds holds one entry per choice, MARU for the right one.
 */
class Question(
    val id: String,
    val description: String,
    val choices: List<String>,
    val answerIndex: Int,
    val choiceAnswers: List<String>,
    val choiceImagePaths: List<String>,
    val candidateStrings: List<String>,
    val is2Taku: Boolean,
    val isRandomChoices: Boolean,
    val imagePath: String,
    val answerImagePath: String,
    val answer: String,
    val answerExplanation: String,
    val descriptionAnswer: String,
    val hasQuestionResultSound: Boolean,
    val playerSubtitle: String,
    /** The asset path of the description's sound, blank for none. */
    val soundPath: String = ""
) {
    /**
     * Reading either of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var quizCategory: QuizCategory
    lateinit var quiz: Quiz

    /**
     * With three choices and answerIndex 1, this is [BATSU, MARU, BATSU]. An out-of-range
     * answerIndex gives all BATSU, and empty choices give an empty list.
     */
    val answerKinds: List<AnswerKind> = choices.indices.map { if (it == answerIndex) AnswerKind.MARU else AnswerKind.BATSU }

    /**
     * Read from Progress on each access, so the value follows the latest record.
     */
    val isCleared: Boolean
        get() = Progress.isCleared(this)

    val isChallenged: Boolean
        get() = Progress.isChallenged(this)

    /**
     * The subtitle as plain text, its line breaks and surrounding blanks folded into single spaces;
     * the description stands in when no subtitle is given.
     */
    fun normalizedPlayerSubtitle(): String {
        // Html.fromHtml drops the markup, and a blank subtitle falls back to the description.
        val text = Html.fromHtml(playerSubtitle.ifBlank { description }, Html.FROM_HTML_MODE_COMPACT).toString()
        // For example, " A\n  B " becomes "A B".
        return text.replace(Regex("\\s+"), " ").trim()
    }

    companion object {
        fun fromJson(json: JSONObject): Question {
            val choices = strings(json.optJSONArray("choices"))
            // When answerIndex is absent, the first choice is taken as the right one.
            val answerIndex = json.optInt("answerIndex", 0)
            // getString throws JSONException when "id" is missing. When "answer" is absent, it is
            // the text of the right choice, or "" when answerIndex is out of range.
            return Question(
                json.getString("id"),
                json.optString("description"),
                choices,
                answerIndex,
                strings(json.optJSONArray("choiceAnswers")),
                strings(json.optJSONArray("choiceImagePaths")),
                strings(json.optJSONArray("candidateStrings")),
                json.optBoolean("is2Taku"),
                json.optBoolean("isRandomChoices"),
                json.optString("imagePath"),
                json.optString("answerImagePath"),
                json.optString("answer", choices.getOrElse(answerIndex) { "" }),
                json.optString("answerExplanation"),
                json.optString("descriptionAnswer"),
                json.optBoolean("hasQuestionResultSound"),
                json.optString("playerSubtitle"),
                json.optString("soundPath")
            )
        }

        internal fun strings(array: JSONArray?): List<String> {
            // An absent or null array reads as an empty list.
            array ?: return emptyList()
            return List(array.length()) { array.getString(it) }
        }
    }
}
