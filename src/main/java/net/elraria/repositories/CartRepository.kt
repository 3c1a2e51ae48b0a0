/*
 * Keeps the shopping cart in local storage through two DAOs: one single details record (hall,
 * pickup slot, packing flag, hall address) and a table of product rows. Every write is handed to
 * the disk executor and returns at once, so callers learn the outcome only through the LiveData
 * properties. The cartDetails read runs on the calling thread, and getCartProduct runs its query
 * when the Maybe is subscribed. initCartIfEmpty creates the details record that the per-field
 * updates then modify.
 */
package net.elraria.repositories

import androidx.lifecycle.LiveData
import io.reactivex.Maybe
import net.elraria.local.dao.CartDetailsDao
import net.elraria.local.dao.CartProductsDao
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData
import net.elraria.models.dto.hall.CartHallDetails
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.utils.AppExecutors

class CartRepository(private val executor: AppExecutors,
                     private val cartDetailsDao: CartDetailsDao,
                     private val cartProductsDao: CartProductsDao) {

    fun initCartIfEmpty(hallNr: Int) {

        // The null check and the insert run in the same background task, so the check never
        // happens on the caller's thread.
        executor.diskIO().execute {
            if (cartDetailsDao.cartDetails == null)
                // The new record starts with packing off, the given hall number, empty strings for
                // the text fields and a slot id of -1L.
                cartDetailsDao.initCart(CartDetailsEntity(0, false, hallNr, "", "", -1L, "", "", "", ""))
        }

    }

    fun getCartProduct(id: Int): Maybe<CartProductEntity> =
        Maybe.fromCallable { cartProductsDao.get(id) }

    fun updatePacking(isPacking: Boolean) {
        executor.diskIO().execute {
            cartDetailsDao.updatePacking(isPacking)
        }
    }

    val observablePacking: LiveData<Boolean> get() = cartDetailsDao.observablePacking

    fun updateHallNr(hallNr: Int) {
        executor.diskIO().execute {
            cartDetailsDao.updateHallNr(hallNr)
        }
    }

    fun updateDate(date: String) {
        executor.diskIO().execute {
            cartDetailsDao.updateSlotDay(date)
        }
    }

    fun updateSlotHours(hours: String) {
        executor.diskIO().execute {
            cartDetailsDao.updateSlotHours(hours)
        }
    }

    fun updateSlotId(slotId: Long) {
        executor.diskIO().execute {
            cartDetailsDao.updateSlotId(slotId)
        }
    }

    fun updateHallDetails(cartHallDetails: CartHallDetails) {
        executor.diskIO().execute {
            cartDetailsDao.updateHallDetails(
                cartHallDetails.name,
                cartHallDetails.street,
                cartHallDetails.postcode,
                cartHallDetails.city
            )
        }
    }

    fun updateQuantity(id: Int, quantity: Double) {
        executor.diskIO().execute {
            cartProductsDao.updateQuantity(id, quantity)
        }
    }

    fun deleteProduct(id: Int) {
        executor.diskIO().execute {
            cartProductsDao.delete(id)
        }
    }

    fun addProductToCartOrUpdateQuantity(productData: ClickAndCollectProductData, quantity: Double, available: Boolean) {
        executor.diskIO().execute {
            // The incoming quantity is added to what is stored, so 2.0 stored plus 1.5 requested
            // becomes 3.5. The available flag is used only when a new row is inserted.
            val productDao = cartProductsDao.get(productData.productId)
            if (productDao != null) {
                cartProductsDao.updateQuantity(productData.productId, quantity + productDao.quantity)
            } else {
                cartProductsDao.insert(CartProductEntity(productData, quantity, available))
            }
        }
    }

    fun addProductToCartOrUpdateQuantity(productEntity: CartProductEntity, quantity: Double = 0.0) {
        executor.diskIO().execute {
            // Same merge as the overload above, except a new row is inserted with the entity's own
            // quantity and the argument is ignored. With the default 0.0, an existing row keeps
            // its quantity.
            val productDao = cartProductsDao.get(productEntity.productId)
            if (productDao != null) {
                cartProductsDao.updateQuantity(productEntity.productId, quantity + productDao.quantity)
            } else {
                cartProductsDao.insert(productEntity)
            }
        }
    }

    fun clearCart() {
        executor.diskIO().execute {
            cartDetailsDao.clearCartDetails()
            cartProductsDao.deleteAll()
        }
    }

    /**
     * Each custom getter calls the DAO again on every access rather than caching the LiveData in a
     * field.
     */
    val observableCartDetails: LiveData<CartDetailsEntity> get() = cartDetailsDao.observableCartDetails

    val observableAllProducts: LiveData<List<CartProductEntity>> get() = cartProductsDao.all()

    val observableAllAvailableProducts: LiveData<List<CartProductEntity>> get() = cartProductsDao.allAvailable()

    val observableCountUnavailableProducts: LiveData<Int> get() = cartProductsDao.countAllUnavailable()

    val observableHallNr: LiveData<Int> get() = cartDetailsDao.observableHallNr

    val observableTableExists: LiveData<Boolean> get() = cartDetailsDao.isCartDetailsAvailable()

    val observableTotalPrice: LiveData<Double> get() = cartProductsDao.countTotalPrice()

    /**
     * Reads synchronously on the calling thread and can be null until the insert from
     * initCartIfEmpty has run.
     */
    val cartDetails get() = cartDetailsDao.cartDetails
}
