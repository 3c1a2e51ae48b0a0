/*
 * Callback a dialog invokes when the user confirms coupon activation.
 */
package net.elraria.ui.coupons.dialog

interface ActivateCouponInterface {
    fun activateCoupon()
}
