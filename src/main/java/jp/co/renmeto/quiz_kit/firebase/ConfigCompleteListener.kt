/*
 * Last step of the chain: after activation it rebuilds FirebaseRemoteConfigFeature.overrideValues
 * from the active values when that succeeded, and resumes the coroutine either way.
 */
package jp.co.renmeto.quiz_kit.firebase

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import jp.co.renmeto.quiz_kit.feature.FirebaseRemoteConfigFeature
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 成功したら FirebaseRemoteConfig の値を反映し、失敗してもそのまま処理続行
 */
internal class ConfigCompleteListener<TResult>(
    private val service: FirebaseService,
    private val context: Context,
    private val continuation: Continuation<Unit>,
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            FirebaseRemoteConfigFeature.overrideValues = service.buildRemoteConfigValues(context)
        }
        // Resumes on both outcomes, so fetchRemote returns even when activation fails.
        continuation.resume(Unit)
    }
}
