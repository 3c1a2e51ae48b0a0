/*
 * Stores a received notification in Room's notifications table, keyed by id; the Date column needs
 * a type converter, and image defaults to null.
 */
package net.elraria.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "push_id") val pushId: Long,
    @ColumnInfo(name = "sending_time") val date: Date,
    var title: String,
    val description: String,
    val image: String? = null,
    val redirect: String
)
