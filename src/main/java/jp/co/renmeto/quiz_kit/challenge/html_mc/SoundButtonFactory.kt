package jp.co.renmeto.quiz_kit.challenge.html_mc

import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.challenge.PlaySoundImageButton

/**
 * Makes the button that plays a question's description sound in an HTML question.
 */
object SoundButtonFactory {
    fun create(activity: ChallengeActivity): PlaySoundImageButton = PlaySoundImageButton(activity)
}
