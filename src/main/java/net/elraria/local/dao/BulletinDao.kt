/*
 * Room access to the bulletins table: inserts replace rows that have the same key, ids are
 * observed as LiveData, and a count shows how many of the given ids are marked read.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.elraria.models.entities.BulletinEntity

@Dao
abstract class BulletinDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: BulletinEntity)

    @Query("SELECT id FROM bulletins")
    abstract fun fetchAllBulletinsId(): LiveData<List<Long>>

    /**
     * Ids that are not stored add nothing: with ids 1, 2 and 3, where only 2 is stored and read,
     * the count is 1.
     */
    @Query("SELECT COUNT(id) FROM bulletins WHERE id IN (:ids) AND read = 1")
    abstract fun numberOfReadBulletins(ids: List<Long>): Long
}
