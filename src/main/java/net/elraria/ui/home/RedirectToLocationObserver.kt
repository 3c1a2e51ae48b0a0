/*
 * One-shot observer that decides where a coupon destination leads. A logged-in user gets the
 * coupon details screen with destinationPlace as its numeric id, while other users are sent
 * through openApplication to the coupons destination.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.models.dto.home.DestinationPlaceApplication
import net.elraria.models.entities.UserEntity

internal class RedirectToLocationObserver(
    private val data: LiveData<Any>,
    private val fragment: HomeFragment,
    private val destinationPlace: String,
    private val destinationPlaceParam1: String
) : Observer<Any> {
    override fun onChanged(status: Any) {
        if (status != null) {
            if ((status as UserEntity.UserStatus).isUserLogged())
                // destinationPlace must parse as an Int; for example "42" becomes 42, and
                // non-numeric text throws NumberFormatException.
                fragment.fragmentSetter.setFragmentWithData(
                    "CouponDetailsFragment",
                    data = destinationPlace.toInt()
                )
            else fragment.openApplication(
                destinationPlace = DestinationPlaceApplication.COUPONS.toString(),
                destinationPlaceParam1 = destinationPlaceParam1
            )
        }
        data.removeObserver(this)
    }
}
