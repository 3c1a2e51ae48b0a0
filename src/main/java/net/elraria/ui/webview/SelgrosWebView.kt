/*
 * A WebView that tells a registered callback when the user over-scrolls against the bottom edge of
 * the content.
 */
package net.elraria.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class SelgrosWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var onScrollToBottomCallback: OnScrollToBottomCallback? = null

    companion object {
        const val INITIAL_Y_POSITION = 0
    }

    interface OnScrollToBottomCallback {
        fun onScrolledToBottom()
    }

    fun setOnScrolledToBottomCallback(callback: OnScrollToBottomCallback) {
        onScrollToBottomCallback = callback
    }

    /**
     * clampedY means the scroll hit a vertical limit, and a nonzero scrollY rules out the top
     * edge. So a clamp at scrollY 0 stays silent, while a clamp at 1500 fires the callback. It
     * fires again on every such over-scroll event.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedY) {
            if (onScrollToBottomCallback != null && scrollY != INITIAL_Y_POSITION) {
                onScrollToBottomCallback?.onScrolledToBottom()
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

    }
}
