/*
 * Holds a count starting at 0 and a nullable title, both read-only outside the class.
 */
package jp.co.renmeto.quiz_kit.feature

class QuizSummary {
    var count: Int = 0; private set
    var title: String? = null; private set
}
