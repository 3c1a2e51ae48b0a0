/*
 * Hands the cart repository's cart details and unavailable-product count to the warning fragment,
 * reading each from the repository on every access and holding no state itself.
 */
package net.elraria.ui.clickandcollect.warning

import androidx.lifecycle.LiveData
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.repositories.CartRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectWarningViewModel(
        private val cartRepository: CartRepository
) : BaseViewModel() {

    val observableCartDetails: LiveData<CartDetailsEntity>
        get() = cartRepository.observableCartDetails

    val observableCountUnavailableProducts: LiveData<Int>
        get() = cartRepository.observableCountUnavailableProducts

}
