/*
 * Reads the kids-mode switch from a boolean resource, so each build's resources decide it and no
 * state is kept.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R

object GooglePlayPolicyFeature {
    /**
     * キッズモードを有効にするか
     */
    @JvmStatic
    fun isKidsModeEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.qk_feature_google_play_policy_kids_mode_enabled)
    }
}
