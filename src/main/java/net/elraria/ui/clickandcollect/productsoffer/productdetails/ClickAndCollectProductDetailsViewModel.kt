package net.elraria.ui.clickandcollect.productsoffer.productdetails

import android.content.Context
import androidx.lifecycle.LiveData
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.RestApi
import net.elraria.remote.services.clickandcollect.product.CnCProductServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

/**
 * Every Single and Maybe here runs on the io scheduler and emits on the main thread, so
 * subscribers can update views directly.
 */
class ClickAndCollectProductDetailsViewModel(
    private val productServices: CnCProductServices,
    private val userRepository: UserRepository,
    private val cartRepository: CartRepository,
    private val configManager: ClickAndCollectConfigManager
) : BaseViewModel() {

    /**
     * True once a cart (with its hall) exists, which is when live product data can be fetched.
     * Kept as one instance, so the fragment's one-shot observers can remove themselves from it.
     */
    val observableTableExists: LiveData<Boolean> = cartRepository.observableTableExists

    val observableUser: LiveData<UserEntity> = userRepository.observableUser

    val languageCode: String
        get() = userRepository.languageAsCountryCode

    fun fetchProductDetails(productId: String): Single<ClickAndCollectProductResponse> {
        return productServices.fetchClickAndCollectProduct(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchProductDetailsFromHistoryOrder(productId: String, hallNr: String): Single<ClickAndCollectProductResponse> {
        return productServices.fetchClickAndCollectProductFromHistoryOrder(productId, hallNr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return productServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Products added from the product card are available, since they come from the live offer.
     */
    fun addProductToCartOrUpdateQuantity(product: ClickAndCollectProductData, quantity: Double) {
        cartRepository.addProductToCartOrUpdateQuantity(product, quantity, true)
    }

    /**
     * Null when no config is loaded, which the callers treat as no limit.
     */
    fun getMaxQuantity(): Int? = configManager.getConfig()?.maximumAmountPerProduct

    /**
     * Example: a limit of 10 and packWeight 0.5 give 5.0.
     */
    fun getMaxWeight(packWeight: Double): Double? = getMaxQuantity()?.times(packWeight)

    /**
     * Adds the cart quantity (truncated) to quantity and compares with the limit. Emits false if
     * the product is not in the cart yet or no config is loaded.
     */
    fun isMaxQuantityExceeded(productId: Int, quantity: Int): Maybe<Boolean> {
        return cartRepository.getCartProduct(productId).map {
            getMaxQuantity()?.let { maxQuantity ->
                quantity + it.quantity.toInt() > maxQuantity
            } ?: false
        }.defaultIfEmpty(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns false for a null or non-positive packWeight, a missing config, or a product not in
     * the cart. Example: limit 5.0, 3.0 in cart plus 2.5 is 5.5, which gives true.
     */
    fun isMaxWeightExceeded(productId: Int, quantity: Double): Maybe<Boolean> {
        return cartRepository.getCartProduct(productId).map {
            it.packWeight?.let { packWeight ->
                if (packWeight.isLessOrEqualToZero()) {
                    false
                } else {
                    getMaxWeight(packWeight)?.let { maxWeight ->
                        quantity + it.quantity > maxWeight
                    }
                }
            } ?: false
        }.defaultIfEmpty(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The product's rich content page on the API server of the selected country.
     */
    fun prepareRichContentUrl(context: Context, productId: Int): String =
        "${RestApi.getBaseUrl(context)}product/$productId/rich-content"

    fun prepareRichContentHeaders(hallNr: Int, sessionId: String?): Map<String, String> =
        mapOf(
            HEADER_HALL to hallNr.toString(),
            HEADER_SESSION_ID to sessionId.orEmpty()
        )

    companion object {
        private const val HEADER_HALL = "X-REST-HALL"
        private const val HEADER_SESSION_ID = "X-REST-SESSION-ID"
    }
}
