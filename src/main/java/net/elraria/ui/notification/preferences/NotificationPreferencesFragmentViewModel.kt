/*
 * View model behind the preferences screen with two independent operations: a synchronous
 * repository update and an asynchronous server call. The server call's subscription is added to
 * viewModelDisposables.
 */
package net.elraria.ui.notification.preferences

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import timber.log.Timber

class NotificationPreferencesFragmentViewModel(
    private val notificationServices: NotificationServices,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Takes no argument, so the stored value is decided inside
     * UserRepository.updateNotificationEnabled.
     */
    fun storeFirebaseAnalysisNotificationsEnabled() {
        userRepository.updateNotificationEnabled()
    }

    /**
     * The suppression covers Timber's lint check on exception logging, because the error is logged
     * only as its message text with no throwable.
     */
    @SuppressLint("TimberExceptionLogging")
    fun sendFirebaseAnalysisDataToServer() {
        // The request runs on the IO scheduler and its result arrives on the main thread. Either
        // outcome is only logged, and a failure is not retried.
        notificationServices
            .saveFirebaseRegistrationData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e("sendFirebaseAnalysisDataToServer NOTIFICATION PREFERENCES onError ${it.message}")
                },
                onSuccess = {
                    Timber.i("sendFirebaseAnalysisDataToServer NOTIFICATION PREFERENCES onSuccess")
                }
            ).addTo(viewModelDisposables)
    }

}
