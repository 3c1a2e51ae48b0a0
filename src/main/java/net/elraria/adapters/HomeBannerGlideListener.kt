/*
 * Glide request listener for a home banner image: a failed load is reported through the adapter's
 * user repository, and a successful one stretches the banner to fill its view.
 */
package net.elraria.adapters

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target

class HomeBannerGlideListener(
    private val adapter: HomeAdapter,
    private val holder: HomeAdapter.HomeBannerViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The target is passed only when it is a DrawableImageViewTarget; any other target is sent
        // as null.
        adapter.userRepository.logGlideExceptionToFirebase(
            e, model, target as? DrawableImageViewTarget
        )
        // Returning false here and below leaves Glide to update the target itself.
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        holder.banner.scaleType = ImageView.ScaleType.FIT_XY
        return false
    }
}
