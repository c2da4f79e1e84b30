package jp.co.renmeto.quiz_kit

import android.content.Context
import android.graphics.Typeface
import jp.co.renmeto.quiz_kit.model.challenge.Challenge

/**
 * Settings of the app that the screens read: its bundle ID, the typeface of challenge texts and
 * how the app names things.
 */
class AppConfig(val bundleID: String, val challengeTextTypeFace: Typeface?, val appType: AppType)

/**
 * Facts about the installed app.
 */
class AppInfo(val bundleID: String)

class AppType {
    /**
     * The index shown over a question, "Q1" for the first.
     */
    fun getChallengeQuestionIndexString(context: Context, challenge: Challenge): CharSequence {
        return "Q" + (challenge.status.index + 1)
    }
}
