package jp.co.renmeto.quiz_kit.model.question

/**
 * A journal entry (shiwake) given as the answer to a bookkeeping question: debit (kari) and credit
 * (kashi) items, each "account amount". The question's answer holds the right entry in the form
 * "kari1;kari2|kashi1": it is right when both sides hold the same items in any order.
 */
class ShikakuBokiShiwakeQuestionUserChoice(
    question: Question,
    val kariItems: List<String>,
    val kashiItems: List<String>
) : UserChoice(question, -1, format(kariItems, kashiItems)) {

    private val answerItems = question.answer.split("|").map { side -> side.split(";").map(::normalize).filter { it.isNotEmpty() } }

    private val answerKariItems: List<String>
        get() = answerItems.getOrElse(0) { emptyList() }

    private val answerKashiItems: List<String>
        get() = answerItems.getOrElse(1) { emptyList() }

    override val answerKind: AnswerKind
        get() = if (kariItems.sorted() == answerKariItems.sorted() && kashiItems.sorted() == answerKashiItems.sorted()) {
            AnswerKind.MARU
        } else {
            AnswerKind.BATSU
        }

    /**
     * The user's entry as a table.
     */
    val htmlTableUserInput: String
        get() = table(kariItems, kashiItems)

    /**
     * The right entry as a table.
     */
    val htmlTableAnswer: String
        get() = table(answerKariItems, answerKashiItems)

    companion object {
        /**
         * Blank items are dropped; amounts lose their thousands commas.
         */
        fun createShikakuBokiShiwakeQuestionUserChoice(question: Question, kariItems: Array<String>, kashiItems: Array<String>): UserChoice =
            ShikakuBokiShiwakeQuestionUserChoice(
                question,
                kariItems.map(::normalize).filter { it.isNotEmpty() },
                kashiItems.map(::normalize).filter { it.isNotEmpty() }
            )

        private fun normalize(item: String): String = item.replace(",", "").trim().split(Regex("\\s+")).joinToString(" ")

        private fun format(kariItems: List<String>, kashiItems: List<String>): String =
            kariItems.joinToString(";") + "|" + kashiItems.joinToString(";")

        private fun table(kariItems: List<String>, kashiItems: List<String>): String {
            val rows = (0 until maxOf(kariItems.size, kashiItems.size)).joinToString("") { i ->
                "<tr><td>${kariItems.getOrElse(i) { "" }}</td><td>${kashiItems.getOrElse(i) { "" }}</td></tr>"
            }
            return "<table class=\"shiwake\"><tr><th>借方</th><th>貸方</th></tr>$rows</table>"
        }
    }
}
