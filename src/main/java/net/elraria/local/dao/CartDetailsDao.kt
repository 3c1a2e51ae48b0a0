/*
 * Room access to the cart_details table, which the code treats as holding a single row. Every read
 * takes the first row with LIMIT 1. The updates carry no WHERE clause, so they rewrite every row
 * and change nothing until initCart has inserted one. The LiveData reads re-emit when the table
 * changes, while the plain getters run their query on the calling thread.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import net.elraria.models.entities.CartDetailsEntity

@Dao
abstract class CartDetailsDao {
    @get:Query("SELECT * FROM cart_details LIMIT 1")
    abstract val cartDetails: CartDetailsEntity

    @get:Query("SELECT * FROM cart_details LIMIT 1")
    abstract val observableCartDetails: LiveData<CartDetailsEntity>

    @get:Query("SELECT packing FROM cart_details LIMIT 1")
    abstract val observablePacking: LiveData<Boolean>

    @get:Query("SELECT slot_hours FROM cart_details LIMIT 1")
    abstract val observableSlotHours: LiveData<String?>

    @get:Query("SELECT slot_day FROM cart_details LIMIT 1")
    abstract val observableSlotDay: LiveData<String?>

    @get:Query("SELECT slot_day FROM cart_details LIMIT 1")
    abstract val slotDay: String?

    @get:Query("SELECT hall_nr FROM cart_details LIMIT 1")
    abstract val observableHallNr: LiveData<Int>

    /**
     * Without a WHERE clause this sets the value on every row, which matches the single-row use as
     * long as initCart is not called twice without clearCartDetails.
     */
    @Query("UPDATE cart_details SET slot_hours = :slotHours")
    abstract fun updateSlotHours(slotHours: String)

    @Query("UPDATE cart_details SET slot_id = :slotId")
    abstract fun updateSlotId(slotId: Long)

    @Query("UPDATE cart_details SET slot_day = :slotDay")
    abstract fun updateSlotDay(slotDay: String)

    @Insert
    abstract fun initCart(cartDetails: CartDetailsEntity)

    @Query("DELETE FROM cart_details")
    abstract fun clearCartDetails()

    /**
     * The id column is read back as a Boolean, so observers learn whether a cart row exists.
     */
    @Query("SELECT id from cart_details LIMIT 1")
    abstract fun isCartDetailsAvailable(): LiveData<Boolean>

    @Query("UPDATE cart_details SET packing = :isPacking")
    abstract fun updatePacking(isPacking: Boolean)

    /**
     * The parameters are bound by name, so their order here differing from the column order in the
     * SQL has no effect.
     */
    @Query("UPDATE cart_details SET name = :name, street = :street, city = :city, postcode = :postcode")
    abstract fun updateHallDetails(name: String, street: String, postcode: String, city: String)

    @Query("UPDATE cart_details SET hall_nr = :hallNr")
    abstract fun updateHallNr(hallNr: Int)
}
