// Stand-in for the Firebase Remote Config backend, which cannot be reached here: the local source of
// remote values that FirebaseRemoteConfig.fetch reads. Tests and the start example fill it.
package com.google.firebase.remoteconfig

import java.util.concurrent.ConcurrentHashMap

object RemoteConfigServer {
    /**
     * The published values by key, as text, the way the backend sends them.
     */
    val values: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * How many fetches reached this source.
     */
    @Volatile
    var fetchCount = 0
        private set

    internal fun fetch(): Map<String, String> {
        fetchCount++
        return HashMap(values)
    }
}
