package jp.co.renmeto.quiz_kit.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.Toast

/**
 * Debug output of the app: logcat lines and, in debuggable builds, short toasts.
 */
object DebugLog {
    private const val TAG = "QuizKit"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logFormat(context: Context, format: String, vararg args: Any?) {
        Log.d(TAG, context.packageName + ": " + String.format(format, *args))
    }

    /**
     * Shown in debuggable builds only.
     */
    fun toast(context: Context, message: String) {
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
