// Stand-in for MediationTestSuite of the Google Mobile Ads mediation test suite
// (com.google.android.ads:mediation-test-suite), an ad service that is not served here: launch opens
// nothing and shows no ad; it logs and records the launch.
package com.google.android.ads.mediationtestsuite

import android.content.Context
import android.util.Log

object MediationTestSuite {
    /**
     * The contexts the suite was launched from, in order.
     */
    val launches: MutableList<Context> = mutableListOf()

    @JvmStatic
    fun launch(context: Context) {
        Log.i("MediationTestSuite", "launched from ${context.javaClass.name}")
        launches.add(context)
    }
}
