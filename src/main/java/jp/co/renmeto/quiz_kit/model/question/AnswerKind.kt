package jp.co.renmeto.quiz_kit.model.question

/**
 * Whether a choice or an answer is right (MARU) or wrong (BATSU).
 */
enum class AnswerKind {
    MARU,
    BATSU
}
