/*
 * Wraps ProfiServices calls in Singles that do their work on the IO scheduler and deliver results
 * on the Android main thread, so callers can update views directly in their callbacks. Neither
 * method subscribes; no request is made until the caller subscribes.
 */
package net.elraria.ui.profi.retro

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.profi.retro.RetroResponse
import net.elraria.remote.services.profi.ProfiServices
import net.elraria.ui.BaseViewModel

class RetroViewModel(private val profiServices: ProfiServices) : BaseViewModel(profiServices) {
    fun fetchRetroBonus(): Single<RetroResponse> {
        return profiServices.fetchRetroBonus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return profiServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
