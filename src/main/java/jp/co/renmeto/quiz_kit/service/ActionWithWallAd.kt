package jp.co.renmeto.quiz_kit.service

import jp.co.renmeto.app_kit.ad.AdSpot

/**
 * A wall ad shown on adSpot between the user's actions (next quiz, retry). The counts are kept as
 * the ad manager sets them: the action that shows the first wall ad, and the actions between later
 * ones.
 */
class ActionWithWallAd(adSpot: AdSpot, val firstActionCount: Int, val actionInterval: Int)
