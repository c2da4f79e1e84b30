package jp.co.renmeto.quiz_kit.challenge.result

import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.AppHolder
import jp.co.renmeto.quiz_kit.model.challenge.Challenge

/**
 * What happens around a challenge's result screen: the external collaborator hears of the result
 * and of its end, and the promoter decides whether the review dialog is offered.
 */
class ChallengeResultInterstitial(private val promoter: Promoter) {

    interface Promoter {
        fun shouldPromote(challenge: Challenge): Boolean
    }

    fun onResultShown(activity: FragmentActivity, challenge: Challenge) {
        val collaborator = AppHolder.externalCollaborator()
        collaborator.onChallengeResult(activity, challenge)
        if (promoter.shouldPromote(challenge)) collaborator.openReviewDialog(activity)
    }

    fun onResultClosed(activity: FragmentActivity, challenge: Challenge) {
        AppHolder.externalCollaborator().onChallengeResultInterstitialDestroy(activity, challenge)
    }
}
