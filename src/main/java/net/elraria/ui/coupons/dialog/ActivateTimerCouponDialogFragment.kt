/*
 * Confirmation dialog for activating a coupon with a usage timer. newInstance stores the coupon
 * type and an optional duration in minutes in the arguments, and keeps the callback in a field.
 * onCreateView inflates the binding, and onViewCreated fills in texts and click listeners. The
 * activate button runs the callback and then dismisses.
 */
package net.elraria.ui.coupons.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.elraria.R
import net.elraria.databinding.FragmentActivateCouponDialogBinding
import net.elraria.models.dto.coupon.CouponType
import net.elraria.utils.TimeConverter
import java.util.concurrent.TimeUnit

class ActivateTimerCouponDialogFragment : DialogFragment() {

    private var binding: FragmentActivateCouponDialogBinding? = null
    /**
     * Throws if read before onCreateView has set binding.
     */
    private val binder: FragmentActivateCouponDialogBinding
        get() = binding!!

    /**
     * Set only by newInstance and not saved in arguments; while it is null the activate button
     * neither calls back nor dismisses.
     */
    private var activateCallback: ActivateCouponInterface? = null

    private val couponType: CouponType? by lazy {
        arguments?.let { bundle -> CouponType.from(bundle.getString(COUPON_TYPE, "")) }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so when newInstance got no duration this is 0,
     * not null, and the timer text is still set. It is null only when arguments is null.
     */
    private val timerDuration: Int? by lazy {
        arguments?.getInt(TIMER_DURATION)
    }

    companion object {
        /**
         * The same constant writes and reads the key, so its exact text only has to match within
         * this class.
         */
        private const val COUPON_TYPE: String = " COUPON_TYPE"
        private const val TIMER_DURATION: String = "TIMER_DURATION"

        private const val TIME_HOUR_IN_MIN = 60

        @JvmStatic
        fun newInstance(
                activateInterface: ActivateCouponInterface,
                couponType: String,
                timerDuration: Int? = null
        ): ActivateTimerCouponDialogFragment {
            return ActivateTimerCouponDialogFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putString(COUPON_TYPE, couponType)
                            timerDuration?.let {
                                putInt(TIMER_DURATION, timerDuration)
                            }
                        }
                        activateCallback = activateInterface
                    }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivateCouponDialogBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        // Nothing is shown or wired when arguments are missing or CouponType.from yields null;
        // then none of the buttons gets a listener.
        couponType?.let {
            setupTimer()
            binder.usageLabel.text = getString(R.string.coupon_activation_with_timer_description)
            binder.activateInfo.text = getString(R.string.activate_before_purchase_standard_info)
            binder.activateBtn.setOnClickListener { activateCoupon() }
            binder.notNowBtn.setOnClickListener { dismiss() }
            binder.closeBtn.setOnClickListener { dismiss() }
        }
    }

    private fun setupTimer() {
        timerDuration?.let { timeDuration ->
            val timeMillis = TimeUnit.MINUTES.toMillis(timeDuration.toLong())
            val timeDescription = TimeConverter(timeMillis)
            val min = timeDescription.min
            // Durations up to and including 60 minutes use the minutes format; for example, 45
            // gives time_min. A duration of 90 becomes 5,400,000 ms and uses the time_hour format
            // with TimeConverter's hours and min.
            binder.usageTimeTv.text = if (timeDuration <= TIME_HOUR_IN_MIN) {
                resources.getString(R.string.time_min, min)
            } else {
                val hour = timeDescription.hours
                resources.getString(R.string.time_hour, hour, min)
            }
        }
    }

    private fun activateCoupon() {
        activateCallback?.let {
            it.activateCoupon()
            this.dismiss()
        }
    }
}
