package jp.co.renmeto.quiz_kit.study.view_model

import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.activity.QuizActivityLauncher
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.StudyObject
import jp.co.renmeto.quiz_kit.study.ClickLocker

/**
 * Base of the study screens' cells. The screen locks clickLocker on a tap and unlocks it when it
 * comes back to the front; a tap that opens nothing unlocks it itself.
 */
abstract class StudyObjectViewModel(
    private val clickLocker: ClickLocker,
    override val isCheckOnline: Boolean = false,
    @StringRes override val offlinePromptMessageResID: Int = 0
) : CellViewModel<StudyObject> {
    fun clickLocker(): ClickLocker = clickLocker

    /**
     * Plays the quiz selection sound and starts a challenge on studyObject's questions. Without
     * questions nothing starts.
     */
    protected fun startChallenge(activity: FragmentActivity, studyObject: StudyObject) {
        if (studyObject.questionsCount == 0) {
            clickLocker.unlock()
            return
        }
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectQuizResID())
        QuizActivityLauncher.startChallenge(activity, studyObject)
    }

    /**
     * Plays the study object selection sound and opens the next screen down.
     */
    protected fun openScreen(activity: FragmentActivity, intent: Intent) {
        GR.instance().oggSoundPlayer.play(AppHolder.style().selectStudyObjectResID())
        activity.startActivity(intent)
    }
}
