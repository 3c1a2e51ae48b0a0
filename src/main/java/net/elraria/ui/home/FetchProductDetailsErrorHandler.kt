/*
 * Routes product detail fetch failures to the fragment's dedicated handleFetchProductDetailsError
 * rather than to its general handleError.
 */
package net.elraria.ui.home

internal class FetchProductDetailsErrorHandler(
    private val fragment: HomeFragment
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.handleFetchProductDetailsError(throwable)
    }
}
