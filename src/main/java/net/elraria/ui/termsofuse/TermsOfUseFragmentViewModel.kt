/*
 * Wraps three PageServices Singles so each subscribes on the IO scheduler and emits on the Android
 * main thread, which lets the fragment update views directly in its callbacks. Only the page
 * details request takes the page key.
 */
package net.elraria.ui.termsofuse

import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.staticPage.StaticPageDetailsResponse
import net.elraria.models.dto.staticPage.VacationPercentageResponse
import net.elraria.remote.services.page.PageServices

class TermsOfUseFragmentViewModel(
    private val services: PageServices
) : ViewModel() {

    fun fetchStaticPageDetails(pageUrl: String)
    : Single<StaticPageDetailsResponse> = services.fetchStaticPageDetails(pageUrl = pageUrl)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The fragment hands this Single to ErrorHandler instead of subscribing to it itself.
     */
    fun checkApiVersion(): Single<ApiVersionResponse> = services.checkVersionUpdate()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun fetchVacationVoucherDetails():Single<VacationPercentageResponse> =
        services.fetchVacationVoucherDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
