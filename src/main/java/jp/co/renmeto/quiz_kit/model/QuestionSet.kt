package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * A study object whose questions are picked from others when asked for, such as a subject's
 * bookmarks or test quiz.
 */
class QuestionSet(id: String, name: String, private val source: () -> List<Question>) : StudyObject(id, name, "", 0) {
    override fun challengeQuestions(): List<Question> = source()
}
