/*
 * Declares the Retrofit GET for the user's agreements, identifying the customer by card number in
 * the X-REST-CUSTOMER header.
 */
package net.elraria.remote.services.user.agreements

import io.reactivex.Single
import net.elraria.models.dto.agreements.raw.RawUserAgreementsResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface AgreementsApiServices {

    @GET("user/agreements")
    fun fetchUserAgreements(@Header("X-REST-CUSTOMER") cardNr: String): Single<RawUserAgreementsResponse>

}
