/*
 * Wraps the activation endpoints so callers receive typed responses instead of raw ones. Each
 * method calls the API, converts the raw body and passes a successful result straight through. On
 * failure it hands the raw errors to isSessionIDValid, inherited from BaseServices. validateCard
 * first reads the stored user to get the card number.
 */
package net.elraria.remote.services.user.activation

import io.reactivex.Single
import net.elraria.models.dto.activation.CardActivationBody
import net.elraria.models.dto.carddata.CardDataBody
import net.elraria.models.dto.carddata.CardDataResponse
import net.elraria.models.dto.registration.responses.RegistrationResponse
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.models.dto.validation.raw.UserDataValidationBody
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class ActivationServices(
    private val apiServices: ActivationApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    /**
     * On failure, the lambda given to isSessionIDValid runs the whole lookup again with the same
     * cardNr.
     */
    public fun fetchCardData(cardNr: String): Single<CardDataResponse> =
        apiServices.fetchCardData(CardDataBody(cardNr)).flatMap {
            val response = CardDataResponse(it)
            // Error code 470 is passed through as-is instead of checking the session
            if (!response.isSuccessful() && response.errorCode != 470) {
                isSessionIDValid(it.errors, function = { fetchCardData(cardNr) })
            } else {
                Single.just(response)
            }
        }

    fun validateCard(name: String, lastName: String): Single<ValidationResponse> {
        // The card number comes from the stored user and both names come from the caller.
        // checkValidation receives the raw request Single, not a converted response.
        return getUserFromRepository().flatMapSingle {
            val dataValidationBody = UserDataValidationBody(it.cardNr, name, lastName)
            checkValidation(apiServices.validateCard(dataValidationBody))
        }
    }

    fun activateCard(cardActivationBodyPoland: CardActivationBody): Single<RegistrationResponse> {
        return apiServices.activateCard(cardActivationBodyPoland).flatMap {
            val response = RegistrationResponse(it)
            if (!response.isSuccessful()) {
                // Unlike the other calls, this one passes no function that would run the
                // activation again.
                isSessionIDValid(it.errors)
            } else {
                Single.just(response)
            }

        }
    }

}
