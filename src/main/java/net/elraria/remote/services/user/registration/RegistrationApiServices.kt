/*
 * Declares the Retrofit endpoints for account registration: NIP, email and REGON checks posted as
 * bodies, a NIP lookup by path, account creation, and the region, hall and industry lists. Each
 * call returns an RxJava Single of a raw response type, which RegistrationServices wraps and
 * checks.
 */
package net.elraria.remote.services.user.registration

import io.reactivex.Single
import net.elraria.models.dto.hall.raw.RawHallsResponse
import net.elraria.models.dto.industry.raw.RawIndustryResponse
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.models.dto.registration.raw.RawRegistrationNipResponse
import net.elraria.models.dto.registration.raw.RawRegistrationRegionsResponse
import net.elraria.models.dto.registration.raw.RawRegistrationResponse
import net.elraria.models.dto.validation.EmailValidationBody
import net.elraria.models.dto.validation.NipValidationBody
import net.elraria.models.dto.validation.RegonValidationBody
import net.elraria.models.dto.validation.raw.RawValidationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RegistrationApiServices {

    /**
     * The posted NIP is answered with the generic validation response, which RegistrationServices
     * hands to checkValidation.
     */
    @POST("user/create/valid/nip")
    fun validateNip(@Body nip: NipValidationBody): Single<RawValidationResponse>

    /**
     * Here the NIP goes into the URL path, which Retrofit URL-encodes by default, and the reply is
     * a registration-specific NIP response instead of the generic validation one.
     */
    @GET("user/create/valid/nip/{nip}")
    fun validateNip24(@Path("nip") nip: String): Single<RawRegistrationNipResponse>

    @POST("user/create/valid/email")
    fun validateEmail(@Body email: EmailValidationBody): Single<RawValidationResponse>

    @POST("user/create/valid/regon")
    fun validateRegon(@Body regon: RegonValidationBody): Single<RawValidationResponse>

    /**
     * Account creation posts the whole registration body; any validation calls are separate
     * requests made by the caller.
     */
    @POST("user/create")
    fun registerUser(@Body userRegistrationBody: UserRegistrationBody): Single<RawRegistrationResponse>

    @GET("user/create/regions")
    fun fetchRegistrationRegions(): Single<RawRegistrationRegionsResponse>

    @GET("user/create/halls")
    fun fetchRegistrationHalls(): Single<RawHallsResponse>

    @GET("user/create/industries")
    fun fetchRegistrationIndustries(): Single<RawIndustryResponse>
}
