/*
 * Turns a nullable raw server response into NotificationEntity objects and a set of push ids as
 * strings. When the response or its data is null, it falls back to empty collections.
 */
package net.elraria.models.dto.notifications

import java.util.HashSet

import net.elraria.models.dto.notifications.raw.RawNotificationResponse
import net.elraria.models.entities.NotificationEntity

data class NotificationResponse(
    private val response: RawNotificationResponse?
) {
    val data: List<NotificationEntity> = response?.data?.map {
        NotificationEntity(
            it.id,
            it.pushId,
            it.date,
            it.title,
            it.description,
            it.image,
            it.redirect
        )
    } ?: mutableListOf()

    val pushIds: Set<String> = response?.data?.map { it.pushId.toString() }?.toSet() ?: HashSet()

    /**
     * A null response also counts as successful, because null?.errors is null.
     */
    fun isSuccessful() = response?.errors == null

    var containsNewIds: Boolean = false
}
