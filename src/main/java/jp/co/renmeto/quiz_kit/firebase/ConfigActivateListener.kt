/*
 * Third step of the remote config chain: when the fetch succeeds it activates the fetched values
 * and hands the continuation to ConfigCompleteListener.
 */
package jp.co.renmeto.quiz_kit.firebase

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 「FirebaseRemoteConfig サーバーからの取得」が失敗したら本処理は中止
 * 成功したら次の処理へ
 */
internal class ConfigActivateListener<TResult>(
    private val remoteConfig: FirebaseRemoteConfig,
    private val continuation: Continuation<Unit>,
    private val service: FirebaseService,
    private val context: Context,
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            remoteConfig.activate()
                .addOnCompleteListener(
                    ConfigCompleteListener(
                        service,
                        context,
                        continuation
                    )
                )
        } else {
            // A failed fetch resumes the waiting coroutine without activating, so the values
            // already in use stay in place.
            continuation.resume(Unit)
        }
    }
}
