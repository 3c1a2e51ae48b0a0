/*
 * Backs the login screen by exposing the login, config, API version and notification requests as
 * Singles. Each one subscribes on the IO scheduler and delivers on the Android main thread, while
 * the caller decides when to subscribe. The Firebase registration upload and the login analytics
 * event subscribe themselves, only log their outcome, and keep their subscriptions in
 * viewModelDisposables inherited from BaseViewModel. Local state goes through UserRepository
 * (language code, card number LiveData), NotificationRepository (clearing) and SharedPreferences
 * (the temporary password flag). This class enforces no order between these calls.
 */
package net.elraria.ui.login

import android.content.SharedPreferences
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
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import timber.log.Timber

class LoginViewModel(
    private val loginServices: LoginServices,
    private val configServices: ConfigServices,
    private val notificationServices: NotificationServices,
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val sharedPreferences: SharedPreferences
): BaseViewModel(loginServices) {

    /**
     * Returns a cold Single, so no request is sent until the caller subscribes. The caller owns
     * that subscription and its disposal, and receives any error in its own onError.
     */
    fun login(email: String, password: String): Single<LoginDataResponse> {
        return loginServices.login(email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchConfig(): Single<ConfigResponse> {
        return configServices.fetchConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return loginServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fire-and-forget: a failure is only logged through Timber, and this method neither retries it
     * nor reports it to the UI.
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

    fun fetchNotifications(): Single<NotificationResponse> {
        return notificationServices.fetchNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun clearNotifications() {
        notificationRepository.clearNotifications()
    }

    /**
     * Sends a "LOGIN" event whose STATUS parameter comes from isSuccess: true gives "SUCCESS" and
     * false gives "FAILURE". The result is only logged, and the subscription is kept in
     * viewModelDisposables instead of being returned.
     */
    fun sendLoginAnalytics(isSuccess: Boolean) {
        sendAnalytics(AnalyticsManager.buildAnalyticsBody(
            "LOGIN",
            arrayListOf(
                AnalyticsParamData("STATUS", if(isSuccess) "SUCCESS" else "FAILURE")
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

    fun getCurrentLanguage(): String = userRepository.languageAsCountryCode

    fun getObservableCardNr(): LiveData<String> {
        return userRepository.observableCardNr
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously. A later
     * read from the same SharedPreferences therefore sees false even while the write is still
     * pending.
     */
    fun setTemporaryPasswordInactive() {
        with(sharedPreferences.edit()) {
            putBoolean("temporaryPasswordActive", false)
            apply()
        }
    }
}
