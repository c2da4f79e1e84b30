/*
 * A placeholder study object that holds no questions of its own. It reports zero for every count
 * and score and an empty serial ID name, and reset does nothing. questionAtRandom still draws from
 * the whole quiz data through AppHolder.
 */
package jp.co.renmeto.quiz_kit.study.view_model

import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.model.question.Question

class VirtualStudyObject(name: String, challengeLevel: Int) : StudyObject("", name, "", challengeLevel) {

    override val clearedQuestionsCount: Int
        get() = 0

    override val challengedQuestionsCount: Int
        get() = 0

    override val questionsCount: Int
        get() = 0

    override val score: Int
        get() = 0

    override val maxScore: Int
        get() = 0

    override val intentSerialIDName: String
        get() = ""

    override fun getLogName(): String {
        return "virtual_study_objects"
    }

    override fun questionAtRandom(): Question? {
        return AppHolder.quizData().questionAtRandom
    }

    override fun reset() {

    }

    companion object {

        /**
         * Shared instance with empty name and challenge level 0.
         */
        val empty = VirtualStudyObject("", 0)
    }
}
