package jp.co.renmeto.quiz_kit.feature

/**
 * The body of a StudyCast API error answer other than 400.
 */
class ErrorBody(val message: String?)
