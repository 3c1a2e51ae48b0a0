/*
 * Holds one notification as parsed from the server; image is the only nullable field.
 */
package net.elraria.models.dto.notifications.raw

import java.util.Date

data class RawNotificationData(
    val id: Long,
    val pushId: Long,
    val title: String,
    val description: String,
    val image: String?,
    val date: Date,
    val redirect: String
)
