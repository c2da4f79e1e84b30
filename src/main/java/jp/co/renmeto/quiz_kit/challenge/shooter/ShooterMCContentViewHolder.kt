package jp.co.renmeto.quiz_kit.challenge.shooter

import android.os.Handler
import android.os.Looper
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * Shooter multiple choice: once the input view has slid in, the choices rise for SECONDS seconds;
 * a tap locks a choice, marks it and answers with it.
 */
internal class ShooterMCContentViewHolder(
    challengeActivity: ChallengeActivity
) : ShooterQuestionContentViewHolder(
    challengeActivity,
    R.layout.qk_challenge_shooter_mc_question_content,
    R.id.qk_challenge_question_description
) {
    private val inputView = userIOView() as ShooterMCQuestionUserInputView
    private val handler = Handler(Looper.getMainLooper())
    private var seconds = 0

    /**
     * The input view's animation takes one call a second and stops at the call after the last.
     */
    private val secondTick = object : Runnable {
        override fun run() {
            inputView.startAnimation()
            if (seconds++ < SECONDS) handler.postDelayed(this, 1000L)
        }
    }

    init {
        inputView.setChoiceViews(ChoiceHolder(containerView) { answerListener.onUserChoice(it) })
        inputView.setIterationCount(SECONDS)
    }

    /**
     * The input view places the choices from its size, so a question bound before the first
     * layout is bound again once the view has one.
     */
    private var boundBeforeLayout = false

    override fun bindQuestion(question: Question) {
        boundBeforeLayout = inputView.width == 0
        super.bindQuestion(question)
    }

    override fun onEnterAnimationEnd() {
        super.onEnterAnimationEnd()
        stopRising()
        if (boundBeforeLayout && inputView.width > 0) inputView.setQuestionWithChallenge(currentChallenge())
        seconds = 0
        secondTick.run()
    }

    override fun disableInput(question: Question) {
        super.disableInput(question)
        stopRising()
    }

    override fun onRecycle() {
        stopRising()
        super.onRecycle()
    }

    private fun stopRising() {
        handler.removeCallbacks(secondTick)
        inputView.stop()
    }

    companion object {
        const val SECONDS = 5
    }
}
