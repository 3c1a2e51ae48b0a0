/*
 * Wraps an ExoPlayer in a PlayerView so a story video plays inside Compose. A player is built once
 * per videoURL and is released when the URL changes or the composable leaves. A listener turns
 * player states into MediaState callbacks, and separate effects push isPaused and isMuted into the
 * player and poll progress. The caller owns mediaState: this code reads it and reports changes
 * back, and its ready report depends on the caller storing the state it receives.
 */
package net.elraria.external.stories.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.delay
import net.elraria.models.dto.stories.configuration.MediaState

/**
 * Plays one story video with ExoPlayer. onVideoReady reports the length in seconds the first time
 * the video can play (and again after a reset to NOT_STARTED); onVideoProgress reports the played
 * fraction, 0 to 1, every 100 ms while playing; onVideoEnded fires at the end.
 */
@Composable
fun VideoPlayer(
    videoURL: String,
    mediaState: MediaState,
    onMediaStateChanged: (MediaState) -> Unit,
    onVideoReady: (MediaState, Double) -> Unit,
    onVideoProgress: (Float) -> Unit,
    onVideoEnded: () -> Unit,
    isPaused: Boolean,
    isMuted: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Callbacks and state are read through these, so the listener below always sees the latest
    // ones without being registered again.
    val currentMediaState by rememberUpdatedState(mediaState)
    val currentOnMediaStateChanged by rememberUpdatedState(onMediaStateChanged)
    val currentOnVideoReady by rememberUpdatedState(onVideoReady)
    val currentOnVideoProgress by rememberUpdatedState(onVideoProgress)
    val currentOnVideoEnded by rememberUpdatedState(onVideoEnded)

    // Keyed on the URL, so a new URL builds a new player; prepare starts buffering at once, but
    // playback begins only when playWhenReady is set below.
    val player = remember(videoURL) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoURL))
            prepare()
        }
    }

    // Keyed on the player, so the listener is added once per player, and the old player is removed
    // and released whenever a new one replaces it.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // STATE_READY comes back after each rebuffer or seek; reporting only while the
                    // caller still holds NOT_STARTED keeps onVideoReady from firing on each of
                    // those.
                    Player.STATE_READY -> if (currentMediaState == MediaState.NOT_STARTED) {
                        // Duration is in milliseconds, so 15500 ms becomes 15.5 seconds.
                        currentOnVideoReady(MediaState.READY, player.duration / MILLIS_IN_SECOND)
                    }
                    Player.STATE_ENDED -> {
                        // The state change is reported before onVideoEnded, in that order.
                        currentOnMediaStateChanged(MediaState.STOPPED)
                        currentOnVideoEnded()
                    }
                    else -> Unit
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Only the start of playback is reported; pausing produces no state callback.
                if (isPlaying) currentOnMediaStateChanged(MediaState.STARTED)
            }

            override fun onPlayerError(error: PlaybackException) {
                currentOnMediaStateChanged(MediaState.ERROR)
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    // Leaving the story resets the state to NOT_STARTED; the video then starts over on return.
    LaunchedEffect(mediaState) {
        // If the player is not ready yet, the STATE_READY branch of the listener sends the ready
        // report instead.
        if (mediaState == MediaState.NOT_STARTED && player.playbackState == Player.STATE_READY) {
            player.seekTo(0)
            currentOnVideoReady(MediaState.READY, player.duration / MILLIS_IN_SECOND)
        }
    }

    LaunchedEffect(isPaused) {
        // playWhenReady survives buffering: false pauses, and true resumes as soon as enough data
        // is loaded.
        player.playWhenReady = !isPaused
    }

    LaunchedEffect(isMuted) {
        player.volume = if (isMuted) 0f else 1f
    }

    // Keyed on the player, so the loop is cancelled and restarted with each new player; duration
    // must be above zero, since an unknown duration is negative. For example, 3000 ms of 12000 ms
    // gives 0.25.
    LaunchedEffect(player) {
        while (true) {
            val duration = player.duration
            if (player.isPlaying && duration > 0) {
                currentOnVideoProgress((player.currentPosition.toFloat() / duration).coerceIn(0f, 1f))
            }
            delay(PROGRESS_INTERVAL_MS)
        }
    }

    AndroidView(
        factory = {
            PlayerView(it).apply {
                useController = false
                // The factory runs once, so update points the same view at a new player after the
                // URL changes; useController false hides the built-in controls.
                this.player = player
            }
        },
        update = { it.player = player },
        modifier = modifier.fillMaxSize()
    )
}

private const val MILLIS_IN_SECOND = 1000.0
private const val PROGRESS_INTERVAL_MS = 100L
