/*
 * Exposes hall data to the halls screen. Service calls run on the io scheduler and deliver on the
 * main thread. The selected hall number is read and written through the cart repository.
 */
package net.elraria.ui.clickandcollect.halls

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.hall.raw.HallsResponse
import net.elraria.remote.services.clickandcollect.halls.CnCHallsServices
import net.elraria.repositories.CartRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectHallsViewModel(
    private val services: CnCHallsServices,
    private val repository: CartRepository
) : BaseViewModel() {

    fun fetchHallList(): Single<HallsResponse> {
        // With subscribeOn(io) the request runs off the main thread, and observeOn(mainThread)
        // lets subscribers touch views directly.
        return services.fetchClickAndCollectHalls()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        // Used only as an argument to ErrorHandler when the hall fetch fails.
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the repository's LiveData itself, so numbers written by updateHallNr reach this
     * observable.
     */
    val observableHallNr: LiveData<Int>
        get() = repository.observableHallNr

    fun updateHallNr(hallNr: Int) = repository.updateHallNr(hallNr)
}
