/*
 * Supplies the tutorial screen with static page content, an API-version check and the user's card
 * number, and it builds the self-scanning deep link. The link is a fixed template whose two
 * placeholders are replaced by encrypted forms of the card number. The Single-returning calls run
 * upstream on the IO scheduler and deliver on the main thread.
 */
package net.elraria.ui.selfscanningtutorial

import android.net.Uri

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.staticPage.StaticPageDetailsResponse
import net.elraria.remote.services.page.PageServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import net.elraria.utils.EncryptorUtil

class SelfScanningTutorialViewModel(private val services: PageServices,
                                    private val userRepository: UserRepository,
                                    private val encryptor: EncryptorUtil) : BaseViewModel() {

    fun fetchStaticPageDetails(): Single<StaticPageDetailsResponse> =
        services.fetchStaticPageDetails(STATIC_PAGE_URL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun checkApiVersion(): Single<ApiVersionResponse> =
        services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getCardNrObservable(): LiveData<String> {
        return userRepository.observableCardNr
    }

    /**
     * For card number 12345, both 12345 and 1234 are encrypted and replace the two placeholders in
     * DYNAMIC_LINK. Replace changes every occurrence, and the template holds each placeholder
     * once.
     */
    fun getDeepLinkUri(cardNr: String): Uri {
        val encryptedCardNr = encryptor.encryptString(cardNr)
        // The tandem member id is the card number without its last digit
        val tandemCardNr = encryptor.encryptString(cardNr.dropLast(AMOUNT_OF_DIGITS_TO_DROP))
        return Uri.parse(DYNAMIC_LINK
            .replace(GK_MEMBER_ID, encryptedCardNr)
            .replace(TANDEM_MEMBER_ID, tandemCardNr))
    }

    companion object {
        private const val STATIC_PAGE_URL =
            "self-scan-intro"
        private const val BASE_URL =
            "https://links.example/dl/app?"

        private const val GK_MEMBER_ID = "{GK_MEMBER_ID}"
        private const val TANDEM_MEMBER_ID = "{TANDEM_MEMBER_ID}"
        /**
         * Built at compile time from BASE_URL and the two placeholder strings, so the placeholders
         * appear literally in the query until getDeepLinkUri replaces them.
         */
        private const val DYNAMIC_LINK = "${BASE_URL}memberId=$GK_MEMBER_ID&tandemMemberId=$TANDEM_MEMBER_ID"

        private const val AMOUNT_OF_DIGITS_TO_DROP = 1
    }
}
