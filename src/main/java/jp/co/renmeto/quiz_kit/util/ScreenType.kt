/*
 * Phone or tablet size class that DisplaySettings picks sizes by.
 */
package jp.co.renmeto.quiz_kit.util

enum class ScreenType {
    NORMAL,
    TABLET
}
