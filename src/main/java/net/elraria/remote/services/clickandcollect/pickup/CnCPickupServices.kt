/*
 * Wraps the pickup endpoints with the cart and user data that the base class supplies. Each method
 * first loads the cart and then the user, and calls the API with the cart's hall number and the
 * user's session id. It wraps the raw reply in a response type. A successful reply is emitted as
 * is. Otherwise the raw errors go to isSessionIDValid, together with a lambda that reruns the same
 * method.
 */
package net.elraria.remote.services.clickandcollect.pickup

import io.reactivex.Single

import net.elraria.models.dto.clickandcollect.slots.ClickAndCollectSlotReservation
import net.elraria.models.dto.clickandcollect.slots.ClickAndCollectSlotsResponse
import net.elraria.models.dto.clickandcollect.slots.ClickAndResponseReservationResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository

class CnCPickupServices(
        private val apiServices: CnCPickupApiServices,
        cartRepository: CartRepository,
        userRepository: UserRepository,
        baseApiServices: BaseApiServices
) : BaseServices(userRepository,baseApiServices,cartRepository){

    /**
     * The nested flatMapSingle calls make the API request wait until both the cart and the user
     * have been read.
     */
    fun fetchClickAndCollectFreeSlots(limit:Int?, offset:String?): Single<ClickAndCollectSlotsResponse> {
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.fetchClickAndCollectFreeSlots(limit,offset,sessionId = user.sessionId.asStringOrNull, hallNr = cart.hallNr.asString)
                    .flatMap { raw ->
                        val response = ClickAndCollectSlotsResponse(raw)
                        // The success check is made on the wrapped response, but the errors passed
                        // on come from the raw reply.
                        if (response.isSuccessful()){
                            Single.just(response)
                        }else{
                            // The retry lambda calls the whole method again with the same limit
                            // and offset, so the cart and user are read afresh instead of being
                            // reused.
                            isSessionIDValid(raw.errors) { fetchClickAndCollectFreeSlots(limit, offset) }
                        }
                    }
            }
        }
    }

    /**
     * Same cart, user and API flow as fetchClickAndCollectFreeSlots, but it sends a slot
     * reservation.
     */
    fun reserveClickAndCollectSlot(reservation: ClickAndCollectSlotReservation): Single<ClickAndResponseReservationResponse> {
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.reserveClickAndCollectSlot(reservation,sessionId = user.sessionId.asStringOrNull, hallNr = cart.hallNr.asString)
                        .flatMap { raw ->
                            val response = ClickAndResponseReservationResponse(raw)
                            if (response.isSuccessful()){
                                Single.just(response)
                            }else{
                                // The retry resubmits the same reservation object, after reading
                                // the cart and user again.
                                isSessionIDValid(raw.errors) { reserveClickAndCollectSlot(reservation) }
                            }
                        }
            }
        }
    }

}
