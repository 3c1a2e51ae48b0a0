/*
 * Checks the payment status of an order and decides whether a failure counts as the first or a
 * later one. That decision uses a boolean kept in SharedPreferences, which outlives the process.
 * Callers also clear the cart and observe the card number through the repositories.
 */
package net.elraria.ui.clickandcollect.payment

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.clickandcollect.order.ClickAndCollectPaymentStatusResponse
import net.elraria.remote.services.clickandcollect.payment.CnCPaymentServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectPaymentResultViewModel(
    private val sharedPreferences: SharedPreferences,
    private val cartRepository: CartRepository,
    private val userRepository: UserRepository,
    private val services: CnCPaymentServices
) : BaseViewModel() {

    /**
     * With the flag unset or true, only onFirstFailure runs, and the flag is left as it is. To
     * send the next failure to onNextFailure, the caller must call setFirstFailure(false). After
     * onNextFailure runs, the flag goes back to true, so the cycle starts over.
     */
    fun onStatusFailed(onFirstFailure: () -> Unit, onNextFailure: () -> Unit) {
        if (isFirstFailure()) {
            onFirstFailure()
        } else {
            onNextFailure()
            setFirstFailure(true)
        }
    }

    fun clearCart() {
        cartRepository.clearCart()
    }

    fun fetchClickAndCollectPaymentStatus(orderId: String): Single<ClickAndCollectPaymentStatusResponse> {
        return services.fetchClickAndCollectPaymentStatus(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun isFirstFailure(): Boolean {
        // A missing key reads as true, so the first failure ever recorded takes the first-failure
        // path.
        return sharedPreferences.getBoolean(FIRST_FAILURE_KEY, true)
    }

    fun setFirstFailure(value: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isFirstFailure sees the new value.
        sharedPreferences.edit().putBoolean(FIRST_FAILURE_KEY, value).apply()
    }

    fun getObservableCardNr(): LiveData<String> {
        return userRepository.observableCardNr
    }

    companion object {
        private const val FIRST_FAILURE_KEY = "firstFailureKey"
    }
}
