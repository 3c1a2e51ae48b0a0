/*
 * Once the card number arrives, records a coupon activation in two places: an analytics event
 * keyed by the card number and the coupon's marketing id, and the view model, which receives both
 * the marketing and coupon ids. It then stops observing.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.models.entities.CouponEntity
import net.elraria.utils.fcm.Analytics

internal class SendActivateCouponEventObserver(
    private val data: LiveData<Any>,
    private val item: CouponEntity,
    private val fragment: HomeFragment,
    private val model: HomeViewModel
) : Observer<Any> {
    override fun onChanged(cardNr: Any) {
        if (cardNr != null) {
            Analytics.sendActivateCouponEvent(
                context = fragment.context,
                uid = cardNr as String,
                marketingId = item.marketingId
            )

            model.sendCouponActivationEvent(
                marketingId = item.marketingId,
                couponId = item.couponId
            )
        }
        data.removeObserver(this)
    }
}
