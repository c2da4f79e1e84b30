package jp.co.renmeto.quiz_kit.external_collaboration

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.model.challenge.Challenge

/**
 * The hooks through which the app works with the maker's other apps and services: opening their
 * apps, review prompts, and the app's lifecycle and challenge events.
 */
interface ExternalCollaborator {
    fun init(context: Context)
    fun finish(context: Context)
    fun openMoreApplications(context: Context)
    fun onCreateAtSplash(context: Context, caller: FragmentActivity)
    fun onCreateAtStudy(context: Context, caller: FragmentActivity)
    fun onResume(caller: Activity)
    fun onPause(caller: Activity)
    fun onStart(caller: Activity)
    fun openReviewDialog(activity: FragmentActivity)
    fun onChallengeResult(context: Context, challenge: Challenge)
    fun onChallengeResultInterstitialDestroy(activity: FragmentActivity, challenge: Challenge)
}
