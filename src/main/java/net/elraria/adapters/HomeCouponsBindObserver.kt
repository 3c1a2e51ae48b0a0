/*
 * Binds the home coupons section when coupon data arrives, sorting coupons by priority with the
 * highest first. If the adapter then holds coupons, a nested observer on the card-number stream
 * chooses between the coupon list and the no-card layout; otherwise the no-results layout shows.
 * Each observer detaches after its first callback, even on null.
 */
package net.elraria.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.models.entities.CouponEntity

/**
 * One-shot observer for coupons data.
 */
class HomeCouponsBindObserver(
    private val data: LiveData<Any>,
    private val holder: HomeAdapter.HomeCouponsViewHolder,
    private val adapter: HomeAdapter
) : Observer<Any?> {
    override fun onChanged(items: Any?) {
        items?.let {
            val coupons = (items as List<CouponEntity>).sortedByDescending { it.priority }
            holder.couponsAdapter.updateData(coupons)
            if (!holder.couponsAdapter.isCouponsEmpty()) {
                val couponNrStream = adapter.userRepository.observableCardNr
                // The cast requires the adapter's context to be a LifecycleOwner, such as an
                // activity.
                couponNrStream.observe(adapter.context as LifecycleOwner, object : Observer<Any?> {
                    override fun onChanged(number: Any?) {
                        number?.let {
                            // An empty card number means a logged-in user without a card, so the
                            // list is swapped for the no-results view.
                            if ((number as String).isNotEmpty()) {
                                holder.viewMore.visible()
                                holder.noResultsView.gone()
                                holder.couponsDivider.root.visible()
                                holder.couponList.visible()
                            } else {
                                holder.couponList.gone()
                                holder.noResultsView.visible()
                                holder.couponsDivider.root.gone()
                                holder.viewMore.gone()
                                holder.setupWhenUserLoggedWithoutCard()
                            }
                        }
                        couponNrStream.removeObserver(this)
                    }
                })
            } else {
                holder.showNoResultsLayout()
            }
        }
        data.removeObserver(this)
    }
}
