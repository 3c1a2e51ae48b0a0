/*
 * Serves today's scan history and prunes older scans. getScannedProductsHistory returns an empty
 * MutableLiveData at once. A diskIO task then reads every scanned product and getTodayProducts
 * splits them by formatted scan day. That method queues deletion of the scans not from today and
 * posts today's scans newest first.
 */
package net.elraria.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.elraria.local.dao.ProductsDao
import net.elraria.models.entities.ScannedProductEntity
import net.elraria.utils.AppExecutors
import net.elraria.utils.Constants

class ProductsRepository(
    private val productsDao: ProductsDao
) {
    var executor = AppExecutors()

    /**
     * Compares day strings from getDayFormat. For example, a scan from yesterday gives a different
     * string, so its id is queued for removal. The returned list already excludes it, so the
     * deletion need not finish first.
     */
    private fun getTodayProducts(list: List<ScannedProductEntity>): List<ScannedProductEntity> {
        val currentDayFormatted = Constants.DateConstants.getDayFormat()

        removeOldProducts(list
            .filter { product -> Constants.DateConstants.getDayFormat(product.scanDate) != currentDayFormatted }
            .map { it.id }
            .toList()
        )

        return list
            .filter { product -> Constants.DateConstants.getDayFormat(product.scanDate) == currentDayFormatted }
            .sortedByDescending { it.scanDate }
    }

    private fun removeOldProducts(productsToRemove: List<Int>) {
        executor.diskIO().execute {
            productsDao.removeProducts(productsToRemove)
        }
    }

    fun clearHistoryList() {
        executor.diskIO().execute {
            productsDao.clearHistoryList()
        }
    }

    fun getScannedProductsHistory(): LiveData<List<ScannedProductEntity>> {
        // postValue is used because the value is set from inside the executor task, which may not
        // be the main thread.
        val data = MutableLiveData<List<ScannedProductEntity>>()
        executor.diskIO().execute {
            data.postValue(getTodayProducts(productsDao.getScannedProductsHistory()))
        }

        return data
    }

    fun saveProduct(product: ScannedProductEntity) {
        executor.diskIO().execute {
            productsDao.saveProduct(product)
        }
    }

}
