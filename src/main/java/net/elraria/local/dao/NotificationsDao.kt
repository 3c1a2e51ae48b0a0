/*
 * Room access to notifications: a bulk insert replaces rows by key, ids and non-null push ids are
 * read by blocking calls, and the whole list is observed newest first by sending_time.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.elraria.models.entities.NotificationEntity

@Dao
abstract class NotificationsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(item: List<NotificationEntity>)

    @Query("SELECT id FROM notifications")
    abstract fun getIds(): List<Long>

    /**
     * Rows without a push_id are skipped, so this list can be shorter than getIds.
     */
    @Query("SELECT push_id FROM notifications WHERE push_id IS NOT NULL")
    abstract fun getPushIds(): List<Long>

    @Query("SELECT * FROM notifications ORDER BY sending_time DESC")
    abstract fun getNotificationsLiveData(): LiveData<List<NotificationEntity>>

    @Query("DELETE FROM notifications")
    abstract fun clearNotifications()
}
