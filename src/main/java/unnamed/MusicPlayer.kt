/*
 * Keeps one MediaPlayer reference. play makes a new player and starts it once asynchronous
 * preparation ends; release frees the player and drops the reference.
 */
package unnamed

import android.media.MediaPlayer
import java.io.IOException

/**
 * Plays one song at a time from its URL through MediaPlayer.
 */
object MusicPlayer {
    private var player: MediaPlayer? = null

    /** Plays [url] and calls [onCompletion] at its end; with [replace] the song playing now is released first. */
    fun play(url: String, onCompletion: MediaPlayer.OnCompletionListener, replace: Boolean) {
        if (replace) {
            release()
        }
        val mediaPlayer = MediaPlayer()
        // The reference is set before setup, so a setup failure can free this new player through
        // release.
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener(onCompletion)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            release()
        }
    }

    fun pause() {
        // Does nothing when there is no player or it is not playing, so pause and stop are only
        // called while it plays.
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun stop() {
        player?.takeIf { it.isPlaying }?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
