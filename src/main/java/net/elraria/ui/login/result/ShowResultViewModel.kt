/*
 * Serves the login result screen with the same Single-returning requests as the login view model:
 * login, version check, config and notifications. Each one is scheduled on IO and observed on the
 * main thread, and the caller subscribes. It adds user state from UserRepository: storing a new
 * card number, observing the user entity as LiveData, and comparing the stored language code with
 * the two constants in the companion object. The analytics and Firebase registration calls
 * subscribe internally, only log their outcome, and hold their subscriptions in the inherited
 * viewModelDisposables.
 */
package net.elraria.ui.login.result

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.analytics.AnalyticsParamData
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.config.ConfigResponse
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.models.dto.notifications.NotificationResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import timber.log.Timber

class ShowResultViewModel (
    private val userRepository: UserRepository,
    private val loginServices: LoginServices,
    private val notificationRepository: NotificationRepository,
    private val configServices: ConfigServices,
    private val notificationServices: NotificationServices
): BaseViewModel(loginServices) {

    /**
     * Passes the card number to UserRepository unchanged. No validation or trimming happens here,
     * so an empty string is forwarded as it is.
     */
    fun updateCardNr(cardNr: String) {
        userRepository.updateCardNr(cardNr)
    }

    /**
     * Exact, case-sensitive comparison: "de" matches, while "DE" or "de-DE" gives false.
     */
    fun isGermanyLanguage(): Boolean = userRepository.languageAsCountryCode == GERMANY_LANGUAGE_CODE

    /**
     * Follows the same rule as isGermanyLanguage but uses "pl". For any other code both methods
     * return false.
     */
    fun isPolandLanguage(): Boolean = userRepository.languageAsCountryCode == POLAND_LANGUAGE_CODE

    fun getObservableUser(): LiveData<UserEntity> = userRepository.observableUser

    /**
     * Cold Single: nothing is sent until the caller subscribes, and the caller must dispose of the
     * subscription and handle errors.
     */
    fun login(email: String, password: String): Single<LoginDataResponse> {
        return loginServices.login(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return loginServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Maps wasSuccessful to the STATUS parameter of a "LOGIN" event, for example false gives
     * "FAILURE". The outcome is only logged, so the caller gets nothing back to react to.
     */
    fun sendLoginAnalytics(wasSuccessful: Boolean) {
        sendAnalytics(AnalyticsManager.buildAnalyticsBody(
            "LOGIN",
            arrayListOf(
                AnalyticsParamData("STATUS", if(wasSuccessful) "SUCCESS" else "FAILURE")
            )
        ))
        .subscribeBy(
            onSuccess = {
                Timber.i("sendLoginAnalytics LOGIN onSuccess")
            },
            onError = {
                Timber.e("sendLoginAnalytics LOGIN onError ${it.message}")
            }
        )
        .addTo(viewModelDisposables)
    }

    fun clearNotifications() {
        notificationRepository.clearNotifications()
    }

    fun fetchConfig(): Single<ConfigResponse> {
        return configServices.fetchConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchNotifications(): Single<NotificationResponse> {
        return notificationServices.fetchNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A failed upload is only logged with its message; no retry or UI feedback follows.
     */
    fun sendFirebaseAnalysisDataToServer() {
        notificationServices.saveFirebaseRegistrationData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    Timber.i("sendFirebaseAnalysisDataToServer LOGIN onSuccess")
                },
                onError = {
                    Timber.e("sendFirebaseAnalysisDataToServer LOGIN onError ${it.message}")
                }
            )
            .addTo(viewModelDisposables)
    }

    /**
     * Returns the raw code that isGermanyLanguage and isPolandLanguage compare against.
     */
    fun getLanguageCode(): String {
        return userRepository.languageAsCountryCode
    }

    /**
     * The constants are private, so callers check for these languages through the two Boolean
     * methods rather than by comparing the strings themselves.
     */
    companion object {
        private const val GERMANY_LANGUAGE_CODE = "de"
        private const val POLAND_LANGUAGE_CODE = "pl"
    }
}
