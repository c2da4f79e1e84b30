/*
 * First step after the defaults are set: when that succeeds it applies settings with a two-second
 * fetch timeout and passes the minimum fetch interval along to ConfigMinIntervalListener. Every
 * branch either hands the continuation to the next listener or resumes it, so the waiting
 * coroutine resumes once.
 */
package jp.co.renmeto.quiz_kit.firebase

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * デフォルト値の設定が失敗したら本処理は中止
 * 成功したら次の設定値(ConfigSettings)の適用処理へ
 */
internal class ConfigFetchListener<TResult>(
    private val remoteConfig: FirebaseRemoteConfig,
    private val continuation: Continuation<Unit>,
    private val minimumFetchIntervalSeconds: Long,
    private val service: FirebaseService,
    private val context: Context,
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {

            // Only the fetch timeout is set here; the minimum interval is applied later as the
            // argument to fetch.
            remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(2L).build())
                .addOnCompleteListener(
                    ConfigMinIntervalListener(
                        remoteConfig,
                        minimumFetchIntervalSeconds,
                        continuation,
                        service,
                        context
                    )
                )
        } else {
            // A failure to set the defaults ends the chain early with no values changed.
            continuation.resume(Unit)
        }
    }
}
