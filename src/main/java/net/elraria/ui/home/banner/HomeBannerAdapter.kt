/*
 * Shows home banner items as RecyclerView rows, each with a Glide-loaded image, an optional title
 * and a "new" label. onCreateViewHolder inflates a row binding, and onBindViewHolder passes the
 * item at that position to the holder's bind. bind starts or clears the image request, sends
 * clicks to the listener and sets the title and label visibility. The bulletin flag given at
 * construction is read on every bind to decide the label. Image load failures are reported through
 * the injected UserRepository.
 */
package net.elraria.ui.home.banner

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import net.elraria.databinding.HomeBannerSublistItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.home.HomeBannerItem
import net.elraria.repositories.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * With the default empty list, getItemCount is zero and no rows are bound.
 */
class HomeBannerAdapter(
    private var data: List<HomeBannerItem> = mutableListOf(),
    private val listener: HomeBannerSublistItemListener,
    private var anyNewBulletins: Boolean
) : RecyclerView.Adapter<HomeBannerAdapter.HomeBannerAdapterViewHolder>(), KoinComponent {

    interface HomeBannerSublistItemListener {
        fun onItemClicked(item: HomeBannerItem)
    }

    /**
     * Koin's inject is lazy, so the repository is first resolved when an image load fails.
     */
    val userRepository: UserRepository by inject()

    inner class HomeBannerAdapterViewHolder(private val binding: HomeBannerSublistItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val banner: ImageView = binding.row
        fun bind(item: HomeBannerItem) = with(binding) {
            // An empty image URL skips the Glide request and clears the banner; the click, title and
            // label are still bound.
            if (item.image.isNotEmpty()) {
                Glide.with(root.context)
                    .asDrawable()
                    .loadWithHeaders(item.image)
                    .thumbnail(0.1f)
                    .applyPlaceholder()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The as? cast passes null for any other target type instead of
                            // throwing. Returning false lets Glide go on with its normal failure
                            // handling on the view.
                            userRepository.logGlideExceptionToFirebase(e, model, target as? DrawableImageViewTarget)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // FIT_XY is applied only once a resource arrives, so the placeholder
                            // keeps the view's own scale type while loading. Returning false
                            // leaves setting the drawable to Glide.
                            banner.scaleType = ImageView.ScaleType.FIT_XY
                            return false
                        }
                    })
                    .into(banner)
            } else {
                // Clearing cancels any request still running for the item this recycled holder
                // showed before, so its image cannot arrive late over this row.
                Glide.with(root.context).clear(banner)
            }

            // Setting the listener on every bind replaces the previous item's click target on a
            // reused holder.
            root.setOnClickListener {
                listener.onItemClicked(item)
            }

            // A title made only of whitespace counts as blank and hides the view. Both branches
            // are needed because a recycled holder may still show an earlier title.
            if (item.title.isNotBlank()) {
                title.text = item.title
                title.visible()
            } else
                title.gone()

            newLabel.visibleOrGone(
                isNewLabelVisible(item.destinationPlace)
            )
        }

        // Both conditions must hold. For example, "BULLETINS" with the flag false hides the label,
        // and any other destination hides it whatever the flag is.
        private fun isNewLabelVisible(destinationPlace: String): Boolean {
            return "BULLETINS" == destinationPlace && anyNewBulletins
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBannerAdapterViewHolder {
        val binding = HomeBannerSublistItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HomeBannerAdapterViewHolder(binding)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(viewHolder: HomeBannerAdapterViewHolder, position: Int) {
        // The adapter position indexes straight into data, so it must stay below data.size.
        viewHolder.bind(item = data[position])
    }

}
