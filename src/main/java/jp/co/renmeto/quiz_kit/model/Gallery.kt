package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * The picture gallery of a category: its questions, shown as a study object of their own.
 */
class Gallery(val quizCategory: QuizCategory, val enabled: Boolean) :
    StudyObject(quizCategory.id + "_gallery", quizCategory.name, quizCategory.shortName, 0) {

    override fun challengeQuestions(): List<Question> = quizCategory.challengeQuestions()
}
