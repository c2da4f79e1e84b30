package jp.co.renmeto.quiz_kit.challenge.input

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * What the key pad has entered for a question: one answer per "?" place of its description.
 * Digit keys type into the current place, "←"/"→" move between places and "C" clears one. A key
 * labelled with one of the question's choices answers with that choice; "決定" answers with the
 * typed places, joined by ",".
 */
class UserInputSource(private val question: Question) {
    private val places = MutableList(maxOf(1, question.description.count { it == '?' })) { "" }
    private var current = 0
    private var choiceIndex = -1
    private var choiceText: String? = null

    /**
     * One entry per "?" place.
     */
    fun answers(): List<String> = places

    /**
     * Whether the last key answered the question.
     */
    fun isChoice(): Boolean = choiceText != null

    /**
     * The index in the question's choices of the choice key, -1 for a typed answer.
     */
    fun choiceIndex(): Int = choiceIndex

    fun choiceText(): String = choiceText ?: ""

    /**
     * Once a key has answered the question, later keys change nothing.
     */
    fun inputKey(key: String) {
        if (choiceText != null) return
        choiceIndex = -1
        choiceText = null
        val choice = question.choices.indexOf(key)
        when {
            choice >= 0 -> {
                choiceIndex = choice
                choiceText = key
            }
            key == "←" -> current = maxOf(0, current - 1)
            key == "→" -> current = minOf(places.size - 1, current + 1)
            key == "C" -> places[current] = ""
            key == "決定" -> choiceText = places.joinToString(",")
            else -> places[current] = places[current] + key
        }
    }
}
