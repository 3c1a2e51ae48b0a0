/*
 * Declares the Retrofit calls for the notification history and for posting Firebase registration
 * data, each keyed by hall number and optional session id headers.
 */
package net.elraria.remote.services.notification

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.fcm.FirebaseNotificationDataBody
import net.elraria.models.dto.notifications.raw.RawNotificationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface NotificationApiServices {

    @GET("notification/history")
    fun fetchNotifications(@Header("X-REST-HALL") hallNr: String, @Header("X-REST-SESSION-ID") sessionId: String? = null): Single<RawNotificationResponse>

    /**
     * The session id default sits before the body, so callers must name the body or pass all three
     * arguments positionally.
     */
    @POST("notification")
    fun saveFirebaseRegistrationData(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Body dataBody: FirebaseNotificationDataBody): Single<ServerResponse>

}
