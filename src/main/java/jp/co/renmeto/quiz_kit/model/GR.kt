package jp.co.renmeto.quiz_kit.model

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import jp.co.renmeto.quiz_kit.QuizApplication

/**
 * Shared resources of the running app; for now its sound player.
 */
object GR {
    val oggSoundPlayer: OggSoundPlayer by lazy { OggSoundPlayer(QuizApplication.current()) }

    fun instance(): GR = this

    /**
     * Plays the raw ogg resources; one not loaded ahead is loaded on its first play.
     */
    class OggSoundPlayer(private val context: Context) {
        internal val soundPool = SoundPool.Builder().setMaxStreams(4)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build()
        private val soundIDs = HashMap<Int, Int>()

        /**
         * Loads ahead the sounds that must play at once, such as the style's required ones.
         */
        fun load(resIDs: IntArray) {
            resIDs.forEach { resID -> soundIDs.getOrPut(resID) { soundPool.load(context, resID, 1) } }
        }

        fun play(resID: Int) {
            val soundID = soundIDs.getOrPut(resID) { soundPool.load(context, resID, 1) }
            soundPool.play(soundID, 1f, 1f, 1, 0, 1f)
        }
    }
}
