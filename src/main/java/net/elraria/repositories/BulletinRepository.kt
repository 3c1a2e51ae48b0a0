/*
 * Records which bulletins the user has read in a local DAO table, running writes and the
 * read-count query on the disk executor. anyNewBulletins compares how many ids in a given list are
 * already read with the list's size. It reports the answer both through a new LiveData and through
 * the public field of the same name.
 */
package net.elraria.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.elraria.local.dao.BulletinDao
import net.elraria.models.entities.BulletinEntity
import net.elraria.utils.AppExecutors

class BulletinRepository(private val bulletinDao: BulletinDao) {

    var executor = AppExecutors()
    var anyNewBulletins = true

    fun saveReadBulletin(id: Long) {
        executor.diskIO().execute {
            bulletinDao.insert(BulletinEntity(id))
        }
    }

    fun anyNewBulletins(list: List<Long>): LiveData<Boolean> {
        val bool = MutableLiveData<Boolean>()
        executor.diskIO().execute {
            // The field is set on the disk thread, so until the query finishes it keeps its
            // previous value, which starts as true. Example: 5 ids with 3 read gives 3 < 5, so
            // true is posted and stored.
            anyNewBulletins =
                if (bulletinDao.numberOfReadBulletins(list) < list.size) {
                    bool.postValue(true)
                    true
                }
                else {
                    bool.postValue(false)
                    false
                }
        }
        return bool
    }

    /**
     * This read is returned straight from the DAO and does not go through the executor.
     */
    fun fetchAllReadBulletinsIds(): LiveData<List<Long>> = bulletinDao.fetchAllBulletinsId()
}
