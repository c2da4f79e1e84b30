/*
 * Shows one multiple-choice option for the shooter challenge and reacts to the first tap on it. A
 * tap locks the choice, paints a correct or wrong background with sounds and reports the touch.
 * placeAt moves the view so it is centred on a point and unlocks it, so it can be tapped again.
 */
package jp.co.renmeto.quiz_kit.challenge.shooter

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import jp.co.renmeto.quiz_kit.AppComponents
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.challenge.mc.ChoiceViewHolder
import jp.co.renmeto.quiz_kit.model.GR
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice
import jp.co.renmeto.quiz_kit.view.FontFitTextView

internal class ShooterChoiceViewHolder(view: RelativeLayout, descriptionViewId: Int) : ChoiceViewHolder<RelativeLayout>(view) {
    /**
     * The configured challenge typeface replaces the default only when one is set.
     */
    private val descriptionView = (view.findViewById<View>(descriptionViewId) as FontFitTextView).apply {
        val challengeTextTypeFace = AppComponents.config().challengeTextTypeFace
        if (challengeTextTypeFace != null) {
            typeface = challengeTextTypeFace
        }
    }
    /**
     * Set by the first accepted tap and cleared only by placeAt or setLocked(false), so one
     * placement takes one answer.
     */
    private var locked = false

    override fun bindChoice(choice: MCUserChoice) {
        view.setBackgroundResource(R.drawable.qk_shooter_challenge_choice_background)
        descriptionView.text = choice.description
    }

    override fun bindChallenge(challenge: Challenge) {
    }

    override fun clearState() {
    }

    override fun attachTouchListener() {
        view.setOnTouchListener { _, event ->
            if (event.action != MotionEvent.ACTION_DOWN) {
                return@setOnTouchListener false
            }
            if (!isInteractive) {
                return@setOnTouchListener false
            }
            if (isLocked()) {
                return@setOnTouchListener false
            }
            // Locking before the feedback makes every later down event on this placement return
            // early.
            locked = true

            // A null choice or a kind other than MARU or BATSU changes no background and plays no
            // sound, but is still locked and reported.
            if (currentChoice()?.answerKind === AnswerKind.MARU) {
                view.setBackgroundResource(R.drawable.qk_shooter_challenge_choice_answer_maru)
                GR.instance().oggSoundPlayer.play(R.raw.qk_challenge_user_io_button_input)
                GR.instance().oggSoundPlayer.play(R.raw.qk_challenge_question_answer_maru)
            } else if (currentChoice()?.answerKind === AnswerKind.BATSU) {
                view.setBackgroundResource(R.drawable.qk_shooter_challenge_choice_answer_batsu)
                GR.instance().oggSoundPlayer.play(R.raw.qk_challenge_user_io_button_batsu)
            }

            notifyTouchFinished()
            // Returning false leaves the event unconsumed for the view's own handling.
            false
        }
    }

    fun placeAt(x: Int, y: Int) {
        layoutCentered(x, y)
        locked = false
    }

    fun isLocked(): Boolean {
        return locked
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Uses the view's current size: with width 80 and height 40, centre (200, 100) gives bounds
     * 160, 80, 240, 120.
     */
    fun layoutCentered(x: Int, y: Int) {
        val viewX = x - view.width / 2
        val viewY = y - view.height / 2
        view.layout(viewX, viewY, viewX + view.width, viewY + view.height)
    }
}
