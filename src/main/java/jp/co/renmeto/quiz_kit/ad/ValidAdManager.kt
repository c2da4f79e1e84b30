/*
 * Sets up the app's ads when the ad flag resource is on: it registers the ad networks, builds
 * every named ad spot, creates the app-open ad when that spot is enabled, and then tells Ad that
 * the spots exist. A subclass can add more networks through addOtherRegisterNetwork, which runs
 * after the built-in networks and before the spots are built. getAdvertisingInfo returns the
 * advertising ID, or "0" when it may not or cannot be used. openAdMobMediationTestSuite opens
 * AdMob's mediation test screen.
 */
package jp.co.renmeto.quiz_kit.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.ads.mediationtestsuite.MediationTestSuite
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import jp.co.renmeto.app_kit.DisplaySizeHelper
import jp.co.renmeto.app_kit.ad.Ad
import jp.co.renmeto.app_kit.ad.AdMobAdNetwork
import jp.co.renmeto.app_kit.ad.AdType
import jp.co.renmeto.app_kit.ad.AppKitAdNetwork
import jp.co.renmeto.app_kit.ad.AppLovinAdNetwork
import jp.co.renmeto.app_kit.ad.HouseAdAdNetwork
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.CommonActivity
import jp.co.renmeto.quiz_kit.activity.SplashActivity
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity
import jp.co.renmeto.quiz_kit.feature.GooglePlayPolicyFeature
import jp.co.renmeto.quiz_kit.service.ActionWithWallAd
import jp.co.renmeto.quiz_kit.study.StudyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

// 広告を表示
open class ValidAdManager(application: Application) : AdManager(application) {
    init {
        // When the resource is false, no network is registered and none of the spot fields are set
        // here.
        Ad.enabled = application.resources.getBoolean(R.bool.qk_ad_enabled)

        if (Ad.enabled) {
            // AdMobのアプリIDが設定されている場合のみAdMobを登録
            if (application.getString(R.string.qk_ad_network_AdMob_app_id).isNotEmpty()) {
                Ad.registerNetwork(AdMobAdNetwork(application))
            }
            Ad.registerNetwork(AppKitAdNetwork())
            Ad.registerNetwork(AppLovinAdNetwork())
            Ad.registerNetwork(HouseAdAdNetwork(application))
            // Subclass networks are registered before setAdSpots, so createAdSpot can already see
            // them.
            addOtherRegisterNetwork(application)
            // On a tablet every spot name gets this prefix, so the footer spot is looked up as
            // "school_mode_footer" instead of "footer".
            val prefix: String = if (DisplaySizeHelper.isTablet()) "school_mode_" else ""
            setAdSpots(application, prefix)

            // setAdSpots() 実行後でないと createAppOpenAd() 使えない
            if (appOpenAdSpot.enabled) {
                appOpenAd = appOpenAdSpot.adNetwork.createAppOpenAd(application, appOpenAdSpot)
            }

            // This runs last, once every spot and the optional app-open ad exist.
            Ad.adSpotCreated(application)
        }
    }

    // オーバーライド用(広告ネットワーク登録用)
    open fun addOtherRegisterNetwork(context: Context) {}

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so the
     * lookup is moved to the IO dispatcher.
     */
    override suspend fun getAdvertisingInfo(context: Context): String = withContext(Dispatchers.IO) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).apply {
                // This return leaves withContext from inside apply. Limited tracking gives "0",
                // and a null ID gives an empty string.
                return@withContext if (isLimitAdTrackingEnabled) "0" else id ?: ""
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            // GooglePlayService(Ads) not available
        } catch (e: GooglePlayServicesRepairableException) {
            // GooglePlayService(Ads) error
        } catch (e: IOException) {
            // GooglePlayService(Ads) connection error
        }
        // Reached only when Play Services is missing, needs repair or can't be reached, so callers
        // get the same "0" as for limited tracking.
        return@withContext "0"
    }

    // 広告スポット設定
    private fun setAdSpots(context: Context, adSpotPrefix: String) {
        // GooglePlayServiceの可否に関わらず広告スポットを生成(結果は使わない)
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application)
        // Each spot ties a screen class and a prefixed name to an ad format.
        splashInterstitialAdSpot = createAdSpot(SplashActivity::class.java, adSpotPrefix + "splash", AdType.INTERSTITIAL)
        appOpenAdSpot = createAdSpot(CommonActivity::class.java, adSpotPrefix + "app_open", AdType.APP_OPEN)
        moreAppsBannerAdSpot = createAdSpot(CommonActivity::class.java, adSpotPrefix + "more_apps", AdType.BANNER)
        footerBannerAdSpot = createAdSpot(CommonActivity::class.java, adSpotPrefix + "footer", AdType.BANNER)
        challengeResultBannerAdSpot = createAdSpot(ChallengeActivity::class.java, adSpotPrefix + "challenge_result", AdType.BANNER)
        challengeResult2BannerAdSpot = createAdSpot(ChallengeActivity::class.java, adSpotPrefix + "challenge_result2", AdType.BANNER)
        nextWallAdSpot = createAdSpot(ChallengeActivity::class.java, adSpotPrefix + "next", AdType.WALL)
        // In kids mode the AdMob kids configuration is applied, and the next-question wall action
        // gets the arguments 1 and 2 instead of 3 and 3.
        if (GooglePlayPolicyFeature.isKidsModeEnabled(context)) {
            AdMobAdNetwork.setKidsModeConfiguration()
            nextWallAction = ActionWithWallAd(nextWallAdSpot, 1, 2)
        } else {
            nextWallAction = ActionWithWallAd(nextWallAdSpot, 3, 3)
        }
        retryWallAdSpot = createAdSpot(ChallengeActivity::class.java, adSpotPrefix + "retry", AdType.WALL)
        // The retry wall action always uses 1 and 1, whatever the kids-mode setting.
        retryWallAction = ActionWithWallAd(retryWallAdSpot, 1, 1)
        finishInterstitialAdSpot = createAdSpot(StudyActivity::class.java, adSpotPrefix + "finish", AdType.INTERSTITIAL)
        movieRewardAdSpot = createAdSpot(ChallengeActivity::class.java, adSpotPrefix + "challenge_answer", AdType.MOVIE_REWARD)
        menuCellNative = createAdSpot(StudyActivity::class.java, adSpotPrefix + "menu_cell", AdType.NATIVE)
        menuCell2Native = createAdSpot(StudyActivity::class.java, adSpotPrefix + "menu_cell2", AdType.NATIVE)
    }

    /**
     * This launches AdMob's Mediation Test Suite on top of the given activity.
     */
    override fun openAdMobMediationTestSuite(activity: Activity) {
        MediationTestSuite.launch(activity)
    }
}
