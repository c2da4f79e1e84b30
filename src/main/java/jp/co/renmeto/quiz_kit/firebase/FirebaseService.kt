/*
 * Initializes Firebase and loads remote config for the app. fetchRemote suspends until the
 * listener chain of defaults, settings, fetch and activate resumes it. It returns at once when the
 * feature is disabled. buildRemoteConfigValues produces the map that ConfigCompleteListener stores
 * as FirebaseRemoteConfigFeature.overrideValues.
 */
package jp.co.renmeto.quiz_kit.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.feature.FirebaseRemoteConfigFeature
import jp.co.renmeto.quiz_kit.service.IDService
import jp.co.renmeto.quiz_kit.R
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.resume

internal class FirebaseService : IDService {

    override val isCallFetchRemote: Boolean
        get() = true

    override fun init(
        application: QuizApplication,
        context: Context,
    ) {
        FirebaseApp.initializeApp(context)
    }

    override suspend fun fetchRemote(context: Context) {
        // suspendCoroutine returns only when a listener in the chain resumes the continuation,
        // whether the chain succeeds or fails.
        return suspendCoroutine { continuation ->
            if (!FirebaseRemoteConfigFeature.isEnabled(context)) {
                // 本機能が利用可能な状態でない場合は IDService の処理は実行しない
                continuation.resume(Unit)
            } else {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                // デフォルトのRemoteConfig値
                remoteConfig.setDefaultsAsync(R.xml.qk_feature_firebase_remote_config_defaults)
                    // 3600秒間はキャッシュを使う
                    .addOnCompleteListener(ConfigFetchListener(remoteConfig, continuation, 3600L, this, context))
            }
        }
    }

    /**
     * ローカルの値のキーごとに FirebaseRemoteConfig の値を取得して連想配列にする
     */
    fun buildRemoteConfigValues(context: Context): Map<String, Any> {
        // Only keys present locally are read, so a key that exists only on the server is left out.
        val localValues = FirebaseRemoteConfigFeature.getValues(context)
        val values = mutableMapOf<String, Any>()
        values.putAll(localValues)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        for ((k, v) in localValues) {
            // The local value's type picks the getter, e.g. a local false reads getBoolean, and
            // any other type, numbers included, is replaced by the remote string.
            values[k] = when (v) {
                is Boolean -> remoteConfig.getBoolean(k)
                else -> remoteConfig.getString(k)
            }
        }
        return values
    }
}
