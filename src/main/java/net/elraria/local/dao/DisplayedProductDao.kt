/*
 * Room access to displayed_products: save replaces a row with the same key, one product is
 * observed by id and is null when absent, and a set of ids is observed oldest first by date_time.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.elraria.models.entities.DisplayedProductEntity

@Dao
abstract class DisplayedProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(user: DisplayedProductEntity)

    @Query("SELECT * FROM displayed_products WHERE id = :productId")
    abstract fun load(productId: String) : LiveData<DisplayedProductEntity?>

    /**
     * Ids that are not stored are left out, so the list can be shorter than productIds.
     */
    @Query("SELECT * FROM displayed_products WHERE id IN (:productIds) ORDER BY date_time ASC")
    abstract fun loadAll(productIds: List<String>): LiveData<List<DisplayedProductEntity>>
}
