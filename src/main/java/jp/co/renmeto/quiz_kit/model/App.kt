package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * The whole app as a study object. hasStudyApp opens the all-groups screen first,
 * hasStudySubjectGroup the screen of the first group.
 */
class App(id: String, name: String, val hasStudyApp: Boolean, val hasStudySubjectGroup: Boolean, val subjectGroups: List<SubjectGroup>) :
    StudyObject(id, name, "", 0) {

    val subjects: List<Subject> = subjectGroups.flatMap { it.subjects }

    override fun challengeQuestions(): List<Question> = subjects.flatMap { it.challengeQuestions() }
}
