/*
 * Settings-screen state and actions: most methods pass straight through to the user, coupon and
 * notification repositories, the widget manager or SharedPreferences. Methods that return a Single
 * run the service call on the io scheduler and deliver on the main thread, leaving subscription
 * and disposal to the caller. The two analytics senders subscribe themselves, only log the
 * outcome, and add their subscription to viewModelDisposables from BaseViewModel, so the work is
 * tied to this ViewModel's disposables rather than to the screen.
 */
package net.elraria.ui.settings

import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import net.elraria.extensions.addTo
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.config.ConfigResponse
import net.elraria.models.dto.notifications.NotificationResponse
import net.elraria.models.dto.removeaccount.RemoveAccountStatusResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.remote.services.user.deleteaccount.DeleteAccountServices
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import net.elraria.utils.WidgetDataManager

import timber.log.Timber

class SettingsViewModel(
        private val deleteAccountServices: DeleteAccountServices,
        private val notificationServices: NotificationServices,
        private val configServices: ConfigServices,
        private val userRepository: UserRepository,
        private val couponRepository: CouponRepository,
        private val notificationRepository: NotificationRepository,
        private val widgetDataManager: WidgetDataManager,
        private val sharedPreferences: SharedPreferences) : BaseViewModel(notificationServices) {

    /**
     * The getter reads the repository's LiveData on each access instead of caching it in a field.
     */
    val userStatus: LiveData<UserEntity.UserStatus>
        get() = userRepository.observableUserStatus

    fun updateVatSelection(showVat: Boolean) {
        userRepository.updateVatSelection(showVat)
    }

    fun getObservableShowVat(): LiveData<Boolean> {
        return userRepository.observableShowVat
    }

    fun getHallNr(): LiveData<Int> {
        return userRepository.observableUserHallNr
    }

    fun updateHallNr(hallNr: Int){
        userRepository.updateHallNr(hallNr)
    }

    fun removeUserDataAfterLogout() = userRepository.removeUserDataAfterLogout()

    fun clearWidgetData() = widgetDataManager.clearWidgetData()

    fun checkApiVersion() : Single<ApiVersionResponse>  {
        return notificationServices.checkVersionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The !! throws when the repository's languageFull is null, so callers must only use this once
     * a language is set.
     */
    fun getLanguageFull(): String {
        return userRepository.languageFull!!
    }

    fun getCountryCode(): String {
        return userRepository.languageAsCountryCode
    }

    private fun getInstanceId(): String? {
        return userRepository.getFirebaseInstanceId()
    }

    private fun getDeviceId(): String? {
        return userRepository.getDeviceId()
    }

    fun getObservableHallNr(): LiveData<Int> {
        return userRepository.observableUserHallNr
    }

    fun getObservableCardNr(): LiveData<String> {
        return userRepository.observableCardNr
    }

    /**
     * Concatenation turns a missing id into the text null; for example, card 123 in hall 5 with no
     * ids gives "cardNr:  123 | hallNr:  5 | instanceID:  null | deviceID:  null".
     */
    fun getPushAnalyticsData(cardNr: String, hallNr: Int): String {
        return listOf(
                "cardNr:  " + cardNr,
                "hallNr:  " + hallNr,
                "instanceID:  " + getInstanceId(),
                "deviceID:  " + getDeviceId()
        ).joinToString(" | ")
    }

    /**
     * Fire-and-forget: success and failure are only logged.
     */
    fun sendFirebaseAnalysisDataToServer() {
        notificationServices.saveFirebaseRegistrationData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e("sendFirebaseAnalysisDataToServer LOGOUT onError " + it.message) },
                        onSuccess = { Timber.i("sendFirebaseAnalysisDataToServer LOGOUT onSuccess") }
                ).addTo(viewModelDisposables)
    }

    fun deleteAllCoupons() {
        couponRepository.deleteAllCoupons()
    }

    fun fetchConfig(): Single<ConfigResponse> {
        return configServices.fetchConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a LOGOUT event with an empty parameter list; the trailing lambda is the onSuccess
     * handler, and errors are only logged.
     */
    fun sendLogoutAnalytics() {
        sendAnalytics(
                AnalyticsManager.buildAnalyticsBody(
                        "LOGOUT",
                        arrayListOf()
                )
        ).subscribeBy(
                onError = { Timber.e("sendLogoutAnalytics LOGOUT onError " + it.message) }
        ) { Timber.i("sendLogoutAnalytics LOGOUT onSuccess") }.addTo(viewModelDisposables)
    }

    fun clearNotificationHistory() {
        notificationRepository.clearNotifications()
    }

    fun fetchNotifications(): Single<NotificationResponse> {
        return notificationServices.fetchNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getObservableUser(): LiveData<UserEntity> = userRepository.observableUser

    fun fetchRemoveAccountStatus(): Single<RemoveAccountStatusResponse> {
        return deleteAccountServices.fetchRemoveAccountStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * commit = true writes synchronously, so the stored -1 is on disk before this returns.
     */
    fun clearLastBarcodeFetchTimestamp() {
        sharedPreferences.edit(commit = true) {
            putLong("lastBarcodeFetchTimestamp", -1L)
        }
    }

    /**
     * Unlike the timestamp reset, this uses the default asynchronous apply, so the write may land
     * after the call returns.
     */
    fun setTemporaryPasswordInactive() {
        sharedPreferences.edit {
            putBoolean("temporaryPasswordActive", false)
        }
    }

    companion object {
        const val TERMS = "TERMS"
    }
}
