/*
 * Adds the stored user's credentials to each cart status call and wraps the raw reply. Each public
 * method reads the user, calls the API, and wraps the result. It emits the wrapper when
 * isSuccessful(), and otherwise passes the raw errors and a call back into itself to
 * isSessionIDValid. Whatever Single that returns becomes the result.
 */
package net.elraria.remote.services.clickandcollect.order

import io.reactivex.Single
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrdersResponse
import net.elraria.models.dto.orders.orderdetail.OrderDetailResponse
import net.elraria.models.dto.orders.orderdetail.RawOrderDetailResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class CnCOrderServices(
    private val apiServices: CnCOrderApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun fetchOrders(): Single<ClickAndCollectOrdersResponse> =
        getUserFromRepository().flatMapSingle {
            apiServices.fetchOrders(getAsStringOrNull(it.sessionId))
                .flatMap {
                    // Inside this flatMap, it is the raw response, which shadows the outer user.
                    // The raw DTO's errors, not the wrapper, go to isSessionIDValid.
                    ClickAndCollectOrdersResponse(it).let { response ->
                        when {
                            response.isSuccessful() -> Single.just(response)
                            else -> isSessionIDValid(it.errors) { fetchOrders() }
                        }
                    }
                }
        }

    fun fetchOrderDetail(orderId: String): Single<OrderDetailResponse> =
        fetchOrderDetailApiServices(orderId)
            .flatMap {
                // Passing the order id and this method's reference lets isSessionIDValid repeat
                // the same request from the user lookup onward.
                OrderDetailResponse(it).let { response ->
                    when {
                        response.isSuccessful() -> Single.just(response)
                        else -> isSessionIDValid(
                            it.errors,
                            orderId,
                            ::fetchOrderDetail
                        )
                    }
                }
            }

    /**
     * A null from getAsStringOrNull drops the session header, while the card number is always sent
     * through getAsString.
     */
    private fun fetchOrderDetailApiServices(orderId: String): Single<RawOrderDetailResponse> =
        getUserFromRepository().flatMapSingle {
            apiServices.fetchOrderDetails(
                getAsStringOrNull(it.sessionId),
                it.cardNr.getAsString(),
                orderId
            )
        }

    /**
     * This works like fetchOrderDetail but calls the cart-products endpoint, with the same wrapper
     * and retry path.
     */
    fun fetchAvailabilityOrderListProduct(orderId: String): Single<OrderDetailResponse> =
        fetchAvailabilityOrderListProductApiServices(orderId)
            .flatMap {
                OrderDetailResponse(it).let { response ->
                    when {
                        response.isSuccessful() -> Single.just(response)
                        else -> isSessionIDValid(
                            it.errors,
                            orderId,
                            ::fetchAvailabilityOrderListProduct
                        )
                    }
                }
            }

    private fun fetchAvailabilityOrderListProductApiServices(orderId: String): Single<RawOrderDetailResponse> =
        getUserFromRepository().flatMapSingle {
            apiServices.fetchAvailabilityOrderListProduct(
                getAsStringOrNull(it.sessionId),
                it.cardNr.getAsString(),
                orderId
            )
        }
}
