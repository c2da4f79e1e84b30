/*
 * Holds a nullable string, null at first, that only the class itself can change.
 */
package jp.co.renmeto.quiz_kit.feature

class StringHolder {
    var value: String? = null; private set
}
