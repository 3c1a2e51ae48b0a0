/*
 * One-shot observer that asks the hosting MainActivity to show the rate dialog when the user
 * qualifies.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.models.entities.UserEntity
import net.elraria.ui.main.MainActivity

internal class ShowReviewPopupObserver(
    private val data: LiveData<Any>,
    private val model: HomeViewModel,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(status: Any) {
        // All of these must hold: the user is logged in, half a year has passed since the last
        // review popup, and at least one day has passed since a coupon activation or a product
        // scan. Example: a logged-in user with no popup for seven months who scanned a product two
        // days ago qualifies.
        if (status != null && (status as UserEntity.UserStatus).isUserLogged() &&
            model.halfYearHasPassedSinceTheLastReviewPopup() &&
            (model.oneDayHasPassedSinceCouponActivation() ||
                    model.oneDayHasPassedSinceScanningTheProduct())
        ) (fragment.activity as MainActivity).showRateDialog()
        data.removeObserver(this)
    }
}
