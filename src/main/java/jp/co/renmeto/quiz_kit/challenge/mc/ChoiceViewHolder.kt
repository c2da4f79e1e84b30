package jp.co.renmeto.quiz_kit.challenge.mc

import android.view.View
import jp.co.renmeto.quiz_kit.challenge.shooter.ChoiceHolder
import jp.co.renmeto.quiz_kit.model.challenge.Challenge
import jp.co.renmeto.quiz_kit.model.question.MCUserChoice

/**
 * One choice of a multiple-choice question in its view. A tap on it, while it is interactive,
 * reports its current choice to the listener and the choice holder it is attached to.
 */
abstract class ChoiceViewHolder<V : View>(val view: V) {

    interface MCChoiceListener {
        fun onChoiceSelected(userChoice: MCUserChoice)
    }

    private var currentChoice: MCUserChoice? = null
    private var listener: MCChoiceListener? = null
    private var choiceHolder: ChoiceHolder? = null

    var isInteractive = true
        private set

    fun currentChoice(): MCUserChoice? = currentChoice

    /**
     * Shows the choice and makes it the one a tap reports.
     */
    fun bindUserChoice(userChoice: MCUserChoice) {
        currentChoice = userChoice
        bindChoice(userChoice)
    }

    abstract fun bindChoice(userChoice: MCUserChoice)

    fun setChoiceListener(listener: MCChoiceListener) {
        this.listener = listener
        attachTouchListener()
    }

    fun attachTo(holder: ChoiceHolder) {
        choiceHolder = holder
        attachTouchListener()
    }

    fun setChoiceEnabled(enabled: Boolean) {
        isInteractive = enabled
        view.isEnabled = enabled
    }

    /**
     * Reports the current choice; nothing when none is bound or the holder is not interactive.
     */
    fun notifyTouchFinished() {
        val choice = currentChoice ?: return
        if (!isInteractive) return
        listener?.onChoiceSelected(choice)
        choiceHolder?.onChoiceSelected(choice)
    }

    /**
     * Gives the view its measured size at its current position; views placed by hand keep their
     * place through a layout pass.
     */
    fun layout() {
        view.layout(view.left, view.top, view.left + view.measuredWidth, view.top + view.measuredHeight)
    }

    /**
     * Forgets the choice once its question is over.
     */
    fun recycle() {
        currentChoice = null
        clearState()
    }

    open fun reload() {
        view.invalidate()
    }

    open fun bindChallenge(challenge: Challenge) {
        onChallengeChanged(challenge)
    }

    open fun onChallengeChanged(challenge: Challenge) {}

    open fun clearState() {}

    open fun attachTouchListener() {
        view.setOnClickListener { notifyTouchFinished() }
    }
}
