package sound

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import android.util.SparseIntArray
import com.talnolin.meltefen.game.R

/**
 * Plays the short game sounds through one SoundPool (loaded once by NavHostActivity) and holds the
 * one music player that the screens start, pause and stop.
 */
class SoundManager(val context: Context) {
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Keys are raw resource ids. A missing key gives 0, so play returns 0 for that sound.
     */
    val loadedSoundIds = SparseIntArray()
    val soundPool: SoundPool by lazy {
        // At most four sounds play at once; a fifth may stop one already playing.
        SoundPool.Builder().setMaxStreams(4).setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()
        ).build()
    }

    /** Returns the stream id, 0 when the sound is not loaded. */
    fun play(soundResId: Int): Int = soundPool.play(loadedSoundIds.get(soundResId), 1f, 1f, 1, 0, 1f)

    companion object {
        @JvmField
        val soundResIds = listOf(R.raw.beep, R.raw.card_fail_sound, R.raw.card_hit_sound, R.raw.start, R.raw.timer_start)
    }
}
