package jp.co.renmeto.quiz_kit.feature

/**
 * A StudyCast API call that did not succeed: its HTTP status, the API's error code (0 when it gave
 * none) and message.
 */
class StudyCastConnectionAPIException(val statusCode: Int, val code: Int, message: String) : Exception(message)
