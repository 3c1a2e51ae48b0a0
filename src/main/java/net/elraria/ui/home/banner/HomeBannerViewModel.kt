/*
 * Supplies the home banner screen with network requests and repository state. The offer, version
 * and product calls return Singles that run their work on the io scheduler and deliver results on
 * the main thread. The caller subscribes to them and handles their disposal. The bulletin flag and
 * the card-number LiveData come straight from repositories. Banner-list analytics is the only
 * request subscribed here, and its disposable is tied to viewModelDisposables.
 */
package net.elraria.ui.home.banner

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.home.HomeBannerResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.remote.services.banners.BannersServices
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.BulletinRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import timber.log.Timber

class HomeBannerViewModel(
    private val userRepository: UserRepository,
    private val bulletinRepository: BulletinRepository,
    private val bannersServices: BannersServices,
    private val productServices: ProductServices
) : BaseViewModel(bannersServices) {

    /**
     * subscribeOn moves the upstream request onto io, and observeOn delivers success and error on
     * the main thread, so subscribers can update views directly.
     */
    fun fetchSingleOffer(offerId: String): Single<HomeBannerResponse> = bannersServices.fetchSingleOffer(offerId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun checkApiVersion(): Single<ApiVersionResponse> = bannersServices.checkVersionUpdate()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Gives the value at the time of the call rather than a stream, so later changes show only on
     * the next call.
     */
    fun anyNewBulletin(): Boolean = bulletinRepository.anyNewBulletins

    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> = productServices.fetchProduct(
        productCode = productCode,
        promo = promo
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Exposes the repository's LiveData itself, so observers see every card-number update it
     * emits.
     */
    val observableCardNr: LiveData<String> = userRepository.observableCardNr
    /**
     * Sends a "BANNER_LIST" event with an empty list. Errors are only logged, so a failed send
     * never reaches the screen.
     */
    fun sendBannerListAnalytics() {
        sendAnalytics(
            AnalyticsManager.buildAnalyticsBody(
                "BANNER_LIST",
                arrayListOf()
            )
        ).subscribeBy(
            onError = {
                Timber.e("sendBannerListAnalytics BANNER LIST onError " + it.message)
            },
            onSuccess = {
                Timber.i("sendBannerListAnalytics BANNER LIST onSuccess")
            })
            .addTo(viewModelDisposables)
    }
}
