/*
 * Exposes the data the notification screen needs from two repositories and the product service.
 * Notification and user-status LiveData come straight from the repositories, so observers see
 * whatever those repositories publish. Product and version requests return Singles that run on the
 * IO scheduler and deliver results on the Android main thread.
 */
package net.elraria.ui.notification

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.entities.NotificationEntity
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class NotificationsViewModel(private val notificationsRepository: NotificationRepository, private val productServices: ProductServices, private val userRepository: UserRepository) :
    BaseViewModel() {

    /**
     * Returns the repository's own LiveData, so every observer shares that instance.
     */
    fun getNotificationsLiveData(): LiveData<List<NotificationEntity>> = notificationsRepository.notificationsLiveData

    fun saveIds() = notificationsRepository.saveIds()

    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> {
        // subscribeOn moves the request onto an IO thread, and observeOn delivers its result or
        // error on the main thread, where views can be touched.
        return productServices.fetchProduct(productCode, promo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return productServices.checkVersionUpdate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Handed by the fragment to the redirect helper when an item's redirect is opened.
     */
    fun getObservableUserStatus(): LiveData<UserEntity.UserStatus> = userRepository.observableUserStatus
}
