package jp.co.renmeto.quiz_kit.model.question

/**
 * The user's answer to a question: the index of the picked choice (or -1) and what was entered.
 */
open class UserChoice(val question: Question, val choiceIndex: Int, val userInput: String) {

    /**
     * A picked choice is judged by its own answer kind; typed input must equal the answer.
     */
    open val answerKind: AnswerKind
        get() = question.answerKinds.getOrNull(choiceIndex)
            ?: if (userInput == question.answer) AnswerKind.MARU else AnswerKind.BATSU
}
