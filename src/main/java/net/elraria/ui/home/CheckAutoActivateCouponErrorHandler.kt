/*
 * Forwards any error from the automatic coupon activation call to the fragment's shared
 * handleError.
 */
package net.elraria.ui.home

internal class CheckAutoActivateCouponErrorHandler(
    private val fragment: HomeFragment
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.handleError(throwable)
    }
}
