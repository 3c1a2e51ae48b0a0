/*
 * Loads barcodes and card banners for the stored user, sending its session id as a header through
 * getAsStringOrNull. Each call converts the raw reply and returns a success as-is. Otherwise it
 * passes the errors to isSessionIDValid together with a way to repeat the request.
 */
package net.elraria.remote.services.user.barcodes

import io.reactivex.Single
import net.elraria.models.dto.barcodes.BarcodesResponse
import net.elraria.models.dto.barcodes.CardBannersResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class BarcodesServices(
    private val apiServices: BarcodesApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun fetchBarcodes(size: String = "1400x300", widgetSize: String = "1400x300"): Single<BarcodesResponse> =
        getUserFromRepository().flatMapSingle {
            apiServices.fetchBarCodes(getAsStringOrNull(it.sessionId), size, widgetSize).flatMap {
                val response = BarcodesResponse(it)
                if (response.isSuccessful()) {
                    Single.just(response)
                } else {
                    // The current size and widgetSize are handed over in the list. The lambda runs
                    // fetchBarcodes again with the two values it receives, not with the 1400x300
                    // defaults.
                    isSessionIDValid(it.errors, arrayListOf(size, widgetSize)) { retrySize, retryWidgetSize ->
                        fetchBarcodes(retrySize, retryWidgetSize)
                    }
                }
            }
        }

    fun fetchCardBanners(): Single<CardBannersResponse> =
        getUserFromRepository().flatMapSingle {
            apiServices.fetchCardBanners(getAsStringOrNull(it.sessionId)).flatMap {
                val response = CardBannersResponse(it)
                if (response.isSuccessful()) {
                    Single.just(response)
                } else {
                    // Calling fetchCardBanners() again goes back through getUserFromRepository, so
                    // a repeated request reads the stored session id anew instead of reusing this
                    // one.
                    isSessionIDValid(it.errors, function = { fetchCardBanners() })
                }
            }
        }

}
