/*
 * Converts a raw event-calendar coupon into a CouponEntity that is valid for one local day.
 * Missing raw fields become -1 or empty strings. toCouponEntity parses the date, computes the
 * start and end of that day in milliseconds, and fills an activated barcode coupon.
 */
package net.elraria.models.dto.eventcalendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.dto.eventcalendar.raw.RawEventCalendarCoupon
import net.elraria.models.entities.CouponEntity

data class EventCalendarCoupon(val raw: RawEventCalendarCoupon?) {
    companion object {
        const val EVENT_CALENDAR_MARKETING_ID_PREFIX = "event_calendar_"
    }

    val eventCalendarId: Int = raw?.eventCalendarId ?: -1
    val eventCalendarDayId: Int = raw?.eventCalendarDayId ?: -1
    val date: String = raw?.date ?: ""
    val title: String = raw?.title ?: ""
    val infoText: String = raw?.infoText ?: ""
    val barcodeUrl: String = raw?.barcodeUrl ?: ""
    val imageUrl: String = raw?.imageUrl ?: ""
    val backgroundUrl: String = raw?.backgroundUrl ?: ""
    val regulationsUrl: String = raw?.regulationsUrl ?: ""

    fun toCouponEntity(): CouponEntity {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateFormat.timeZone = TimeZone.getDefault()

        // An empty or unparseable date falls back to the current time, so the coupon becomes valid
        // for today.
        val date = try {
            dateFormat.parse(this.date) ?: Date()
        } catch (e: Exception) {
            Date()
        }

        val calendar = Calendar.getInstance()
        calendar.time = date
        // Truncating to local midnight makes validFrom the first millisecond of the day.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val validFrom = calendar.timeInMillis

        // Adding one day to midnight and then subtracting 1 ms lands on 23:59:59.999 of the same
        // day, which becomes validTo.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.add(Calendar.MILLISECOND, -1)
        val validTo = calendar.timeInMillis

        // The marketing id joins the prefix with the calendar id, so calendar 7 gives
        // "event_calendar_7". A blank image URL yields an empty list, and a blank regulations URL
        // becomes null.
        return CouponEntity(
            eventCalendarDayId,
            999,
            title,
            backgroundUrl,
            if (imageUrl.isNotBlank()) listOf(imageUrl) else emptyList(),
            barcodeUrl,
            EVENT_CALENDAR_MARKETING_ID_PREFIX + eventCalendarId,
            CouponStatus.ACTIVATED,
            CouponType.ACTIVATE_BARCODE,
            null,
            null,
            1L,
            null,
            null,
            true,
            validFrom,
            validTo,
            true,
            regulationsUrl.ifBlank { null },
            infoText.ifBlank { "" },
            false
        )
    }
}
