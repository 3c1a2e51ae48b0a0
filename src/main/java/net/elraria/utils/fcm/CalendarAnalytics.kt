/*
 * Logs one Firebase Analytics event for each calendar action: day view, activate click, success,
 * failure, terms click and expired view. Each public log method hands its arguments to baseParams
 * and then to sendEvent. baseParams builds a Bundle with the same seven keys, adding a timestamp
 * and a user id, and sendEvent drops the event when the Context is null. The only branching lies
 * in how the timestamp and user id are derived; every other value is passed through unchanged,
 * nulls included.
 */
package net.elraria.utils.fcm

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.google.firebase.analytics.FirebaseAnalytics

import java.time.Instant

object CalendarAnalytics {

    private const val CL_DAY_VIEW = "cl_day_view"
    private const val CL_ACTIVATE_CLICK = "cl_activate_click"
    private const val CL_ACTIVATE_SUCCESS = "cl_activate_success"
    private const val CL_ACTIVATE_FAIL = "cl_activate_fail"
    private const val CL_TERMS_CLICK = "cl_terms_click"
    private const val CL_EXPIRED_VIEW = "cl_expired_view"

    private const val DAY_ID = "day_id"
    private const val CALENDAR_ID = "calendar_id"
    private const val HALL = "hall"
    private const val PROMO_DATE = "promo_date"
    private const val CARD_NUMBER = "card_number"
    private const val USER_ID = "user_id"
    private const val TIMESTAMP = "timestamp"

    /**
     * A null context drops the event silently; the caller gets no error.
     */
    private fun sendEvent(context: Context?, eventName: String, params: Bundle) {
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent(eventName, params)
        }
    }

    // Falls back to epoch millis where java.time is unavailable
    private fun nowIso8601(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            /**
             * Instant.toString gives ISO-8601 UTC text, while the other branch gives a bare
             * decimal millisecond count, so readers of the timestamp parameter must accept both
             * forms.
             */
            Instant.now().toString() else System.currentTimeMillis().toString()

    /**
     * Takes the card number before the promo date and day id. logDayView and logExpiredView take
     * the promo date first, and the other log methods put the day id before the card number. Each
     * call site reorders the arguments, so check positions whenever a signature changes.
     */
    private fun baseParams(
        context: Context?,
        cardNumber: String?,
        promoDate: String?,
        dayId: String?,
        eventCalendarId: String?,
        hall: String?,
    ): Bundle {
        // Null arguments are stored as null values rather than left out, so the Bundle always
        // holds all seven keys.
        return Bundle().apply {
            putString(CARD_NUMBER, cardNumber)
            putString(DAY_ID, dayId)
            putString(CALENDAR_ID, eventCalendarId)
            putString(HALL, hall)
            putString(PROMO_DATE, promoDate)
            putString(TIMESTAMP, nowIso8601())
            putString(USER_ID, getUserIdentifier(context, cardNumber))
        }
    }

    /**
     * Prefers the card number; otherwise it falls back to the device's ANDROID_ID, and to
     * "unknown" when the context is null or the lookup returns null. For example, an empty
     * cardNumber with a valid context yields the ANDROID_ID string.
     */
    private fun getUserIdentifier(context: Context?, cardNumber: String?): String {
        return if (!cardNumber.isNullOrEmpty()) {
            cardNumber
        } else {
            context?.let {
                Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
            } ?: "unknown"
        }
    }

    fun logDayView(
        context: Context?,
        promoDate: String?,
        cardNumber: String?,
        dayId: String?,
        eventCalendarId: String?,
        hall: String?,
    ) {
        sendEvent(context, CL_DAY_VIEW, baseParams(context, cardNumber, promoDate, dayId, eventCalendarId, hall))
    }

    fun logActivateClick(
        context: Context?,
        promoDate: String?,
        dayId: String?,
        cardNumber: String?,
        eventCalendarId: String?,
        hall: String?,
    ) {
        sendEvent(context, CL_ACTIVATE_CLICK, baseParams(context, cardNumber, promoDate, dayId, eventCalendarId, hall))
    }

    fun logTermsClick(
        context: Context?,
        promoDate: String?,
        dayId: String?,
        cardNumber: String?,
        eventCalendarId: String?, hall: String?,
    ) {
        sendEvent(context, CL_TERMS_CLICK, baseParams(context, cardNumber, promoDate, dayId, eventCalendarId, hall))
    }

    /**
     * Same seven fields as the other log methods; only the event name differs.
     */
    fun logActivateSuccess(
        context: Context?,
        promoDate: String?,
        dayId: String?,
        cardNumber: String?,
        eventCalendarId: String?,
        hall: String?,
    ) {
        sendEvent(
            context, CL_ACTIVATE_SUCCESS, baseParams(
                context,
                cardNumber,
                promoDate,
                dayId,
                eventCalendarId,
                hall
            )
        )
    }

    fun logActivateFailed(
        context: Context?,
        promoDate: String?,
        dayId: String?,
        cardNumber: String?,
        eventCalendarId: String?,
        hall: String?,
    ) {
        sendEvent(context, CL_ACTIVATE_FAIL, baseParams(context, cardNumber, promoDate, dayId, eventCalendarId, hall))
    }

    fun logExpiredView(
        context: Context?,
        promoDate: String?,
        cardNumber: String?,
        dayId: String?,
        eventCalendarId: String?,
        hall: String?,
    ) {
        sendEvent(context, CL_EXPIRED_VIEW, baseParams(context, cardNumber, promoDate, dayId, eventCalendarId, hall))
    }
}
