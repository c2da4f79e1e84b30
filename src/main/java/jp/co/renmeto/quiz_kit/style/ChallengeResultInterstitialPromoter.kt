package jp.co.renmeto.quiz_kit.style

import jp.co.renmeto.quiz_kit.challenge.result.ChallengeResultInterstitial
import jp.co.renmeto.quiz_kit.model.challenge.Challenge

/**
 * Offers the review dialog after a perfect result only.
 */
class ChallengeResultInterstitialPromoter : ChallengeResultInterstitial.Promoter {
    override fun shouldPromote(challenge: Challenge): Boolean = challenge.result?.level == Challenge.MAX_LEVEL
}
