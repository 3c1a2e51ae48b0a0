/*
 * Supplies the hall list screen with network calls and the user's stored hall number. fetchHalls
 * and checkApiVersion return Singles that work on the io scheduler and deliver on the main thread.
 * Nothing runs until the caller subscribes, and the caller keeps the disposable. Hall number reads
 * and writes go through UserRepository, while sendFirebaseAnalysisDataToServer subscribes by
 * itself and only logs the outcome.
 */
package net.elraria.ui.halllist

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.hall.raw.HallsResponse
import net.elraria.remote.services.hall.HallServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import timber.log.Timber

class HallListViewModel(
    private val services: HallServices,
    private val notificationServices: NotificationServices,
    private val userRepository: UserRepository
) : BaseViewModel() {

    fun fetchHalls(): Single<HallsResponse> {
        return services.fetchHalls()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the repository's LiveData directly, so every observer sees the value that
     * updateHallNr changes.
     */
    fun getObservableHallNr(): LiveData<Int> {
        return userRepository.observableUserHallNr
    }

    fun updateHallNr(hallNr: Int) {
        userRepository.updateHallNr(hallNr)
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return notificationServices
            .checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fire-and-forget: the disposable goes to viewModelDisposables, and neither success nor
     * failure reaches the UI.
     */
    fun sendFirebaseAnalysisDataToServer() {
        notificationServices
            .saveFirebaseRegistrationData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { Timber.i("sendFirebaseAnalysisDataToServer HALL CHOICE onSuccess") },
                onError = { Timber.e("sendFirebaseAnalysisDataToServer HALL CHOICE onError ${it.message}") }
            ).addTo(viewModelDisposables)
    }
}
