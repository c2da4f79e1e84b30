/*
 * Loads the quiz data from assets and indexes it. load reads quiz.json for the app and its subject
 * groups, then reads each subject file a group lists. From those it builds subjects, categories,
 * quizzes and questions, linking each back to its owner. The finished QuizData flattens categories
 * and questions once, at construction, and looks them up by id.
 */
package jp.co.renmeto.quiz_kit.model

import android.content.Context
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import org.json.JSONObject

/**
 * The quiz data of the app, read from assets/data/quiz.json and the subject files it names.
 */
class QuizData(val app: App) {
    val subjects: List<Subject>
        get() = app.subjects

    val subjectGroups: List<SubjectGroup>
        get() = app.subjectGroups

    /**
     * Computed once from the subjects present at construction. On duplicate ids, the find methods
     * return the first match.
     */
    val quizCategories: List<QuizCategory> = subjects.flatMap { it.quizCategories }

    val questions: List<Question> = quizCategories.flatMap { it.questions.all }

    /**
     * Null when no question is loaded; each read draws a fresh pick.
     */
    val questionAtRandom: Question?
        get() = questions.randomOrNull()

    fun findQuizCategoryByID(id: String): QuizCategory? = quizCategories.firstOrNull { it.id == id }

    fun findSubjectByID(id: String): Subject? = subjects.firstOrNull { it.id == id }

    fun findSubjectGroupByID(id: String): SubjectGroup? = subjectGroups.firstOrNull { it.id == id }

    companion object {
        /**
         * Asset folder holding quiz.json; the subject file names listed in quiz.json are relative
         * to it.
         */
        private const val DIR = "data/"

        fun load(context: Context): QuizData {
            val root = read(context, DIR + "quiz.json")
            val app = root.getJSONObject("app")
            val groups = root.getJSONArray("subjectGroups")
            val subjectGroups = List(groups.length()) { i ->
                val group = groups.getJSONObject(i)
                // Each entry names a subject file under DIR. The files are read and built in the
                // listed order.
                val files = Question.strings(group.getJSONArray("subjects"))
                SubjectGroup(group.getString("id"), group.getString("name"), files.map { subject(read(context, DIR + it)) })
            }
            // hasStudyApp and hasStudySubjectGroup are false when absent.
            return QuizData(App(app.getString("id"), app.getString("name"), app.optBoolean("hasStudyApp"),
                app.optBoolean("hasStudySubjectGroup"), subjectGroups))
        }

        private fun read(context: Context, path: String): JSONObject {
            // Reads the whole asset as text and closes the reader. A missing asset or malformed
            // JSON throws.
            return JSONObject(context.assets.open(path).bufferedReader().use { it.readText() })
        }

        private fun subject(json: JSONObject): Subject {
            val categories = json.getJSONArray("quizCategories")
            val subject = Subject(json.getString("id"), json.getString("name"), json.optString("shortName"),
                json.optBoolean("isDaimon"), List(categories.length()) { category(categories.getJSONObject(it)) })
            // The back-link is set only after the Subject exists, which is why
            // QuizCategory.subject is lateinit.
            subject.quizCategories.forEach { it.subject = subject }
            return subject
        }

        private fun category(json: JSONObject): QuizCategory {
            val quizArray = json.getJSONArray("quizzes")
            val quizzes = List(quizArray.length()) { i ->
                val quiz = quizArray.getJSONObject(i)
                val questionArray = quiz.getJSONArray("questions")
                Quiz(quiz.getString("id"), quiz.getString("name"),
                    List(questionArray.length()) { Question.fromJson(questionArray.getJSONObject(it)) })
            }
            val category = QuizCategory(json.getString("id"), json.getString("name"), json.optString("shortName"),
                QuestionType.valueOf(json.optString("questionType", "NONE")), json.getString("questionView"),
                json.optString("studyContentType"), json.optBoolean("gallery"), quizzes)
            // The category needs its quizzes before it exists, so the back-links are set
            // afterwards.
            for (quiz in quizzes) {
                quiz.quizCategory = category
                quiz.questions.forEach { it.quizCategory = category; it.quiz = quiz }
            }
            return category
        }
    }
}
