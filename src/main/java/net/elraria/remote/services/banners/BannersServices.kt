/*
 * Lets callers fetch banners by id alone. Each public fetch reads the stored user, builds the
 * session and hall headers from it, calls BannersApiServices, wraps the raw result in its response
 * model and emits it when successful. Otherwise the raw errors, the original id and a reference to
 * the same public method go to isSessionIDValid in BaseServices, whose Single becomes the result.
 */
package net.elraria.remote.services.banners

import io.reactivex.Single
import net.elraria.models.dto.banner.BannerDetailsResponse
import net.elraria.models.dto.banner.raw.RawBannerDetailsResponse
import net.elraria.models.dto.home.HomeBannerResponse
import net.elraria.models.dto.home.raw.RawHomeBannerResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

@Suppress("SameParameterValue")
class BannersServices(
    private val apiServices: BannersApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun fetchSingleOffer(offerId: String): Single<HomeBannerResponse> = fetchSingleOfferApiService(offerId).flatMap { rawResponse ->
        val response = HomeBannerResponse(rawResponse)
        if (response.isSuccessful()) Single.just(response)
        else isSessionIDValid(rawResponse.errors, offerId, ::fetchSingleOffer)
    }

    fun fetchBannerDetails(bannerId: Int): Single<BannerDetailsResponse> = fetchOffersApiService(bannerId).flatMap { rawResponse ->
        val response = BannerDetailsResponse(rawResponse)
        if (response.isSuccessful) Single.just(response)
        else isSessionIDValid(rawResponse.errors, bannerId, ::fetchBannerDetails)
    }

    /**
     * Since flatMapSingle here yields a Single, getUserFromRepository returns a Maybe, so if no
     * user is emitted the call fails with NoSuchElementException.
     */
    private fun fetchOffersApiService(bannerId: Int): Single<RawBannerDetailsResponse> = getUserFromRepository().flatMapSingle { user ->
        apiServices.fetchBannersDetails(sessionId = getAsStringOrNull(user.sessionId), bannerId = bannerId)
    }

    private fun fetchSingleOfferApiService(offerId: String): Single<RawHomeBannerResponse> = getUserFromRepository().flatMapSingle { user ->
        apiServices.fetchSingleOffer(hallNr = getAsString(user.hallNr ?: -1), sessionId = getAsStringOrNull(user.sessionId), bannerId = offerId)
    }


}
