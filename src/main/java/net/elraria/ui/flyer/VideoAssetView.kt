/*
 * Plays a muted, looping video from a URL in a frame layout, using an ExoPlayer bound to a
 * PlayerView that has no controller. The player exists only while the view is attached.
 * setVideoUrl stores the URL and prepares it at once if attached, and otherwise onAttachedToWindow
 * prepares it. Detaching releases the player and clears isPrepared, so the next attach builds a
 * new one. Window visibility and pause or resume only toggle playWhenReady.
 */
package net.elraria.ui.flyer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

class VideoAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var playerView: PlayerView? = null
    private var exoPlayer: ExoPlayer? = null
    private var videoUrl: String? = null
    /**
     * True only while exoPlayer holds a player built for videoUrl; releasePlayer resets it.
     */
    private var isPrepared: Boolean = false

    init {
        setupPlayerView()
    }

    private fun setupPlayerView() {
        playerView = PlayerView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            useController = false
            // Not clickable or focusable, so it does not take clicks or focus away from the views
            // around it.
            isClickable = false
            isFocusable = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        addView(playerView)
    }

    fun setVideoUrl(url: String) {
        if (videoUrl == url && isPrepared) {
            // Already prepared with same URL, just resume
            exoPlayer?.playWhenReady = true
            return
        }

        videoUrl = url
        isPrepared = false

        if (isAttachedToWindow) {
            preparePlayer()
        }
    }

    private fun preparePlayer() {
        val url = videoUrl ?: return

        // Any earlier player is freed before a new one is built, so at most one ExoPlayer is held
        // at a time.
        releasePlayer()

        exoPlayer = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f // Muted

            setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            prepare()
            playWhenReady = true
        }

        playerView?.player = exoPlayer
        isPrepared = true
    }

    private fun releasePlayer() {
        exoPlayer?.apply {
            stop()
            release()
        }
        exoPlayer = null
        playerView?.player = null
        isPrepared = false
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun resume() {
        exoPlayer?.playWhenReady = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (videoUrl != null && !isPrepared) {
            preparePlayer()
        } else {
            // Reached when the player is already prepared or when no URL is set; in the second
            // case exoPlayer is null and this does nothing.
            resume()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            VISIBLE -> resume()
            INVISIBLE, GONE -> pause()
        }
    }

    companion object {
        private val VIDEO_EXTENSIONS = listOf(".mp4", ".webm", ".mov", ".m4v")

        @JvmStatic
        fun isVideoUrl(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val lowercaseUrl = url.lowercase()
            return VIDEO_EXTENSIONS.any { ext ->
                lowercaseUrl.endsWith(ext) || lowercaseUrl.contains("$ext?")
            }
        }
    }
}
