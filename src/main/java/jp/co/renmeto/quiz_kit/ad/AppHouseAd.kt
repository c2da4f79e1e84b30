package jp.co.renmeto.quiz_kit.ad

import android.content.Context
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.app_kit.resource.AppResUtil
import jp.co.renmeto.quiz_kit.ExternalLinkLauncher

/**
 * A house ad for another app, read from one qk_feature_house_ad item: tab-separated
 * "BundleID:<bundle ID>", "Type:All|Alert|Banner", "Title:…", "ShortTitle:…" (optional),
 * "Banner:<drawable name>", "StudyObjectIDs:a,b", "IsOnTop:true|false" and "URL:<store page>".
 */
class AppHouseAd private constructor(val info: String, fields: Map<String, String>, val bannerResourceId: Int) :
    HouseAd(fields["BundleID"] ?: "") {

    val type: HouseAdType = HouseAdType.valueOf(fields["Type"] ?: HouseAdType.Banner.name)
    val studyObjectIDs: List<String> = fields["StudyObjectIDs"]?.split(",")?.map { it.trim() } ?: emptyList()
    val isOnTop: Boolean = (fields["IsOnTop"] ?: "").toBoolean()
    private val title = fields["Title"] ?: ""
    private val shortTitle = fields["ShortTitle"] ?: ""
    private val url = fields["URL"] ?: ""

    /**
     * The short title when asked for and given, else the title.
     */
    fun getTitle(isShort: Boolean): String = if (isShort && shortTitle.isNotEmpty()) shortTitle else title

    /**
     * Opens the promoted app's page.
     */
    fun promote(activity: FragmentActivity) {
        ExternalLinkLauncher.openExternal(activity, url)
    }

    companion object {
        fun createFrom(context: Context, info: String): AppHouseAd {
            val fields = AppResUtil.parseBindItem(info)
            val banner = context.resources.getIdentifier(fields["Banner"] ?: "", "drawable", context.packageName)
            return AppHouseAd(info, fields, banner)
        }
    }
}
