/*
 * Links the app to StudyCast. initConnection creates the shared connection when the feature is on,
 * and handleIntent stores a user key from a matching deep link. openSettingsAfterLink then opens
 * the settings screen once. Calls must come in this order, since handleIntent does nothing while
 * the connection is null.
 */
package jp.co.renmeto.quiz_kit.feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.activity.SettingsActivity

object StudyCastFeature {
    /**
     * スタディキャストとの接続を担当
     */
    var connection: StudyCastConnection? = null; private set

    /**
     * 連携で得られたユーザーキーが処理できたかを示す
     */
    private var userKeyReceived = false
    val isUserKeyReceived: Boolean get() = userKeyReceived

    fun openSettingsAfterLink(activity: Activity) {
        // The flag is cleared first, so settings opens only once for each received key.
        if (userKeyReceived) {
            userKeyReceived = false
            SettingsActivity.start(activity)
        }
    }

    /**
     * 有効かどうか
     */
    fun isEnabled(context: Context): Boolean {
        // Needs API 26 or higher as well as the resource switch.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
                context.resources.getBoolean(R.bool.qk_feature_study_cast_connection_enabled)
    }

    /**
     * シングルトンの接続クラスを初期化する
     */
    fun initConnection(applicationContext: Context) {
        if (isEnabled(applicationContext)) {
            connection = StudyCastConnection(applicationContext)
        }
    }

    /**
     * インテからの連携情報を処理する
     */
    fun handleIntent(intent: Intent?) {
        val con = connection ?: return
        val uri = intent?.data ?: return
        val scheme = uri.scheme
        // The scheme is matched as a substring, so any scheme that contains studycast passes.
        val noStudyCastLink = scheme == null || !scheme.contains("studycast")
        if (noStudyCastLink) {
            return
        }
        // The userKey query parameter is passed even when it is absent, and the flag is set either
        // way.
        con.saveUserKey(uri.getQueryParameter("userKey"))
        userKeyReceived = true
    }
}
