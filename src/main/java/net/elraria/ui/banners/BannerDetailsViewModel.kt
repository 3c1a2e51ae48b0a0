/*
 * Wraps the banner service calls so each one subscribes on the io scheduler and delivers its
 * result on the Android main thread. The fragment can therefore update views straight from its
 * callbacks. Each returned Single only does its work once it is subscribed.
 */
package net.elraria.ui.banners

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.banner.BannerDetailsResponse
import net.elraria.remote.services.banners.BannersServices
import net.elraria.ui.BaseViewModel

class BannerDetailsViewModel(private val bannersServices: BannersServices) : BaseViewModel(bannersServices) {

    fun fetchBannerDetail(offerId: Int): Single<BannerDetailsResponse> =
        bannersServices
            .fetchBannerDetails(offerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Passed to ErrorHandler when a detail request fails.
     */
    fun checkApiVersion(): Single<ApiVersionResponse> =
        bannersServices
            .checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
