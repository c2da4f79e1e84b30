/*
 * Groups subjects; a challenge on the group asks every subject's questions, subject by subject.
 */
package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question

class SubjectGroup(id: String, name: String, val subjects: List<Subject>) : StudyObject(id, name, "", 0) {
    override fun getLogName(): String = "subject_groups"

    override fun challengeQuestions(): List<Question> = subjects.flatMap { it.challengeQuestions() }
}
