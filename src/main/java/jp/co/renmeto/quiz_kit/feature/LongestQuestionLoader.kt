/*
 * Reads a bundled JSON array of named groups of question paths and turns each entry into a
 * QuestionPathGroup, in array order.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.util.DebugLog
import org.json.JSONArray
import org.json.JSONException
import java.io.BufferedReader
import java.io.InputStreamReader

object LongestQuestionLoader {
    /**
     * data_meta/longest_questions.json から name と question_paths の組を読み込む
     */
    fun loadLongestQuestions(context: Context): List<QuestionPathGroup> {
        val filePath = "data_meta/longest_questions.json"

        // ファイルの読み込み
        val jsonString =
            BufferedReader(InputStreamReader(context.resources.assets.open(filePath))).use { it.readText() }

        val result = mutableListOf<QuestionPathGroup>()
        try {
            // JSONのパース
            val jsonArray = JSONArray(jsonString)
            for (index in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(index)
                val name = obj.getString("name")
                val questionPathList = obj.getJSONArray("question_paths")
                val pathList = mutableListOf<String>()

                for (pathIndex in 0 until questionPathList.length()) {
                    pathList.add(questionPathList.getString(pathIndex))
                }
                result.add(QuestionPathGroup(name, pathList))
            }
        } catch (je: JSONException) {
            DebugLog.logFormat(context, "longest_questions.json has wrong data(%s)", je.localizedMessage)
            je.printStackTrace()
        }
        return result
    }
}
