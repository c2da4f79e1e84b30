package jp.co.renmeto.quiz_kit.ad

/**
 * Where a house ad shows: Banner in study screen cells, Alert in the dialog, All in both.
 */
enum class HouseAdType {
    All,
    Alert,
    Banner
}
