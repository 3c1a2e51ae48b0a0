/*
 * Room access to scanned_products. saveProduct uses the default ABORT conflict strategy, so
 * inserting an existing key throws.
 */
package net.elraria.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import net.elraria.models.entities.ScannedProductEntity

@Dao
abstract class ProductsDao {
    @Insert
    abstract fun saveProduct(product: ScannedProductEntity)

    /**
     * With no ORDER BY, the row order of the history is not guaranteed.
     */
    @Query("SELECT * FROM scanned_products")
    abstract fun getScannedProductsHistory(): List<ScannedProductEntity>

    @Query("DELETE FROM scanned_products WHERE id IN (:productsToRemove)")
    abstract fun removeProducts(productsToRemove: List<Int>)

    @Query("DELETE FROM scanned_products")
    abstract fun clearHistoryList()
}
