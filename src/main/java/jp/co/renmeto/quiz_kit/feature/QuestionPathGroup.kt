package jp.co.renmeto.quiz_kit.feature

/**
 * 名前と問題パスのリストの組
 */
class QuestionPathGroup(val name: String, val questionPaths: List<String>)
