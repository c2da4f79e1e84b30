/*
 * Plays a question's sound on tap: each tap releases the previous MediaPlayer and starts a new one
 * on the asset at soundPath, and leaving the window releases it.
 */
package jp.co.renmeto.quiz_kit.challenge

import android.content.Context
import android.media.MediaPlayer
import androidx.appcompat.widget.AppCompatImageButton
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * Plays the sound of a question's description, an asset named by Question.soundPath; hidden for
 * questions without one.
 */
class PlaySoundImageButton(context: Context) : AppCompatImageButton(context) {
    private var soundPath = ""
    private var player: MediaPlayer? = null

    init {
        setImageResource(android.R.drawable.ic_lock_silent_mode_off)
        setOnClickListener { play() }
    }

    fun setQuestionForDescription(question: Question) {
        soundPath = question.soundPath
        visibility = if (soundPath.isBlank()) GONE else VISIBLE
    }

    private fun play() {
        if (soundPath.isBlank()) return
        // Releasing first stops a playing sound, so taps never overlap.
        player?.release()
        player = MediaPlayer().apply {
            // The asset descriptor is closed by use once the data source is set; prepare blocks
            // until the sound is ready.
            context.assets.openFd(soundPath).use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            prepare()
            start()
        }
    }

    override fun onDetachedFromWindow() {
        player?.release()
        // Cleared so a later play does not release the same player again.
        player = null
        super.onDetachedFromWindow()
    }
}
