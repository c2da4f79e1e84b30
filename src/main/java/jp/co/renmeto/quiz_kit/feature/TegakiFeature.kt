/*
 * Turns the default recognition-level string resource into a TegakiRecognitionLevel.
 */
package jp.co.renmeto.quiz_kit.feature

import android.content.Context
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.TegakiRecognitionLevel

object TegakiFeature {

    @JvmStatic
    fun getDefaultRecognitionLevel(context: Context): TegakiRecognitionLevel {
        val levelString = context.getString(R.string.qk_feature_tegaki_default_tegaki_recognition_level)
        // Only the exact string "low" gives LOW; any other value, including a different letter
        // case, falls back to MIDDLE.
        return if (levelString == "low") {
            TegakiRecognitionLevel.LOW
        } else {
            TegakiRecognitionLevel.MIDDLE
        }
    }
}
