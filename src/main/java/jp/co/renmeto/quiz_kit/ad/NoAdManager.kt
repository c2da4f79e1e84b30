package jp.co.renmeto.quiz_kit.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import jp.co.renmeto.app_kit.ad.Ad
import jp.co.renmeto.quiz_kit.util.DebugLog

/**
 * The ad manager of an app without ads (qk_ad_enabled false): ads are switched off, every spot
 * stays off and no ad ID is read.
 */
class NoAdManager(application: Application) : AdManager(application) {
    init {
        Ad.enabled = false
    }

    override suspend fun getAdvertisingInfo(context: Context): String = "0"

    override fun openAdMobMediationTestSuite(activity: Activity) {
        DebugLog.log("NoAdManager: ads are off, no mediation test suite")
    }
}
