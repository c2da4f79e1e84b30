// Stand-in for DisplaySizeHelper of the maker's helper library jp.co.renmeto.app_kit, which is not
// served: the screen and network facts the app asks for, read from the platform.
package jp.co.renmeto.app_kit

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.net.ConnectivityManager
import android.view.WindowManager

object DisplaySizeHelper {
    /**
     * Set by the app's host to hide the other apps of the maker (ads and more-apps cells).
     */
    var hideOtherApps = false

    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun shouldHideOtherApps(): Boolean = hideOtherApps

    @Suppress("DEPRECATION")
    fun displaySize(windowManager: WindowManager): Point {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        return size
    }
}
