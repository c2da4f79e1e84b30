/*
 * Holds ads for other apps, loaded from a string-array resource, and serves them filtered by ad
 * type and study screen. loadAds fills the shared list that getAdsFor and showAlertAd read, so
 * both return nothing until it has run. matchesAd holds the placement rule that getAdsFor applies
 * after the type check.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import jp.co.renmeto.quiz_kit.AppComponents
import jp.co.renmeto.quiz_kit.ad.AppHouseAd
import jp.co.renmeto.quiz_kit.ad.HouseAdType
import jp.co.renmeto.quiz_kit.dialog.HouseAdDialog
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.app_kit.DisplaySizeHelper

object HouseAdManager {
    /**
     * Process-wide list that loadAds appends to and never clears.
     */
    private var ads = ArrayList<AppHouseAd>()
    @JvmStatic
    fun getAdsFor(type: HouseAdType, studyObjectId: String, isOnTop: Boolean): ArrayList<AppHouseAd> {
        return ArrayList(ads.filter {
            // An ad of type All passes the type check for every requested type.
            if (it.type != type && it.type != HouseAdType.All) return@filter false
            matchesAd(it, studyObjectId, isOnTop)
        })
    }

    @JvmStatic
    fun loadAds(context: Context) {
        // Nothing is loaded when DisplaySizeHelper says other apps must be hidden, so the list
        // stays empty.
        if (DisplaySizeHelper.shouldHideOtherApps()) return
        val infoArray = context.resources.getStringArray(R.array.qk_feature_house_ad)
        for (info in infoArray) {
            val ad = AppHouseAd.createFrom(context, info)

            // Skips the ad whose id equals this app's own bundleID, so the app never advertises
            // itself.
            if (ad.id != AppComponents.config().bundleID) {
                ads.add(ad)
            }
        }

    }

    private fun matchesAd(ad: AppHouseAd, studyObjectId: String, isOnTop: Boolean): Boolean {

        // Example: for a request of "math" with isOnTop false, an ad listing "study" matches, and
        // so does an ad listing "math" with isOnTop false. An ad listing "math" with isOnTop true
        // does not match; && binds before ||.
        return if (studyObjectId == "challenge_list") {
            // The challenge list shows only ads that name it, and only in the top position.
            ad.studyObjectIDs.contains("challenge_list") && isOnTop
        } else {
            ad.studyObjectIDs.contains("study") && !isOnTop ||
                    ad.studyObjectIDs.contains(studyObjectId) && isOnTop == ad.isOnTop
        }
    }

    /**
     * アラート表示用広告を表示する
     */
    fun showAlertAd(activity: AppCompatActivity) {
        val alertAds = ads.filter { it.type == HouseAdType.Alert || it.type == HouseAdType.All }
        // With no Alert or All ads, no dialog is shown.
        if (alertAds.isEmpty()) return
        val ad = alertAds.random()
        val dialog = HouseAdDialog()
        dialog.setAd(ad)

        dialog.show(activity.supportFragmentManager)
    }

}
