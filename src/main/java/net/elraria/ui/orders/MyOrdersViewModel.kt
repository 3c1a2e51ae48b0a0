/*
 * Gives the orders screen its network calls and user data. Both service Singles are subscribed on
 * the io scheduler and observed on the main thread, so callers can touch views in their callbacks.
 * User status and the language code are read straight from UserRepository.
 */
package net.elraria.ui.orders

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectOrdersResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.clickandcollect.order.CnCOrderServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class MyOrdersViewModel(private val services: CnCOrderServices,
                        private val userRepository: UserRepository) : BaseViewModel(services) {

    fun fetchOrders(): Single<ClickAndCollectOrdersResponse> {
        return services.fetchOrders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returned unsubscribed, so the call only runs when the receiver, ErrorHandler in the
     * fragment, subscribes.
     */
    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Exposes the repository's LiveData as is, and observers get its current value on
     * registration.
     */
    fun getObservableUserStatus(): LiveData<UserEntity.UserStatus> = userRepository.observableUserStatus

    /**
     * The adapter reads this once, when it is created.
     */
    fun getLanguageCode(): String{
        return userRepository.languageAsCountryCode
    }
}
