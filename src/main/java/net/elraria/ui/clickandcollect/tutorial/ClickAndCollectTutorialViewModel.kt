/*
 * Wraps two PageServices calls so each subscribes on the IO scheduler and delivers its result on
 * the Android main thread. Neither request starts until a caller subscribes.
 */
package net.elraria.ui.clickandcollect.tutorial

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.staticPage.StaticPageDetailsResponse
import net.elraria.remote.services.page.PageServices

class ClickAndCollectTutorialViewModel(private val services: PageServices) : ViewModel() {

    fun fetchStaticPageDetails(): Single<StaticPageDetailsResponse> {
        // The service call receives TUTORIAL_PAGE_URL as the page identifier.
        return services.fetchStaticPageDetails(TUTORIAL_PAGE_URL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Used only by fetchStaticPageDetails.
         */
        private const val TUTORIAL_PAGE_URL = "cart-intro"
    }
}
