package net.elraria.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import net.elraria.R
import net.elraria.remote.HEADER_VERSION_VALUE
import net.elraria.remote.HeadersInterceptor.Companion.HEADER_VERSION_NAME

/**
 * Loads the image at url with the header the API client sends on every call. A null or empty url
 * loads nothing, so the request shows its fallback, error or placeholder drawable.
 */
fun RequestManager.loadWithHeaders(url: String?): RequestBuilder<Drawable> =
    asDrawable().loadWithHeaders(url)

fun RequestBuilder<Drawable>.loadWithHeaders(url: String?): RequestBuilder<Drawable> =
    if (url.isNullOrEmpty()) load(null as String?) else load(url.withHeaders())

private fun String.withHeaders(): GlideUrl =
    GlideUrl(this, LazyHeaders.Builder().addHeader(HEADER_VERSION_NAME, HEADER_VERSION_VALUE).build())

/**
 * Shows placeholder while loading and also when the load fails.
 */
fun RequestBuilder<Drawable>.applyPlaceholder(
    @DrawableRes placeholder: Int = R.drawable.ic_photo_placeholder
): RequestBuilder<Drawable> = placeholder(placeholder).error(placeholder)

/**
 * Reads the source again on every load, for files that are overwritten under the same path.
 */
fun RequestBuilder<Drawable>.skipCache(): RequestBuilder<Drawable> =
    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)

/**
 * onError gets the Glide exception, or a plain one when Glide gives none. Both return false, so
 * Glide still sets the error drawable or the resource on the target.
 */
fun RequestBuilder<Drawable>.setListener(
    onError: (Throwable) -> Unit,
    onReady: () -> Unit
): RequestBuilder<Drawable> = listener(object : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        onError(e ?: GlideException("Image load failed: $model"))
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onReady()
        return false
    }
})

/**
 * Downloads the image at url and writes it to path as PNG, replacing any file there. Nothing is
 * written when the download fails.
 */
fun RequestManager.downloadAndSave(path: String, url: String, onSaved: ((Bitmap) -> Unit)? = null) {
    asBitmap().load(url.withHeaders()).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            FileOutputStream(path).use { resource.compress(Bitmap.CompressFormat.PNG, 100, it) }
            onSaved?.invoke(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

/**
 * Shows the file at path when it exists. Otherwise the image is downloaded from url, saved to path
 * and then shown. onLoaded runs once the image is in the view.
 */
fun RequestManager.loadFromDiskOrDownloadAndSave(
    path: String,
    url: String,
    imageView: ImageView,
    onLoaded: (() -> Unit)? = null
) {
    val file = File(path)
    if (file.exists()) {
        // The file can be replaced under the same path, so caches are skipped.
        asDrawable().load(file)
            .skipCache()
            .setListener({}, { onLoaded?.invoke() })
            .into(imageView)
    } else {
        downloadAndSave(path, url) { bitmap ->
            imageView.setImageBitmap(bitmap)
            onLoaded?.invoke()
        }
    }
}
