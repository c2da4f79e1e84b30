package jp.co.renmeto.quiz_kit.util

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * Debug output of the app: logcat lines and short toasts.
 */
object DebugLog {
    private const val TAG = "QuizKit"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logFormat(context: Context, format: String, vararg args: Any?) {
        Log.d(TAG, context.packageName + ": " + String.format(format, *args))
    }

    fun toast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
