/*
 * Shows the fragment's popup after automatic coupon activation succeeds, but only when the
 * response's data list has at least one entry; an empty list does nothing.
 */
package net.elraria.ui.home

import net.elraria.models.dto.coupon.CouponsResponse

internal class CheckAutoActivateCouponSuccessHandler(
    private val fragment: HomeFragment
) : Function1<CouponsResponse, Unit> {
    override fun invoke(coupons: CouponsResponse) {
        if (coupons.data.isNotEmpty())
            fragment.showPopup()
    }
}
