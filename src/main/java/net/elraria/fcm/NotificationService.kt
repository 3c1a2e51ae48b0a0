/*
 * Firebase messaging service that keeps the device token registered and turns incoming data
 * messages into system notifications. On a new token, it stores the token through the user
 * repository, then sends registration data on the IO scheduler and logs the outcome on the main
 * thread. That subscription is held in a composite disposable, which onDestroy clears. On each
 * message, the data payload is read into an AppNotification for the title, content and image URL.
 * The payload is also copied into the intent for MainActivity that the posted notification
 * carries.
 */
package net.elraria.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.models.dto.AppNotification
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.main.MainActivity
import net.elraria.utils.NotificationUtils

import timber.log.Timber

class NotificationService : FirebaseMessagingService() {

    val userRepository by inject<UserRepository>()
    val services by inject<NotificationServices>()
    /**
     * Collects the registration subscriptions so they can be disposed together when the service is
     * destroyed.
     */
    private val notificationServiceDisposable = CompositeDisposable()

    override fun onDestroy() {
        // Disposes any registration request still in flight, so its callbacks do not run after the
        // service is gone.
        notificationServiceDisposable.clear()
        super.onDestroy()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.i("New token generated")
        // saveFirebaseRegistrationData takes no token argument. The new token is handed to the
        // repository before that call is made.
        userRepository.updateFirebaseToken(token)
        services.saveFirebaseRegistrationData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.d("onNewToken sendFirebaseAnalysisDataToServer onError " + it.message)
            }, onSuccess = {
                Timber.i("onNewToken sendFirebaseAnalysisDataToServer onSuccess")
            }).addTo(notificationServiceDisposable)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val notification = AppNotification(data)

        // Every key and value from the message data is copied into a HashMap, the type passed to
        // createIntent.
        val remoteMessagePayloadMap = HashMap<String, String>()
        remoteMessagePayloadMap.putAll(data)

        val intent = MainActivity.createIntent(this, remoteMessagePayloadMap)
        val title = notification.title
        val content = notification.content
        // The notification channel is read from a string resource rather than from the message.
        val channelId = getString(R.string.default_channel_id)
        NotificationUtils.postNotification(this, intent, title, content, channelId, notification.imageUrl)
    }
}
