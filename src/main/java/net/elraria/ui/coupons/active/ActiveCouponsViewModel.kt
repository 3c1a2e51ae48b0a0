/*
 * Gives the active coupons screen its coupon list, a deactivation action and a version check,
 * passing each through to CouponRepository or BaseServices.
 */
package net.elraria.ui.coupons.active

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.entities.CouponEntity
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.CouponRepository
import net.elraria.ui.BaseViewModel

class ActiveCouponsViewModel(
    private val couponRepository: CouponRepository,
    private val services: BaseServices
) : BaseViewModel() {

    /**
     * Computed on every read, so each access calls the repository again.
     */
    val availableCoupons: LiveData<List<CouponEntity>> get() = couponRepository.getAvailableCoupons()
    fun setInactiveState(id: Int) {
        couponRepository.setInactiveState(id)
    }

    /**
     * The request runs on the IO scheduler and its result arrives on the main thread, but only
     * once the caller subscribes.
     */
    fun checkApiVersion(): Single<ApiVersionResponse> =
        services.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
