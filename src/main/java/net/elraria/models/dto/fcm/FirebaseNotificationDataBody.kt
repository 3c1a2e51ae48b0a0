/*
 * Holds nullable device, token and enablement fields for a notification payload.
 */
package net.elraria.models.dto.fcm

data class FirebaseNotificationDataBody(
    val instanceId:String?,
    val deviceId:String?,
    val token:String?,
    val enabled:Boolean?,
    val customerFirstname:String?
)
