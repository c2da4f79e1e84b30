package jp.co.renmeto.quiz_kit.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.renmeto.quiz_kit.ad.AppHouseAd

/**
 * Shows a house ad's banner under its title; OK promotes the ad. The ad is kept in the arguments
 * as its item text, so a recreated dialog shows it again.
 */
class HouseAdDialog : DialogFragment() {
    fun setAd(ad: AppHouseAd) {
        arguments = Bundle().apply { putString(ARG_AD_INFO, ad.info) }
    }

    fun show(manager: FragmentManager) = show(manager, TAG)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ad = AppHouseAd.createFrom(requireContext(), requireArguments().getString(ARG_AD_INFO) ?: "")
        val banner = ImageView(requireContext()).apply {
            setImageResource(ad.bannerResourceId)
            adjustViewBounds = true
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(ad.getTitle(false))
            .setView(banner)
            .setPositiveButton(android.R.string.ok) { _, _ -> ad.promote(requireActivity()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private companion object {
        const val ARG_AD_INFO = "house_ad_info"
        const val TAG = "house_ad"
    }
}
