package jp.co.renmeto.quiz_kit.service

import android.content.Context
import jp.co.renmeto.quiz_kit.QuizApplication

/**
 * The service that identifies the app to its backend and fetches the remote settings.
 */
interface IDService {
    /**
     * Whether the app calls fetchRemote at start.
     */
    val isCallFetchRemote: Boolean

    fun init(application: QuizApplication, context: Context)

    suspend fun fetchRemote(context: Context)
}
