/*
 * Wraps two ProfiServices requests as Singles that do their work on the IO scheduler and deliver
 * results on the Android main thread, so subscribers can update views directly. Nothing runs until
 * a subscriber subscribes.
 */
package net.elraria.ui.profi.brandbonus

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.profi.brandbonus.BrandsBonusResponse
import net.elraria.remote.services.profi.ProfiServices
import net.elraria.ui.BaseViewModel

class BrandBonusViewModel(private val profiServices: ProfiServices) :
    BaseViewModel(profiServices) {

    fun fetchBrands(): Single<BrandsBonusResponse> {
        return profiServices
            .fetchBrands()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The fragment passes this Single to ErrorHandler without subscribing to it.
     */
    fun checkApiVersion(): Single<ApiVersionResponse> {
        return profiServices
            .checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) }
}
