/*
 * Supplies the order detail screen with order data, an API version check and cart limit checks.
 * Each network or cart query is subscribed on the IO scheduler and observed on the main thread, so
 * subscribers can update views directly. The limit checks combine the product's current cart
 * quantity with the configured maximum amount per product and report false whenever either value
 * is missing.
 */
package net.elraria.ui.orders.orderdetail

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData
import net.elraria.models.dto.orders.orderdetail.OrderDetailResponse
import net.elraria.remote.services.clickandcollect.order.CnCOrderServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class MyOrderDetailViewModel(private val services: CnCOrderServices,
                             private val cartRepository : CartRepository,
                             private val configManager : ClickAndCollectConfigManager,
                             private val userRepository : UserRepository)
    : BaseViewModel() {


    fun fetchOrderDetails(orderId : String) : Single<OrderDetailResponse> {
        return services.fetchOrderDetail(orderId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion() : Single<ApiVersionResponse>{
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same scheduling as fetchOrderDetails, but through the service's availability call for that
     * order.
     */
    fun fetchAvailabilityOrderListProduct (orderId: String) : Single<OrderDetailResponse>{
        return services.fetchAvailabilityOrderListProduct(orderId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addProductToCartOrUpdateQuantity(product: ClickAndCollectProductData, quantity: Double, available: Boolean) {
        cartRepository.addProductToCartOrUpdateQuantity(product, quantity, available)
    }

    /**
     * Null when there is no config, in which case both limit checks report false.
     */
    private fun getMaxQuantity() = configManager.getConfig()?.maximumAmountPerProduct

    /**
     * The weight limit is the count limit times one pack's weight, e.g. a maximum of 10 packs of
     * 0.5 gives 5.0.
     */
    private fun getMaxWeight(packWeight: Double) = getMaxQuantity()?.times(packWeight)

    /**
     * The cart quantity is truncated to Int before adding, e.g. maximum 10, cart 7.9 (read as 7)
     * and quantity 4 gives 11 > 10, so true; a product not in the cart gives an empty Maybe that
     * defaultIfEmpty turns into false.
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

    fun isMaxWeightExceeded(productId: Int, quantity: Double): Maybe<Boolean> {
        return cartRepository.getCartProduct(productId).map {
            // A missing or non-positive pack weight, or no config, all end in false, so weight is
            // only limited for products with a positive pack weight.
            it.packWeight?.let { packWeight ->
                if (packWeight.isLessOrEqualToZero()) {
                    false
                } else {
                    // E.g. maximum weight 5.0, cart 3.0 and quantity 2.5 gives 5.5 > 5.0, so true;
                    // a total exactly equal to the limit is still allowed.
                    getMaxWeight(packWeight)?.let { maxWeight ->
                        quantity + it.quantity > maxWeight
                    }
                }
            } ?: false
        }.defaultIfEmpty(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLanguageCode() = userRepository.languageAsCountryCode
}
