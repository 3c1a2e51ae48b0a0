/*
 * Gives the gate fragment the repository's cart-details LiveData, read again from the repository
 * on every access.
 */
package net.elraria.ui.clickandcollect.cart

import androidx.lifecycle.LiveData
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.repositories.CartRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectShoppingCartGateViewModel(private val cartRepository: CartRepository): BaseViewModel() {

    val observableCartDetails: LiveData<CartDetailsEntity>
        get() = cartRepository.observableCartDetails
}
