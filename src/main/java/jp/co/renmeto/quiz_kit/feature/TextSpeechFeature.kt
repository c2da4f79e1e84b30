/*
 * Decides whether speech features may be used, from resource switches and from whether the device
 * reports a microphone.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import android.content.pm.PackageManager
import jp.co.renmeto.quiz_kit.R

/**
 * 音声認識機能
 */
object TextSpeechFeature {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        val enabledResId = R.bool.qk_feature_text_speech_enabled
        val micUsable = context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
        // Both the resource and the microphone must be present, so devices without a microphone
        // never enable it.
        return context.resources.getBoolean(enabledResId) &&
                micUsable
    }

    @JvmStatic
    fun isQuestionMicrophoneEnabled(context: Context): Boolean {
        val resId = R.bool.qk_feature_text_speech_question_microphone_enabled
        // The question microphone depends on isEnabled, so it stays off on devices without a
        // microphone even when its own resource is true.
        return isEnabled(context) && context.resources.getBoolean(resId)
    }
}
