/*
 * Counts down to a coupon's timerEnd in 100 ms ticks, writing the time left into a TextView and,
 * if one is given, lowering a ProgressBar. The caller must still call start(). When the count
 * ends, control goes back through the supplied lambda.
 */
package net.elraria.utils

import android.os.CountDownTimer
import android.widget.ProgressBar
import android.widget.TextView
import java.util.concurrent.TimeUnit
import net.elraria.models.entities.CouponEntity

/**
 * The length is timerEnd minus the clock at construction, so a timer built late runs shorter. A
 * null timerEnd gives 0 minus now, a negative length.
 */
class CouponCountDownTimer(
  coupon: CouponEntity,
  private val onFinish: () -> Unit,
  private val timeLeftTv: TextView,
  private val progressBar: ProgressBar? = null
) : CountDownTimer((coupon.timerEnd ?: 0L) - System.currentTimeMillis(), COUNT_INTERVAL) {

  init {
    // Max is timerDuration read as minutes in ms, e.g. 30 gives 1,800,000. Progress is the
    // remaining ms, so the bar empties as time runs out.
    progressBar?.max = (coupon.timerDuration * MILLIS_PER_MINUTE).toInt()
  }

  override fun onTick(millisUntilFinished: Long) {
    updateProgressBar(millisUntilFinished)
    updateTimeLeftText(millisUntilFinished)
  }

  private fun updateProgressBar(millisUntilFinished: Long) {
    progressBar?.progress =  millisUntilFinished.toInt()
  }

  private fun updateTimeLeftText(millisUntilFinished: Long) {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
    val timeConverter = TimeConverter(millisUntilFinished)

    // The hour pattern starts at 60 whole minutes. For example, 3,725,000 ms is 62 minutes and
    // shows h:mm:ss, while 3,599,999 ms is 59 minutes and shows m:ss.
    val timeLeftText = if (minutes >= MIN_PER_HOUR) {
      String.format(
        HOUR_TIME_LEFT_PATTERN,
        timeConverter.hours,
        timeConverter.min,
        timeConverter.sec
      )
    } else {
      String.format(MIN_TIME_LEFT_PATTERN, timeConverter.min, timeConverter.sec)
    }

    timeLeftTv.text = timeLeftText
  }

  override fun onFinish() {
    // Resolves to the constructor lambda, not this override, so it does not recurse.
    onFinish.invoke()
  }

  companion object {
    private const val MILLIS_PER_MINUTE = 1000 * 60
    private const val COUNT_INTERVAL = 100L
    private const val MIN_PER_HOUR = 60
    private const val MIN_TIME_LEFT_PATTERN = "%d:%02d"
    private const val HOUR_TIME_LEFT_PATTERN = "%d:%02d:%02d"
  }
}
