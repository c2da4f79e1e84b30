// Stand-in for AdSpot and AdType of the maker's helper library jp.co.renmeto.app_kit (its ad services
// are not rebuilt here): a named place for an ad of one type on one screen; it shows no ad.
package jp.co.renmeto.app_kit.ad

enum class AdType { INTERSTITIAL, APP_OPEN, BANNER, WALL, MOVIE_REWARD, NATIVE }

/**
 * The spot is served by the first registered network, and is on while ads are on and a network
 * serves it.
 */
class AdSpot(activityClass: Class<*>, val name: String, type: AdType) {
    val adNetwork: AdNetwork = Ad.networks.firstOrNull() ?: AdNetwork.NONE

    val enabled: Boolean get() = Ad.enabled && adNetwork !== AdNetwork.NONE
}
