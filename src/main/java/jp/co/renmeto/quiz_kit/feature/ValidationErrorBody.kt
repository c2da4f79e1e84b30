package jp.co.renmeto.quiz_kit.feature

/**
 * The body of a StudyCast API answer with status 400.
 */
class ValidationErrorBody(val code: Int?, val message: String?)
