/*
 * Gives the scan screen its network requests and the local state behind the scan limit. Config,
 * product and version-check requests are returned as Singles that run on the io scheduler and
 * deliver on the main thread, so the caller subscribes and disposes them. Scan count, scan limit
 * and last scan date live in SharedPreferences, and writes use commit, which writes synchronously.
 * Card number and user status come straight from UserRepository as LiveData.
 */
package net.elraria.ui.scan.product

import android.content.SharedPreferences
import android.webkit.URLUtil

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.extensions.checkIfTimePassed
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.config.ConfigResponse
import net.elraria.models.dto.product.ProductData
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.entities.ScannedProductEntity
import net.elraria.models.entities.UserEntity.UserStatus
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.CompareRepository
import net.elraria.repositories.ProductsRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ScanProductViewModel(
    private val userRepository: UserRepository,
    private val productsRepository: ProductsRepository,
    private val configServices: ConfigServices,
    private val productServices: ProductServices,
    private val compareRepository: CompareRepository,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel() {

    fun fetchConfig(): Single<ConfigResponse> {
        return configServices.fetchConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchProductDetails(productCode: String): Single<ProductResponse> {
        return productServices.fetchProduct(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveProduct(productData: ProductData) {
        productsRepository.saveProduct(
            ScannedProductEntity(productData = productData, scanDate = System.currentTimeMillis()))
    }

    fun saveProductScanDate() {
        sharedPreferences.run {
            // A missing timestamp is read as -1, and the stored value is replaced with the current
            // time only when checkIfTimePassed(1) holds for it.
            if (getLong(SCAN_DATE_TIMESTAMP_KEY, -1).checkIfTimePassed(1)) {
                edit().putLong(SCAN_DATE_TIMESTAMP_KEY, System.currentTimeMillis()).commit()
            }
        }
    }

    val observableCardNr: LiveData<String>
        get() = userRepository.observableCardNr

    fun addCompareCode(code: String) {
        compareRepository.addCode(code)
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return configServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun isWebViewRequired(value: String): Boolean {
        // True for any string that Android's URLUtil.isValidUrl accepts; the fragment sends such
        // values to the browser instead of the product service.
        return URLUtil.isValidUrl(value)
    }

    fun incrementScanCount() {
        // The count is read and then written back plus one; a missing count reads as 0, so the
        // first call stores 1.
        sharedPreferences.getInt(SCAN_COUNT_KEY, 0).run {
            sharedPreferences.edit().putInt(SCAN_COUNT_KEY, this + 1).commit()
        }
    }

    fun isScanLimitReached(): Boolean {
        val allowedAmount =  sharedPreferences.getInt(SCAN_LIMIT_KEY, 0)
        val scanCount = sharedPreferences.getInt(SCAN_COUNT_KEY, 0)
        // A missing or zero limit means no limit, because 1..scanCount never contains 0. With a
        // limit of 5, counts 0 to 4 give false and 5 or more give true. With a count of 0 the
        // range 1..0 is empty, so the result is false.
        return (allowedAmount in 1..scanCount)
    }

    val observableUserStatus: LiveData<UserStatus>
        get() = userRepository.observableUserStatus

    companion object {
        private const val SCAN_COUNT_KEY = "productScanCounter"
        private const val SCAN_LIMIT_KEY = "productScanLimit"
        private const val SCAN_DATE_TIMESTAMP_KEY = "productScanDate"
    }
}
