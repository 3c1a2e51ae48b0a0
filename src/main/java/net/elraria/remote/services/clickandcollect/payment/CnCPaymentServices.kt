/*
 * Wraps four click-and-collect payment requests so that each one first reads the cart and then the
 * user, sends the user's session id and the cart's hall number with the call, and wraps the raw
 * reply in a typed response. A successful reply is emitted as it is. Otherwise the reply's errors
 * go to isSessionIDValid from BaseServices, together with a lambda that starts the same public
 * method again. All four methods share this shape, so a change to the flow belongs in each of
 * them.
 */
package net.elraria.remote.services.clickandcollect.payment

import io.reactivex.Single
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrder
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrderResponse
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectPaymentStatusResponse
import net.elraria.models.dto.clickandcollect.payment.ClickAndCollectPaymentResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository

/**
 * The repositories and base API services go only to BaseServices. Only the click-and-collect
 * payment API is kept here.
 */
class CnCPaymentServices(
        private val apiServices: CnCPaymentApiServices,
        cartRepository: CartRepository,
        userRepository: UserRepository,
        baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices, cartRepository) {

    fun placeAnOrder(order: ClickAndCollectOrder): Single<ClickAndCollectOrderResponse> {
        // The cart is read before the user on every call. The user's request starts only after
        // both have been emitted.
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.placeAnOrder(user.sessionId.asStringOrNull, cart.hallNr.asString, order)
                        .flatMap { response ->
                            val orderResponse = ClickAndCollectOrderResponse(response)
                            // Success is judged by the wrapped response, not the raw one, while
                            // the error list passed on below comes from the raw reply.
                            if (orderResponse.isSuccessful()) {
                                Single.just(orderResponse)
                            } else {
                                // The lambda calls placeAnOrder with the same order object. It
                                // rebuilds the whole chain, so cart and user are read again rather
                                // than reused from this attempt.
                                isSessionIDValid(response.errors) { placeAnOrder(order) }
                            }
                        }
            }
        }
    }

    fun fetchClickAndCollectPaymentTypes(): Single<ClickAndCollectPaymentResponse> {
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.fetchClickAndCollectPaymentTypes(user.sessionId.asStringOrNull, cart.hallNr.asString)
                        .flatMap { response ->
                            val paymentResponse = ClickAndCollectPaymentResponse(response)
                            // Here success is a property, unlike the isSuccessful() calls in the
                            // other three methods.
                            if (paymentResponse.isSuccessful) {
                                Single.just(paymentResponse)
                            } else {
                                // This request takes no arguments, so a repeated call is identical
                                // apart from freshly read session and hall values.
                                isSessionIDValid(response.errors) { fetchClickAndCollectPaymentTypes() }
                            }
                        }
            }
        }
    }

    /**
     * orderId is passed through unchanged and is captured by the fallback lambda below.
     */
    fun fetchClickAndCollectPaymentStatus(orderId: String): Single<ClickAndCollectPaymentStatusResponse> {
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.fetchClickAndCollectPaymentStatus(user.sessionId.asStringOrNull, cart.hallNr.asString, orderId)
                        .flatMap { response ->
                            val statusResponse = ClickAndCollectPaymentStatusResponse(response)
                            if (statusResponse.isSuccessful()) {
                                Single.just(statusResponse)
                            } else {
                                isSessionIDValid(response.errors) { fetchClickAndCollectPaymentStatus(orderId) }
                            }
                        }
            }
        }
    }

    /**
     * Returns the same response type as placeAnOrder, so callers can treat a retried payment like
     * a new order.
     */
    fun retryClickAndCollectPayment(orderId: String): Single<ClickAndCollectOrderResponse> {
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.retryClickAndCollectPayment(user.sessionId.asStringOrNull, cart.hallNr.asString, orderId)
                        .flatMap { response ->
                            val orderResponse = ClickAndCollectOrderResponse(response)
                            if (orderResponse.isSuccessful()) {
                                Single.just(orderResponse)
                            } else {
                                isSessionIDValid(response.errors) { retryClickAndCollectPayment(orderId) }
                            }
                        }
            }
        }
    }
}
