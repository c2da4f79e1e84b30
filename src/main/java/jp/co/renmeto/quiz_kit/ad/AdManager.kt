package jp.co.renmeto.quiz_kit.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.app_kit.ad.AdType
import jp.co.renmeto.app_kit.ad.AppOpenAd
import jp.co.renmeto.quiz_kit.service.ActionWithWallAd

/**
 * The app's ad spots. Until a subclass sets them up, every spot is an unnamed one that stays off
 * while ads are off, and there is no app-open ad and no wall action.
 */
abstract class AdManager(val application: Application) {
    var splashInterstitialAdSpot = createAdSpot(Activity::class.java, "", AdType.INTERSTITIAL)
    var appOpenAdSpot = createAdSpot(Activity::class.java, "", AdType.APP_OPEN)
    var moreAppsBannerAdSpot = createAdSpot(Activity::class.java, "", AdType.BANNER)
    var footerBannerAdSpot = createAdSpot(Activity::class.java, "", AdType.BANNER)
    var challengeResultBannerAdSpot = createAdSpot(Activity::class.java, "", AdType.BANNER)
    var challengeResult2BannerAdSpot = createAdSpot(Activity::class.java, "", AdType.BANNER)
    var nextWallAdSpot = createAdSpot(Activity::class.java, "", AdType.WALL)
    var retryWallAdSpot = createAdSpot(Activity::class.java, "", AdType.WALL)
    var finishInterstitialAdSpot = createAdSpot(Activity::class.java, "", AdType.INTERSTITIAL)
    var movieRewardAdSpot = createAdSpot(Activity::class.java, "", AdType.MOVIE_REWARD)
    var menuCellNative = createAdSpot(Activity::class.java, "", AdType.NATIVE)
    var menuCell2Native = createAdSpot(Activity::class.java, "", AdType.NATIVE)

    var appOpenAd: AppOpenAd? = null
    var nextWallAction: ActionWithWallAd? = null
    var retryWallAction: ActionWithWallAd? = null

    /**
     * A spot named name for ads of type on screens of activityClass.
     */
    fun createAdSpot(activityClass: Class<*>, name: String, type: AdType): AdSpot = AdSpot(activityClass, name, type)

    /**
     * The advertising ID, or "0" when it may not or cannot be read.
     */
    abstract suspend fun getAdvertisingInfo(context: Context): String

    abstract fun openAdMobMediationTestSuite(activity: Activity)
}
