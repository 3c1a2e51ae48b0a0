/*
 * Supplies the card scan screen with remote card and API-version calls and with stored user
 * values. Both network Singles run on the IO scheduler and deliver results on the Android main
 * thread, so subscribers can update views in their callbacks. No request is made until a caller
 * subscribes.
 */
package net.elraria.ui.scan.card

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.carddata.CardDataResponse
import net.elraria.remote.services.user.activation.ActivationServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ScanCardViewModel(
    private val services: ActivationServices,
    private val userRepository: UserRepository
) : BaseViewModel() {

    fun fetchCardData(cardNr: String): Single<CardDataResponse> {
        return services.fetchCardData(cardNr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the repository's country code, which the fragment maps to an activation form.
     */
    fun getCurrentLanguage() = userRepository.languageAsCountryCode

    fun updateCardNr(cardNr: String) {
        // Stores the card number from the card-data response in the user repository.
        userRepository.updateCardNr(cardNr)
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services
            .checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
