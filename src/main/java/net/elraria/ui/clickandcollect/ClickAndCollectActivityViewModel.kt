/*
 * Supplies ClickAndCollectActivity with its data. Cart and user LiveData are passed straight
 * through from the repositories. The config and version-check requests are wrapped as Singles that
 * run on the IO scheduler and deliver on the main thread, so the activity can touch views in its
 * callbacks. A fetched config is stored by handing it to ClickAndCollectConfigManager.
 */
package net.elraria.ui.clickandcollect

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.config.ClickAndCollectConfig
import net.elraria.models.dto.clickandcollect.config.ClickAndCollectConfigResponse
import net.elraria.models.entities.CartProductEntity
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.clickandcollect.config.CnCConfigServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectActivityViewModel(
    private val userRepository: UserRepository,
    private val services: CnCConfigServices,
    private val configManager: ClickAndCollectConfigManager,
    private val cartRepository: CartRepository
) : BaseViewModel() {

    fun getObservableUserStatus(): LiveData<UserEntity.UserStatus> = userRepository.observableUserStatus

    /**
     * Nothing runs until the activity subscribes, and each subscription issues a new request.
     */
    fun fetchConfig(): Single<ClickAndCollectConfigResponse> {
        return services.fetchClickAndCollectConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveClickAndCollectConfig(config: ClickAndCollectConfig) {
        configManager.setConfig(config)
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both cart getters return the repository's own LiveData, so observers added here are removed
     * from that same object.
     */
    fun getObservableProducts(): LiveData<List<CartProductEntity>> = cartRepository.observableAllProducts

    fun getObservableTableExists(): LiveData<Boolean> = cartRepository.observableTableExists
}
