/*
 * Shows a list of coupons in a RecyclerView, each row with the coupon title and a barcode image
 * loaded through Glide. submitList swaps in the whole list and redraws every row, while each
 * ViewHolder fills its binding from one CouponEntity.
 */
package net.elraria.ui.barcode

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.elraria.R
import net.elraria.databinding.ItemBarcodeCouponBinding
import net.elraria.extensions.getPathForCouponBarcode
import net.elraria.models.entities.CouponEntity

class BarcodeCouponAdapter : RecyclerView.Adapter<BarcodeCouponAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until submitList is called.
     */
    private var items: List<CouponEntity> = emptyList()

    /**
     * Holds on to the given list instead of copying it, so changes made to it later by the caller
     * are not redrawn until the next submitList call.
     */
    fun submitList(newItems: List<CouponEntity>) {
        items = newItems
        // Every row is rebound because there is no diffing between the old and new lists.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBarcodeCouponBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(private val binding: ItemBarcodeCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(coupon: CouponEntity) {
            binding.couponTitle.text = coupon.title

            val context = binding.root.context
            // With an empty barcode, only the placeholder is loaded, so a recycled row never keeps
            // the barcode of the coupon it showed before.
            if (coupon.barcode.isNotEmpty()) {
                Glide
                    .with(context)
                    .load(context.getPathForCouponBarcode(coupon.barcode))
                    .placeholder(R.drawable.ic_coupon_placeholder)
                    .into(binding.couponBarcodeIv)
            } else {
                Glide
                    .with(context)
                    .load(R.drawable.ic_coupon_placeholder)
                    .into(binding.couponBarcodeIv)
            }
        }
    }
}
