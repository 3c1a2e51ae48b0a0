/*
 * Fetches the notification history and keeps Firebase push registration in sync with the server
 * for the stored user. A fetch compares the response's push ids with a set kept in
 * SharedPreferences, replaces the repository's notifications and flags whether new ids appeared.
 * Registration sends the stored token only when it contains the current installation id. Otherwise
 * a chain of Firebase callbacks deletes the installation and token, fetches fresh ones, stores
 * them in UserRepository and then calls registration again.
 */
package net.elraria.remote.services.notification

import android.content.SharedPreferences
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.fcm.FirebaseNotificationDataBody
import net.elraria.models.dto.notifications.NotificationResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.UserRepository
import timber.log.Timber

class NotificationServices(
    private val apiServices: NotificationApiServices,
    private val notificationRepository: NotificationRepository,
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    /**
     * A failed response goes to isSessionIDValid with a retry of this whole fetch, and a missing
     * hall number is sent as -1.
     */
    fun fetchNotifications(): Single<NotificationResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                 apiServices.fetchNotifications(getAsString(user.hallNr ?: -1), getAsStringOrNull(user.sessionId))
                    .flatMap {
                        val notificationResponse = NotificationResponse(it)
                        if (notificationResponse.isSuccessful()) {
                            // This is computed before the repository is cleared and refilled, and
                            // is then attached to the emitted response.
                            val containsNewIds = checkIfContainsNewIds(notificationResponse.pushIds)
                            notificationRepository.clearThenSaveNotifications(notificationResponse.data)
                            notificationResponse.containsNewIds = containsNewIds
                            Single.just(notificationResponse)
                        } else {
                            isSessionIDValid(it.errors) { fetchNotifications() }
                        }
                    }
            }
    }

    /**
     * Returns true when any incoming id is absent from the saved set. A missing saved set counts
     * as empty, so any non-empty input gives true, while empty input gives false. For example,
     * saved {a, b} with ids {b, c} gives true.
     */
    private fun checkIfContainsNewIds(ids: Set<String>): Boolean {
        val savedIds = sharedPreferences.getStringSet("notificationsIds", null) ?: mutableSetOf()
        return !savedIds.containsAll(ids)
    }


    fun saveFirebaseRegistrationData(): Single<ServerResponse> {
        // The hall comes from SharedPreferences rather than from the user, and it defaults to -1
        // when nothing is stored under this key.
        val currentHallNr = sharedPreferences.getInt("lastHallSubscribed", -1)
        val firebaseToken = userRepository.getFirebaseToken()

        // The stored token must belong to the current installation id, otherwise it is regenerated
        return if (firebaseToken != null && firebaseToken
                .contains(userRepository.getFirebaseInstanceId().toString())
        ) {
            getUserFromRepository()
                .flatMapSingle { user ->
                    saveFirebaseNotification(currentHallNr, user.sessionId, user.name)
                }
        } else {
            // The Firebase work continues in the background after this returns, so on this path
            // the caller gets an empty ServerResponse, not the server's answer.
            deleteCurrentTokenAndGetNewOne()
            Single.just(ServerResponse())
        }
    }

    /**
     * This is the first step of the refresh chain. A successful delete moves on to deleteToken,
     * and a failure starts this step again with no retry count.
     */
    private fun deleteCurrentTokenAndGetNewOne() {
        FirebaseInstallations.getInstance().delete().addOnCompleteListener { t ->
            if (!t.isSuccessful)
                Timber.i("Unable to delete instanceId")
        }.addOnSuccessListener {
            Timber.i("Delete InstanceId success")

            deleteToken()
        }.addOnFailureListener {
            deleteCurrentTokenAndGetNewOne()
        }
    }

    private fun deleteToken() {
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { t ->
            if (!t.isSuccessful)
                Timber.i("Unable to delete Token")
        }.addOnSuccessListener {
            Timber.i("Delete Token success")

            getNewInstanceId()
        }.addOnFailureListener {
            deleteToken()
        }
    }

    /**
     * The new installation id is stored before a token is requested, so the token check in
     * saveFirebaseRegistrationData compares against the fresh id.
     */
    private fun getNewInstanceId() {
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.e("New Firebase ID failed")
                }
            }.addOnSuccessListener {
                Timber.i("FirebaseInstallations.getInstance() SUCCESS \ninstanceId: $it")
                userRepository.updateFirebaseInstanceId(it)

                getNewToken()
            }
            .addOnFailureListener {
                Timber.e("FirebaseInstallations.getInstance() FAILURE ${it.message}")
                getNewInstanceId()
            }
    }

    private fun getNewToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e("New Firebase ID failed")
            }
        }.addOnSuccessListener {
            Timber.i("FirebaseInstallations.getInstance() SUCCESS \nToken received")
            userRepository.updateFirebaseToken(it)
            userRepository.updateNotificationEnabled()

            // Registers again on the IO scheduler to close the loop, and errors from that call are
            // only logged.
            saveFirebaseRegistrationData().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) })
        }
            .addOnFailureListener {
                getNewToken()
            }
    }

    /**
     * The body reads the instance id, device id, token and enabled flag from UserRepository at
     * call time, so it carries the latest values the refresh chain stored.
     */
    private fun saveFirebaseNotification(
        hallNr: Int,
        sessionId: String?,
        customerFirstname: String?
    ): Single<ServerResponse> {
        return apiServices.saveFirebaseRegistrationData(
            getAsString(hallNr),
            getAsStringOrNull(sessionId),
            FirebaseNotificationDataBody(
                userRepository.getFirebaseInstanceId(),
                userRepository.getDeviceId(),
                userRepository.getFirebaseToken(),
                userRepository.isNotificationsEnabled,
                getAsStringOrNull(customerFirstname)
            )
        ).flatMap {
            // A response without errors is emitted as it is; otherwise isSessionIDValid is called
            // without a retry block.
            if(it.errors == null) Single.just(it)
            else isSessionIDValid(it.errors)
        }
    }

}
