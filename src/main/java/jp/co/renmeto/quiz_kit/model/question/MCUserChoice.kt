package jp.co.renmeto.quiz_kit.model.question

/**
 * The choice shown at position index, which is the question's choice number order.
 */
class MCUserChoice(question: Question, index: Int, order: Int) :
    UserChoice(question, order, question.choices.getOrElse(order) { "" }) {

    val description: String
        get() = userInput
}
