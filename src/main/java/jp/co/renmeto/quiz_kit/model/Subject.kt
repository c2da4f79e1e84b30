package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * A subject and its categories. Daimon subjects have no bookmarks or test quiz cells.
 */
class Subject(id: String, name: String, shortName: String, val isDaimon: Boolean, val quizCategories: List<QuizCategory>) :
    StudyObject(id, name, shortName, 0) {

    /**
     * The questions answered before but not yet cleared.
     */
    val bookmarks = QuestionSet(id + "_bookmarks", name) { challengeQuestions().filter { it.isChallenged && !it.isCleared } }

    /**
     * Up to ten questions of the subject, drawn anew for each challenge.
     */
    val testQuiz = QuestionSet(id + "_test", name) { challengeQuestions().shuffled().take(10) }

    val isCleared: Boolean
        get() = quizCategories.all { it.isCleared }

    val clearedRatio: Double
        get() = if (questionsCount == 0) 0.0 else clearedQuestionsCount.toDouble() / questionsCount

    val galleryQuizCategories: List<QuizCategory>
        get() = quizCategories.filter { it.gallery.enabled }

    override fun getLogName(): String = "subjects"

    override fun challengeQuestions(): List<Question> = quizCategories.flatMap { it.challengeQuestions() }
}
