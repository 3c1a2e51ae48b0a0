/*
 * Wraps DisplayedProductDao, reading one product by code or several by ids as LiveData, and saving
 * a product through a diskIO task.
 */
package net.elraria.repositories

import androidx.lifecycle.LiveData
import net.elraria.local.dao.DisplayedProductDao
import net.elraria.models.entities.DisplayedProductEntity
import net.elraria.utils.AppExecutors

class ProductRepository(
    private val displayedProductDao: DisplayedProductDao
) {
    /**
     * Created here rather than passed in, and a public var, so it can be swapped.
     */
    var executor = AppExecutors()

    fun getProductDetails(productCode: String): LiveData<DisplayedProductEntity?> {
        return displayedProductDao.load(productCode)
    }

    fun updateProductData(product: DisplayedProductEntity) {
        executor.diskIO().execute {
            displayedProductDao.save(product)
        }
    }

    fun getDisplayedProducts(productIds: List<String>): LiveData<List<DisplayedProductEntity>> {
        return displayedProductDao.loadAll(productIds)
    }

}
