/*
 * Wraps a NotificationEntity for display, reading its id, pushId, date, title, description, image
 * and redirect once, when the item is constructed.
 */
package net.elraria.models.dto.notifications

import java.util.Date

import net.elraria.models.entities.NotificationEntity

data class NotificationItem(val notificationEntity: NotificationEntity) {

    val id: Long = notificationEntity.id

    val pushId: Long = notificationEntity.pushId

    val date: Date = notificationEntity.date

    val title: String = notificationEntity.title

    val description: String = notificationEntity.description

    val image: String? = notificationEntity.image

    val redirect: String = notificationEntity.redirect

    /**
     * This is view state that the entity lacks. It starts false, and data-class equality ignores
     * it because it is declared outside the constructor.
     */
    var isExpanded = false
}
