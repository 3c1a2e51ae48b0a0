/*
 * Passes errors from the coupon fetch straight to the fragment's handleError.
 */
package net.elraria.ui.home

internal class FetchCouponsErrorHandler(
    private val fragment: HomeFragment
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.handleError(throwable)
    }
}
