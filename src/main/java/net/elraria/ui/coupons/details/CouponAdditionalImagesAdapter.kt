/*
 * Shows a coupon's main image followed by its non-empty additional images, using either a
 * single-image layout or a rotator-item layout. updateCoupon stores the coupon, rebuilds the image
 * list through filterImages and redraws. Until updateCoupon is called the list is empty, even if a
 * coupon was passed to the constructor. getItemViewType picks one layout for all rows from the
 * list size, and both holders read couponEntity to grey out the images of inactive coupons.
 */
package net.elraria.ui.coupons.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.elraria.databinding.CouponAdditionalImageRotatorItemHorizontalBinding
import net.elraria.databinding.CouponDetailsSingleImageItemBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.makeBlackAndWhite
import net.elraria.extensions.makeColorful
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.entities.CouponEntity

class CouponAdditionalImagesAdapter(
    private var couponEntity: CouponEntity? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only by filterImages: the main image first, then the additional images in their given
     * order.
     */
    private var images = mutableListOf<String>()

    /**
     * Appends rather than replaces, so images must be reset before each call, as updateCoupon
     * does. Example: image "a" with additionalImages ["", "b"] gives [a, b], while an empty image
     * with no additional images gives an empty list.
     */
    private fun filterImages() {
        couponEntity?.also { coupon ->
            if (coupon.image.isNotEmpty())
                images.add(coupon.image)
            coupon.additionalImages.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }?.also {
                images.addAll(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SINGLE_ITEM_TYPE -> {
                val binding = CouponDetailsSingleImageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CouponSingleImageViewHolder(binding)
            }
            MULTIPLE_ITEM_TYPE -> {
                val binding = CouponAdditionalImageRotatorItemHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CouponAdditionalImagesViewHolder(binding)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type: two or more images use the rotator layout for all
        // rows, and zero or one image uses the single layout.
        return if (images.size > 1) MULTIPLE_ITEM_TYPE else SINGLE_ITEM_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The safe cast skips binding silently if the holder is not of the expected class.
            SINGLE_ITEM_TYPE -> (holder as? CouponSingleImageViewHolder)?.bind(images[position])
            MULTIPLE_ITEM_TYPE -> (holder as? CouponAdditionalImagesViewHolder)?.bind(images[position])
            else -> throw ClassCastException("Unknown viewType ${holder.itemViewType}")
        }
    }

    override fun getItemCount(): Int = images.size

    fun updateCoupon(couponEntity: CouponEntity?) {
        this.couponEntity = couponEntity
        // A new list replaces the old one, so filterImages starts from empty rather than appending
        // to the previous coupon's images.
        images = mutableListOf()
        filterImages()
        notifyDataSetChanged()
    }

    companion object {
        private const val SINGLE_ITEM_TYPE = 0
        private const val MULTIPLE_ITEM_TYPE = 1
    }

    inner class CouponSingleImageViewHolder(
        private val binding: CouponDetailsSingleImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val image = binding.couponIv

        fun bind(currentImage: String) {
            Glide.with(binding.root.context)
                .loadWithHeaders(currentImage)
                .applyPlaceholder()
                .into(image)

            // ACTIVE and ACTIVATED show the image in colour and INACTIVE in black and white; a
            // null coupon or status leaves the image unchanged.
            when (couponEntity?.status) {
                CouponStatus.ACTIVE -> image.makeColorful()
                CouponStatus.ACTIVATED -> image.makeColorful()
                CouponStatus.INACTIVE -> image.makeBlackAndWhite()
                else -> {}
            }
        }
    }

    inner class CouponAdditionalImagesViewHolder(
        private val binding: CouponAdditionalImageRotatorItemHorizontalBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val image = binding.imageView

        fun bind(currentImage: String) {
            // Like the banner load, a one-tenth-size thumbnail shows first, with the default
            // placeholder until the full image arrives.
            Glide.with(binding.root.context)
                .asDrawable()
                .loadWithHeaders(currentImage)
                .thumbnail(0.1f)
                .applyPlaceholder()
                .into(image)

            // Same status-to-colour mapping as the single-image holder, so both layouts grey out
            // inactive coupons alike.
            when (couponEntity?.status) {
                CouponStatus.ACTIVE -> image.makeColorful()
                CouponStatus.ACTIVATED -> image.makeColorful()
                CouponStatus.INACTIVE -> image.makeBlackAndWhite()
                else -> {}
            }
        }
    }
}
