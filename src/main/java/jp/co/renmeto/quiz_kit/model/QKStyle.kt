package jp.co.renmeto.quiz_kit.model

/**
 * Text colour and cell background that a study object's cell takes instead of the layout's own.
 */
class QKStyle(val textColor: Int, val cellBackgroundResID: Int)
