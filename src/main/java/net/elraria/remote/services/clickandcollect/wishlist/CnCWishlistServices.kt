/*
 * Adds the stored user and cart context to the wishlist endpoints before calling them. Listing and
 * adding read the cart and then the user through the base class. Deleting reads only the user.
 * Numbers are turned into strings for the headers and path. A response that carries errors is
 * handed to isSessionIDValid instead of being emitted directly.
 */
package net.elraria.remote.services.clickandcollect.wishlist

import io.reactivex.Single

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectListProductResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository

class CnCWishlistServices(
    private val apiServices: CnCWishlistApiServices,
    cartRepository: CartRepository,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices, cartRepository) {

    fun saveWishListProduct(productCode: Int): Single<ServerResponse> {
        // The cart comes first because its hall number is a required header. If no cart or user is
        // emitted, the returned Single fails and no request is sent.
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.saveWishListProduct(
                    getAsStringOrNull(user.sessionId),
                    getAsString(cart.hallNr), getAsString(productCode))
                    .flatMap {
                        // A response with errors does not pass through as success;
                        // isSessionIDValid decides what the caller receives.
                        if (it.errors == null) Single.just(it) else isSessionIDValid(
                            it.errors
                        )
                    }
                }
        }
    }

    fun removeWishListProduct(productCode: Int): Single<ServerResponse> {
        // The delete endpoint takes no hall header, so no cart lookup is needed here.
        return getUserFromRepository().flatMapSingle { user ->
            apiServices.removeWishListProduct(getAsStringOrNull(user.sessionId), getAsString(productCode))
                .flatMap {
                    if(it.errors == null) Single.just(it) else isSessionIDValid(
                        it.errors
                    )
                }
        }
    }

    fun fetchWishListProducts(): Single<ClickAndCollectListProductResponse> {
        return getCartDetails().flatMapSingle { cart ->
            getUserFromRepository().flatMapSingle { user ->
                apiServices.getWishListProducts(getAsStringOrNull(user.sessionId), getAsString(cart.hallNr))
                    .flatMap {
                        // Only an error-free raw response is wrapped in
                        // ClickAndCollectListProductResponse.
                        if (it.errors == null) Single.just(
                            ClickAndCollectListProductResponse(it)
                        ) else isSessionIDValid(it.errors)
                    }
            }
        }
    }
}
