package net.elraria.models.entities

import java.util.Date

/**
 * Only title can be reassigned. The image is null unless one is given.
 */
data class NotificationEntity(
    val id: Long,
    val pushId: Long,
    val date: Date,
    var title: String,
    val description: String,
    val image: String? = null,
    val redirect: String
)
