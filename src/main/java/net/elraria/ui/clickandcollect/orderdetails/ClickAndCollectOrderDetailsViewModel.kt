/*
 * Builds click-and-collect orders from cart products and exposes the payment service calls and
 * cart and user data that the order details screen needs. placeAnOrder turns each cart product
 * into a ProductOrder, converting weight-based quantities into pack counts, then sends the order
 * through CnCPaymentServices. Each service call does its work on the io scheduler and delivers its
 * result on the Android main thread. The remaining methods hand out LiveData or single values
 * straight from CartRepository, UserRepository and ClickAndCollectConfigManager, so this class
 * holds no state of its own.
 */
package net.elraria.ui.clickandcollect.orderdetails

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.extensions.roundToOneDigitAfterComma
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.order.AdditionalsOrder
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrder
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrderResponse
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectPaymentType
import net.elraria.models.dto.clickandcollect.order.CollectOrder
import net.elraria.models.dto.clickandcollect.order.CustomerOrder
import net.elraria.models.dto.clickandcollect.order.ProductOrder
import net.elraria.models.dto.clickandcollect.payment.ClickAndCollectPaymentResponse
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.remote.services.clickandcollect.payment.CnCPaymentServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectOrderDetailsViewModel(
    private val services: CnCPaymentServices,
    private val cartRepository: CartRepository,
    private val configManager: ClickAndCollectConfigManager,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Collects the chosen slot, the phone, the cart lines, the packing choice and an optional
     * payment type into one ClickAndCollectOrder and returns the service's Single. When
     * paymentType is left null, that null goes straight to ClickAndCollectPaymentType.from.
     */
    fun placeAnOrder(
        slotDay: String,
        slotHours: String,
        slotId: Long,
        phone: String,
        products: List<CartProductEntity>,
        packing: Boolean,
        paymentType: String? = null
    ): Single<ClickAndCollectOrderResponse> {
        val order = ClickAndCollectOrder(
            collect = CollectOrder(slotDay, slotHours, slotId),
            customer = CustomerOrder(phone),
            products = products.map {
                // Only products with a usable packWeight are converted. Others send their cart
                // quantity unchanged.
                if (isWeightProduct(it)) {
                    // The quantity is divided by the pack weight to get a pack count. For example,
                    // 1.5 over 0.5 gives 3.0, which is then passed through
                    // roundToOneDigitAfterComma. The !! relies on isWeightProduct having rejected
                    // a null packWeight.
                    val countedQuantity = it.quantity.div(it.packWeight!!).roundToOneDigitAfterComma()
                    ProductOrder(it.productId, countedQuantity)
                } else {
                    ProductOrder(it.productId, it.quantity)
                }
            },
            additionals = AdditionalsOrder(
                pack = packing,
                paymentType = ClickAndCollectPaymentType.from(paymentType)
            )
        )

        // The request runs on an io thread, and the response or error comes back on the main
        // thread so callers can touch views directly.
        return services.placeAnOrder(order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Retries payment for an order that already exists, identified only by its orderId, with the
     * same threading as placeAnOrder.
     */
    fun retryPlacingAnOrder(orderId: String): Single<ClickAndCollectOrderResponse> {
        return services.retryClickAndCollectPayment(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchPaymentTypes(): Single<ClickAndCollectPaymentResponse> {
        return services.fetchClickAndCollectPaymentTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null packWeight gives false. A non-null one gives true unless isLessOrEqualToZero reports
     * it, so a zero weight never reaches the division in placeAnOrder.
     */
    private fun isWeightProduct(product: CartProductEntity): Boolean {
        return product.packWeight?.let { !it.isLessOrEqualToZero() } ?: false
    }

    fun getObservableCardNr(): LiveData<String> {
        return userRepository.observableCardNr
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getObservableTotalPrice(): LiveData<Double> {
        return cartRepository.observableTotalPrice
    }

    fun getObservableCartDetails(): LiveData<CartDetailsEntity> {
        return cartRepository.observableCartDetails
    }

    fun getObservableAllAvailableProducts(): LiveData<List<CartProductEntity>> {
        return cartRepository.observableAllAvailableProducts
    }

    fun clearCart() {
        cartRepository.clearCart()
    }

    /**
     * Returns null when the config manager has no config.
     */
    fun getPackingCost(): Double? {
        return configManager.getConfig()?.packingCost
    }

    fun getObservablePacking(): LiveData<Boolean> {
        return cartRepository.observablePacking
    }

    fun getLanguageCode(): String {
        return userRepository.languageAsCountryCode
    }
}
