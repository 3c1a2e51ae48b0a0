/*
 * Room access to the cart_products table, with one row per product keyed by id. The list and total
 * queries return LiveData that re-emit after any insert, quantity update or delete. The two insert
 * overloads handle a clash on an existing product differently.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.elraria.models.entities.CartProductEntity

@Dao
abstract class CartProductsDao {

    @Query("SELECT * FROM cart_products")
    abstract fun all(): LiveData<List<CartProductEntity>>

    /**
     * is_available is stored as 1 or 0, so this keeps only the products marked available.
     */
    @Query("SELECT * FROM cart_products WHERE is_available = 1")
    abstract fun allAvailable(): LiveData<List<CartProductEntity>>

    @Query("SELECT count(*) FROM cart_products")
    abstract fun countAll(): Int

    @Query("SELECT count(*) FROM cart_products WHERE is_available = 0")
    abstract fun countAllUnavailable(): LiveData<Int>

    /**
     * This is the quantity-weighted gross total, so 2 × 1.5 plus 1 × 4.0 gives 7.0. SQL SUM over
     * an empty table yields NULL, not 0.
     */
    @Query("SELECT SUM(quantity * price_gross) FROM cart_products")
    abstract fun countTotalPrice(): LiveData<Double>

    @get:Query("SELECT SUM(quantity) FROM cart_products")
    abstract val observableAllQuantity: LiveData<Double>

    @Query("SELECT * FROM cart_products WHERE id = :id LIMIT 1")
    abstract operator fun get(id: Int): CartProductEntity

    /**
     * Inserting a product that is already present leaves its stored row and quantity untouched, so
     * quantity changes must go through updateQuantity.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(item: CartProductEntity)

    /**
     * The list form overwrites any existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: List<CartProductEntity>)

    @Query("UPDATE cart_products SET quantity = :quantity WHERE id = :id")
    abstract fun updateQuantity(id: Int, quantity: Double)

    @Query("DELETE FROM cart_products WHERE id = :productId")
    abstract fun delete(productId: Int)

    @Query("DELETE FROM cart_products")
    abstract fun deleteAll()
}
