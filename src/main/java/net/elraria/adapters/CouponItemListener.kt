/*
 * Coupon item callbacks: click and activate pass the entity, the other two only an Int id.
 */
package net.elraria.adapters

import net.elraria.models.entities.CouponEntity

interface CouponItemListener {
    fun onCouponItemClicked(item: CouponEntity)

    fun onActivateButtonClicked(item: CouponEntity)

    fun setInactiveState(id: Int)

    fun goToCouponDetails(id: Int)
}
