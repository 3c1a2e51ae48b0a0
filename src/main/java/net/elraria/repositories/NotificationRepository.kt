/*
 * Keeps notifications in NotificationsDao and mirrors the DAO's push ids into SharedPreferences as
 * a string set under "notificationsIds". The ids getter queries the DAO on each read, so it is
 * only read inside diskIO tasks. addNewId and saveIds store that set, and clearNotifications
 * removes both the preference entry and the rows.
 */
package net.elraria.repositories

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import net.elraria.local.dao.NotificationsDao
import net.elraria.models.entities.NotificationEntity
import net.elraria.utils.AppExecutors

class NotificationRepository(
    private val executor: AppExecutors,
    private val notificationsDao: NotificationsDao, private val sharedPreferences: SharedPreferences
) {

    val notificationsLiveData: LiveData<List<NotificationEntity>>
        get() = notificationsDao.getNotificationsLiveData()

    /**
     * Rebuilt from getPushIds() on every access, turning each id into a String with toString(). A
     * null result becomes an empty set.
     */
    private val ids: MutableSet<String>
        get() {
            val pushIds = notificationsDao.getPushIds()

            //convert ids from Long to String
            val set: MutableSet<String> = if (pushIds != null) {
                pushIds.map {
                    it.toString()
                }.toMutableSet()
            } else {
                mutableSetOf()
            }

            return set
        }

    fun addNewId(id: String) {
        executor.diskIO().execute {
            val newSet = ids
            // Writes only when the id is new. The stored set is then the DAO's ids plus this one,
            // and no notification row is added.
            if (!newSet.contains(id)) {
                newSet.add(id)
                sharedPreferences.edit().putStringSet("notificationsIds", newSet).apply()
            }
        }
    }

    fun saveIds() {
        executor.diskIO().execute {
            sharedPreferences.edit().putStringSet("notificationsIds", ids).apply()
        }
    }

    fun clearThenSaveNotifications(notifications: List<NotificationEntity>) {
        executor.diskIO().execute {
            notificationsDao.clearNotifications()
            notificationsDao.insertAll(notifications)
        }
    }

    fun clearNotifications() {
        executor.diskIO().execute {
            sharedPreferences.edit().remove("notificationsIds").apply()
            notificationsDao.clearNotifications()
        }
    }
}
