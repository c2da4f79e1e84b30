/*
 * Second step: when the settings are applied it fetches from the server, where the minimum
 * interval in seconds lets a recent cached fetch be reused, and passes on to
 * ConfigActivateListener.
 */
package jp.co.renmeto.quiz_kit.firebase

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 設定値の適用が失敗したら本処理は中止
 * 成功したら次の「FirebaseRemoteConfig サーバーからの取得」処理へ
 */
internal class ConfigMinIntervalListener<TResult>(
    private val remoteConfig: FirebaseRemoteConfig,
    private val minimumFetchIntervalSeconds: Long,
    private val continuation: Continuation<Unit>,
    private val service: FirebaseService,
    private val context: Context,
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            remoteConfig.fetch(minimumFetchIntervalSeconds)
                .addOnCompleteListener(
                    ConfigActivateListener(
                        remoteConfig,
                        continuation,
                        service,
                        context
                    )
                )
        } else {
            // Resuming here ends the chain without fetching, and overrideValues keeps its earlier
            // contents.
            continuation.resume(Unit)
        }
    }
}
