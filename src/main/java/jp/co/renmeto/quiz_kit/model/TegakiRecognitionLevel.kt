/*
 * Two levels whose ordinals follow declaration order, LOW first.
 */
package jp.co.renmeto.quiz_kit.model

enum class TegakiRecognitionLevel {
    LOW,
    MIDDLE
}
