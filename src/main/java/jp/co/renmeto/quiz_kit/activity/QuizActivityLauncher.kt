package jp.co.renmeto.quiz_kit.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallengeModel
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizStudyObject
import jp.co.renmeto.quiz_kit.model.StudyObject

/**
 * Starts challenges. The questions travel to ChallengeActivity as their ids.
 */
object QuizActivityLauncher {
    private const val EXTRA_NAME = "jp.co.renmeto.quiz_kit.challenge_name"
    private const val EXTRA_QUESTION_IDS = "jp.co.renmeto.quiz_kit.challenge_question_ids"

    /**
     * The quick start.
     */
    fun launch(activity: FragmentActivity, studyObject: QuizStudyObject) {
        startChallenge(activity, studyObject)
    }

    /**
     * A challenge on what the study object asks (a category, quiz, gallery, bookmarks or test quiz).
     */
    fun startChallenge(activity: FragmentActivity, studyObject: StudyObject) {
        startChallenge(activity, QuizChallengeModel(studyObject.name, studyObject.challengeQuestions()))
    }

    /**
     * Nothing starts for a model without questions.
     */
    fun startChallenge(activity: FragmentActivity, model: QuizChallengeModel) {
        if (model.questions.isEmpty()) return
        activity.startActivity(createIntent(activity, model))
    }

    fun createIntent(context: Context, model: QuizChallengeModel): Intent =
        Intent(context, ChallengeActivity::class.java)
            .putExtra(EXTRA_NAME, model.name)
            .putStringArrayListExtra(EXTRA_QUESTION_IDS, ArrayList(model.questions.map { it.id }))

    /**
     * The model an intent of createIntent stands for; null when none of its questions is known.
     */
    fun readModel(intent: Intent): QuizChallengeModel? {
        val byID = AppHolder.quizData().questions.associateBy { it.id }
        val questions = intent.getStringArrayListExtra(EXTRA_QUESTION_IDS).orEmpty().mapNotNull { byID[it] }
        if (questions.isEmpty()) return null
        return QuizChallengeModel(intent.getStringExtra(EXTRA_NAME).orEmpty(), questions)
    }
}
