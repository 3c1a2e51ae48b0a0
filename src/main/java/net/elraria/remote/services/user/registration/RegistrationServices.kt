/*
 * Wraps the raw registration calls so that each returned Single emits a checked response object.
 * Most methods wrap the raw reply in its response class and emit it when isSuccessful() is true;
 * otherwise they pass the reply's errors to isSessionIDValid from BaseServices. The three validate
 * methods instead route their raw Single through checkValidation from the same base. The hall and
 * industry fetches also pass a reference to themselves along with the errors, while the NIP
 * lookup, registration and region calls pass only the errors.
 */
package net.elraria.remote.services.user.registration

import io.reactivex.Single
import net.elraria.models.dto.industry.RegistrationIndustryResponse
import net.elraria.models.dto.registration.UserRegistrationBody
import net.elraria.models.dto.registration.responses.RegistrationHallsResponse
import net.elraria.models.dto.registration.responses.RegistrationNipResponse
import net.elraria.models.dto.registration.responses.RegistrationRegionsResponse
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.models.dto.validation.EmailValidationBody
import net.elraria.models.dto.validation.NipValidationBody
import net.elraria.models.dto.validation.RegonValidationBody
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

/**
 * Only apiServices is used directly here; userRepository and baseApiServices are just forwarded to
 * the BaseServices constructor.
 */
class RegistrationServices(private val apiServices: RegistrationApiServices,
                           userRepository: UserRepository, baseApiServices: BaseApiServices) : BaseServices(userRepository, baseApiServices) {

    fun fetchRegistrationHalls(): Single<RegistrationHallsResponse> =
            apiServices.fetchRegistrationHalls().flatMap {
                val response = RegistrationHallsResponse(it)
                if (response.isSuccessful()) Single.just(response)
                else isSessionIDValid(it.errors, this::fetchRegistrationHalls)
            }

    fun fetchRegistrationIndustries(): Single<RegistrationIndustryResponse> =
            apiServices.fetchRegistrationIndustries().flatMap {
                val response = RegistrationIndustryResponse(it)
                if (response.isSuccessful()) Single.just(response)
                else isSessionIDValid(it.errors, this::fetchRegistrationIndustries)
            }

    /**
     * Posts the whole NIP body and leaves checking the result to the shared checkValidation
     * helper.
     */
    fun validateNip(nip: NipValidationBody): Single<ValidationResponse> =
            checkValidation(apiServices.validateNip(nip))

    fun checkNip(nip: NipValidationBody): Single<RegistrationNipResponse> =
            apiServices.validateNip24(nip.nip).flatMap {
                val response = RegistrationNipResponse(it)
                if (response.isSuccessful()) Single.just(response) else isSessionIDValid(it.errors)
            }

    fun validateEmail(email: EmailValidationBody): Single<ValidationResponse> =
            checkValidation(apiServices.validateEmail(email))

    fun validateRegon(regon: RegonValidationBody): Single<ValidationResponse> =
            checkValidation(apiServices.validateRegon(regon))

    fun registerUser(userRegistrationBody: UserRegistrationBody): Single<RegistrationResponse> =
            apiServices.registerUser(userRegistrationBody).flatMap {
                val registrationResponse = RegistrationResponse(it)
                // A failed registration passes only its errors, with no method reference, so this
                // call is not offered for repetition the way the hall and industry fetches are.
                if (registrationResponse.isSuccessful()) Single.just(registrationResponse) else isSessionIDValid(it.errors)
            }

    fun fetchRegistrationRegions(): Single<RegistrationRegionsResponse> =
            apiServices.fetchRegistrationRegions().flatMap {
                val response = RegistrationRegionsResponse(it)
                if (response.isSuccessful()) Single.just(response) else isSessionIDValid(it.errors)
            }
}
