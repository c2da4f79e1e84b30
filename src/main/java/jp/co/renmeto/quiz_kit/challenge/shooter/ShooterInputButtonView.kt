package jp.co.renmeto.quiz_kit.challenge.shooter

import android.content.Context
import android.util.AttributeSet
import jp.co.renmeto.quiz_kit.challenge.button.InputButtonView

/**
 * An input button of the shooter button view; a tap goes to its owner.
 */
class ShooterInputButtonView(context: Context, attrs: AttributeSet?) : InputButtonView(context, attrs) {
    private var owner: ShooterButtonUserIOView? = null

    fun setOwner(owner: ShooterButtonUserIOView) {
        this.owner = owner
    }

    override fun onTapped() {
        owner?.onInputButtonTapped(this)
    }
}
