// Stand-in for the ad networks of the maker's helper library jp.co.renmeto.app_kit (AdMob, the maker's
// own, AppLovin and house ads); their ad services are not rebuilt here, so no network shows an ad.
package jp.co.renmeto.app_kit.ad

import android.app.Application

/**
 * Base of the networks: the app-open ad it makes shows nothing.
 */
open class AdNetwork(val name: String) {
    open fun createAppOpenAd(application: Application, adSpot: AdSpot): AppOpenAd = AppOpenAd()

    companion object {
        /**
         * Serves the spots made while no network is registered; such spots are off.
         */
        val NONE = AdNetwork("none")
    }
}

/**
 * The app-open ad of a spot; it loads and shows no ad.
 */
class AppOpenAd

class AdMobAdNetwork(application: Application) : AdNetwork("AdMob") {
    companion object {
        /**
         * Sets the child-directed (kids) request configuration, which this stand-in has no use for.
         */
        @JvmStatic
        fun setKidsModeConfiguration() {}
    }
}

class AppKitAdNetwork : AdNetwork("AppKit")

class AppLovinAdNetwork : AdNetwork("AppLovin")

class HouseAdAdNetwork(application: Application) : AdNetwork("HouseAd")
