/*
 * Declares the Retrofit endpoints for card activation, card validation and card-data lookup. Each
 * one is a POST whose body object is serialized as the request, and each returns its raw reply as
 * an RxJava Single. ActivationServices calls them and wraps the results.
 */
package net.elraria.remote.services.user.activation

import io.reactivex.Single
import net.elraria.models.dto.activation.CardActivationBody
import net.elraria.models.dto.carddata.CardDataBody
import net.elraria.models.dto.carddata.raw.RawCardDataResponse
import net.elraria.models.dto.registration.raw.RawRegistrationResponse
import net.elraria.models.dto.validation.raw.RawValidationResponse
import net.elraria.models.dto.validation.raw.UserDataValidationBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivationApiServices {

    @POST("user/activate")
    fun activateCard(@Body userRegistrationBodyPoland: CardActivationBody): Single<RawRegistrationResponse>

    @POST("user/create/valid/card")
    fun validateCard(@Body userData: UserDataValidationBody): Single<RawValidationResponse>

    @POST("user/create/card-data")
    fun fetchCardData(@Body body: CardDataBody): Single<RawCardDataResponse>

}
