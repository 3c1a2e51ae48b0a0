/*
 * Builds the validity line shown under a coupon and recolours its TextView. It gets day strings
 * from Constants.DateConstants and formats times as HH:mm or dates as dd.MM. A coupon whose start
 * and end share a day, outside the "ro" language, gets one of two short-time texts. A coupon
 * inside its window gets the happy-hour text; one whose start day is today gets the today text.
 * Everything else shows dd.MM dates.
 */
package net.elraria.utils

import android.content.Context
import android.widget.TextView
import net.elraria.R
import net.elraria.extensions.makeColorLightGray
import net.elraria.extensions.makeColorRed
import net.elraria.models.entities.CouponEntity
import net.elraria.utils.localstorage.SharedPreferencesUtils

object CouponUtils {

  /**
   * Returns the validity text and recolours textView as a side effect. The text is gray by default
   * and red while now lies between the start and end. Returns an empty string when displayDates is
   * off or either date is null.
   */
  fun getValidDatesText(couponItem: CouponEntity, context: Context, textView: TextView): String {
    //default color coupon validity
    textView.makeColorLightGray(context)

    // Both dates are required. They are copied into locals so the helpers below receive plain Long
    // values.
    return if (couponItem.displayDates && couponItem.validStart != null && couponItem.validEnd != null) {
      val validStart = couponItem.validStart!!
      val validEnd = couponItem.validEnd!!

      // Here isTodayCoupon asks whether start and end fall on the same day, by comparing
      // getDayFormat strings. It does not compare against the current day.
      if (isTodayCoupon(validStart, validEnd) && SharedPreferencesUtils.getLanguageAsCountryCode(context) != "ro") {
        if (isCouponInHappyHour(validStart, validEnd)) {
          textView.makeColorRed(context)
          getHappyHourString(validStart, validEnd, context)

        } else {
          // Here the same helper compares now with the start. For example, a coupon from 18:00 to
          // 20:00 viewed at 15:00 that day gets the today text, while viewed the day before it
          // gets dd.MM dates.
          if (isTodayCoupon(System.currentTimeMillis(), validStart)) {
            getTodayString(validStart, validEnd, context)

          } else {
            getCouponString(validStart, validEnd, context)
          }
        }
      } else if (isCouponInHappyHour(validStart, validEnd)) {
        textView.makeColorRed(context)
        getCouponString(validStart, validEnd, context)
      } else {
        getCouponString(validStart, validEnd, context)
      }
    } else {
      ""
    }
  }

  /**
   * A null date would pass null into the string resource; every caller in this object passes
   * non-null values.
   */
  private fun getHappyHourString(
    validStart: Long?,
    validEnd: Long?,
    context: Context
  ): String {
    val from = validStart?.let { Constants.DateConstants.formatMilis(it, "HH:mm") }
    val to = validEnd?.let { Constants.DateConstants.formatMilis(it, "HH:mm") }
    return context.getString(R.string.valid_coupon_happy_hour_from_to, from, to)
  }

  private fun getTodayString(
    validStart: Long?,
    validEnd: Long?,
    context: Context
  ): String {
    val from = validStart?.let { Constants.DateConstants.formatMilis(it, "HH:mm") }
    val to = validEnd?.let { Constants.DateConstants.formatMilis(it, "HH:mm") }
    return context.getString(R.string.valid_coupon_today_from_to, from, to)
  }

  private fun getCouponString(
    validStart: Long?,
    validEnd: Long?,
    context: Context
  ): String {
    val from = validStart?.let { Constants.DateConstants.formatMilis(it, "dd.MM") }
    val to = validEnd?.let { Constants.DateConstants.formatMilis(it, "dd.MM") }
    return context.getString(R.string.valid_coupon_from_to, from, to)
  }

  private fun isTodayCoupon(dateToCheck: Long, startDate: Long): Boolean {
    val day1 = Constants.DateConstants.getDayFormat(dateToCheck)
    val day2 = Constants.DateConstants.getDayFormat(startDate)
    return day1 == day2
  }

  /**
   * Inclusive at both ends, so the exact start and end milliseconds count as inside the window.
   */
  private fun isCouponInHappyHour(startDate: Long, endDate: Long): Boolean {
    val now = System.currentTimeMillis()
    return startDate <= now && now <= endDate
  }
}
