/*
 * Serves the cart screen by passing calls through to CartRepository and reading
 * ClickAndCollectConfigManager. Every getter reads its source again on each access, so this class
 * holds no state of its own. Edits to the cart go straight to the repository. Price and quantity
 * limits come from the config, so they are null, or not checked at all, when no config is
 * available.
 */
package net.elraria.ui.clickandcollect.cart

import androidx.lifecycle.LiveData
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectShoppingCartViewModel(
    private val cartRepository: CartRepository,
    private val configManager: ClickAndCollectConfigManager,
    private val userRepository: UserRepository
) : BaseViewModel() {

    val languageCode: String
        get() = userRepository.languageAsCountryCode

    /**
     * Null when the config manager returns no config.
     */
    val packingCost: Double?
        get() = configManager.getConfig()?.packingCost

    val observableProducts: LiveData<List<CartProductEntity>>
        get() = cartRepository.observableAllProducts

    val observableCountUnavailableProducts: LiveData<Int>
        get() = cartRepository.observableCountUnavailableProducts

    val observableCartDetails: LiveData<CartDetailsEntity>
        get() = cartRepository.observableCartDetails

    val observableTotalPrice: LiveData<Double>
        get() = cartRepository.observableTotalPrice

    /**
     * Returns the same repository LiveData as observableProducts.
     */
    val observableAllProducts: LiveData<List<CartProductEntity>>
        get() = cartRepository.observableAllProducts

    fun updateQuantity(id: Int, quantity: Double) {
        cartRepository.updateQuantity(id, quantity)
    }

    fun deleteProduct(id: Int) {
        cartRepository.deleteProduct(id)
    }

    fun restoreProduct(product: CartProductEntity) {
        cartRepository.addProductToCartOrUpdateQuantity(product)
    }

    /**
     * Calls exactly one callback when a config exists; when the config is null, none of them is
     * called. Both bounds are inclusive. For example, with min 10 and max 200: 5 calls
     * onMinFailed(10), 250 calls onMaxFailed(200), and 10 calls onValidated.
     */
    fun validateTotalPrice(
        value: Double,
        onValidated: () -> Unit,
        onMinFailed: (Double) -> Unit,
        onMaxFailed: (Double) -> Unit
    ) {
        configManager.getConfig()?.let {
            when {
                (value !in it.minCartValue..it.maxCartValue) ->
                    when {
                        // Out of range and not below the minimum can only mean the value is above
                        // the maximum, so the else branch reports the maximum.
                        value < it.minCartValue -> onMinFailed(it.minCartValue)
                        else -> onMaxFailed(it.maxCartValue)
                    }
                else -> onValidated()
            }
        }
    }

    fun updatePacking(isPacking: Boolean) {
        cartRepository.updatePacking(isPacking)
    }

    val observablePacking: LiveData<Boolean>
        get() = cartRepository.observablePacking

    /**
     * Null when no config is available.
     */
    val maxQuantity: Int?
        get() = configManager.getConfig()?.maximumAmountPerProduct
}
