// Stand-in for Ad of the maker's helper library jp.co.renmeto.app_kit (its ad services are not
// rebuilt here): the switch and the registered networks; no network shows an ad.
package jp.co.renmeto.app_kit.ad

import android.app.Application
import android.util.Log

object Ad {
    var enabled = false

    private val registered = mutableListOf<AdNetwork>()

    /**
     * The networks in the order they were registered.
     */
    val networks: List<AdNetwork> get() = registered.toList()

    /**
     * Registers network, replacing an earlier one of the same class.
     */
    fun registerNetwork(network: AdNetwork) {
        registered.removeAll { it.javaClass == network.javaClass }
        registered.add(network)
    }

    /**
     * Told once the app has created all its spots; the stand-in loads no ad for them.
     */
    fun adSpotCreated(application: Application) {
        Log.i("Ad", "spots created for ${application.packageName} with ${registered.map { it.name }}")
    }
}
