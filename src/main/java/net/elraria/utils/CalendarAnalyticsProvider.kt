/*
 * Forwards calendar promotion events to CalendarAnalytics, adds the user's card and hall numbers
 * read from UserRepository, and writes a matching Timber debug line under the Analytics tag. The
 * class keeps no state of its own. Each call reads the repository values again, so every event
 * carries the user data current at that moment.
 */
package net.elraria.utils

import android.content.Context
import net.elraria.repositories.UserRepository
import net.elraria.utils.fcm.CalendarAnalytics
import timber.log.Timber

class CalendarAnalyticsProvider(private val userRepository: UserRepository) {

    /**
     * Both getters read the observable's current value instead of subscribing, so nothing is
     * cached between events.
     */
    private fun getCardNr() = userRepository.observableCardNr.value
    private fun getHallNr() = userRepository.observableUserHallNr.value

    /**
     * Context may be null and is passed on unchanged.
     */
    fun logDayView(context: Context?, promoDate: String?, dayId: String?, eventCalendarId: String?) {
        // The hall number is turned into text before it is sent, while the card number is passed
        // as it is.
        CalendarAnalytics.logDayView(context, promoDate, getCardNr(), dayId, eventCalendarId, getHallNr().toString())
        Timber.tag("Analytics").d("User tapped on a promo day (promoDate=$promoDate)")
    }

    fun logActivateClick(context: Context?, promoDate: String?, dayId: String?, eventCalendarId: String?) {
        CalendarAnalytics.logActivateClick(context, promoDate, getCardNr(), dayId, eventCalendarId, getHallNr().toString())
        Timber.tag("Analytics").d("User tapped Activate (dayId=$dayId, promoDate=$promoDate)")
    }

    fun logTermsClick(context: Context?, promoDate: String?, dayId: String?, eventCalendarId: String?) {
        CalendarAnalytics.logTermsClick(context, promoDate, getCardNr(), dayId, eventCalendarId, getHallNr().toString())
        Timber.tag("Analytics").d("User viewed promo terms (dayId=$dayId, promoDate=$promoDate)")
    }

    fun logActivateSuccess(context: Context?, promoDate: String?, dayId: String?, eventCalendarId: String?) {
        CalendarAnalytics.logActivateSuccess(context, promoDate, getCardNr(), dayId, eventCalendarId, getHallNr().toString())
        Timber.tag("Analytics").d("Coupon activation successful (dayId=$dayId, promoDate=$promoDate)")
    }

    fun logActivateFailed(context: Context?, promoDate: String?, dayId: String?, eventCalendarId: String?) {
        CalendarAnalytics.logActivateFailed(context, promoDate, dayId, getCardNr(), eventCalendarId, getHallNr().toString())
        Timber.tag("Analytics").d("Coupon activation failed (dayId=$dayId, promoDate=$promoDate)")
    }

    /**
     * Unlike the other methods, the debug line here leaves out dayId, though dayId is still sent
     * to the analytics call.
     */
    fun logExpiredView(context: Context?, promoDate: String?, dayId: String?, eventCalendarId: String?) {
        CalendarAnalytics.logExpiredView(context, promoDate, getCardNr(), dayId, eventCalendarId, getHallNr().toString())
        Timber.tag("Analytics").d("User viewed expired promo (promoDate=$promoDate)")
    }

}
