package jp.co.renmeto.quiz_kit.model.question

/**
 * How a category's questions are written; picks text sizes and layouts in the question views.
 */
enum class QuestionType {
    NONE,
    WORD,
    WORD_DESCRIPTON,
    FORMULA,
    DESCRIPTION_L;

    /**
     * True for the types whose question is a sentence rather than a single word or formula.
     */
    fun isDescription(): Boolean = this == WORD_DESCRIPTON || this == DESCRIPTION_L
}
