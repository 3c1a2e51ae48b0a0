/*
 * Keeps at most one running countdown per coupon id in timersMap, and lets callers cancel one
 * coupon's timer or all of them at once.
 */
package net.elraria.managers

import android.widget.ProgressBar
import android.widget.TextView
import net.elraria.models.entities.CouponEntity
import net.elraria.utils.CouponCountDownTimer

class CouponTimerManager {

    private val timersMap: HashMap<Int, CouponCountDownTimer> = HashMap()

    fun startTimer(
        coupon: CouponEntity,
        onFinish: () -> Unit,
        timeLeftTv: TextView,
        progressBar: ProgressBar? = null
    ) {
        // Cancel any timer already running for this coupon before replacing it
        stopTimer(coupon.couponId)
        // The new timer is started, then stored under the same id, replacing the entry just
        // cancelled.
        timersMap[coupon.couponId] = CouponCountDownTimer(coupon, onFinish, timeLeftTv, progressBar)
            .also { it.start() }
    }

    /**
     * Cancelling leaves the entry in the map; an id with no timer does nothing.
     */
    fun stopTimer(couponId: Int) {
        timersMap[couponId]?.cancel()
    }

    fun stopAllTimers() {
        timersMap.forEach { it.value.cancel() }
        timersMap.clear()
    }
}
