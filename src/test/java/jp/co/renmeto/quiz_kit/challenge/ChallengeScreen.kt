/*
 * Wraps a Robolectric-built ChallengeActivity so tests can work one challenge from start to
 * result. The primary constructor builds and sets up the activity from an intent, and the
 * secondary one builds that intent from a category ID. After every step that changes the screen,
 * idle() advances the main looper so that posted and delayed work runs. The holder, question and
 * answerMark getters read the activity again on every access, so after each idle they describe
 * whichever question is current.
 */
package jp.co.renmeto.quiz_kit.challenge

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.QuizActivityLauncher
import jp.co.renmeto.quiz_kit.component.challenge.quiz.model.QuizChallengeModel
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives ChallengeActivity the way a user does: started with the launcher's intent, answered
 * through the views of the question view on screen.
 */
class ChallengeScreen(intent: Intent) {
    /**
     * The category must exist in AppHolder.quizData(); an unknown ID fails at `!!` before any
     * activity is built. The model gets the category's name and its challengeQuestions().
     */
    constructor(categoryID: String) : this(
        QuizActivityLauncher.createIntent(
            RuntimeEnvironment.getApplication(),
            AppHolder.quizData().findQuizCategoryByID(categoryID)!!.let { QuizChallengeModel(it.name, it.challengeQuestions()) }
        )
    )

    /**
     * setup() takes the activity through its start-up lifecycle to resumed and visible before any
     * view is read.
     */
    val activity: ChallengeActivity = Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup().get()

    /**
     * Reading this before a question holder exists fails at `!!`.
     */
    val holder: QuestionContentViewHolder get() = activity.currentHolder!!
    val question: Question get() = activity.currentChallenge().currentQuestion
    val answerMark: ImageView get() = activity.findViewById(R.id.qk_challenge_answer_mark)

    /**
     * Runs once so that the first question's posted work has finished before a test reads holder
     * or question.
     */
    init {
        idle()
    }

    /**
     * Advances the main looper's clock by the given seconds (1 by default) and runs the tasks that
     * fall due.
     */
    fun idle(seconds: Long = 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * Checks that the answer just given is marked kind, then taps next.
     */
    fun expectMarkedAndGoOn(kind: AnswerKind) {
        // Idles first so that the work posted by the answer click has run before the checks.
        idle()
        assertEquals(View.VISIBLE, answerMark.visibility)
        // MARU expects the ok drawable; any other kind expects the ng one.
        val mark = if (kind == AnswerKind.MARU) R.drawable.qk_challenge_result_question_answer_ok else R.drawable.qk_challenge_result_question_answer_ng
        assertEquals(mark, shadowOf(answerMark.drawable).createdFromResId)
        // last() is the choice just recorded and throws if no choice was recorded.
        assertEquals(kind, activity.currentChallenge().userChoices.last().answerKind)
        val sounds = shadowOf(GR.instance().oggSoundPlayer.soundPool)
        // A right answer must have played the maru sound, while a wrong one passes if any of the
        // three batsu sounds played.
        val judged = if (kind == AnswerKind.MARU) listOf(R.raw.qk_challenge_question_answer_maru)
        else listOf(R.raw.qk_challenge_question_answer_batsu, R.raw.qk_challenge_user_io_button_batsu, R.raw.qk_challenge_user_io_button_input_result_batsu)
        assertTrue(judged.any { sounds.wasResourcePlayed(it) })
        // Clears the record of played sounds so the next call sees only the next answer's sounds;
        // otherwise an earlier sound could satisfy that check.
        sounds.clearPlayed()
        // After the click and idle, either the next question or the result is on screen.
        activity.findViewById<View>(R.id.qk_challenge_next_button).performClick()
        idle()
    }

    /**
     * True only when the result view is VISIBLE, not merely present in the layout.
     */
    val resultShown: Boolean
        get() = activity.findViewById<View>(R.id.qk_challenge_result).visibility == View.VISIBLE

    val resultImageResID: Int
        get() = shadowOf(activity.findViewById<ImageView>(R.id.qk_challenge_result_image).drawable).createdFromResId

    /**
     * The views of type under root (the question's content by default), in layout order.
     */
    fun <T : View> views(type: Class<T>, root: View = holder.containerView): List<T> = when {
        // Walks the tree depth first in child order. A matching view is returned without looking
        // into its children, so a match nested inside another match is not listed. The cast cannot
        // fail because isInstance has already held.
        type.isInstance(root) -> listOf(type.cast(root)!!)
        // A ViewGroup contributes its children's matches in index order, and a view that is
        // neither a match nor a group contributes none.
        root is ViewGroup -> (0 until root.childCount).flatMap { views(type, root.getChildAt(it)) }
        else -> emptyList()
    }
}
