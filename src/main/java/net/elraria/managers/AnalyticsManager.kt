/*
 * Holds the event names, parameter names and parameter values used to tag analytics records. It
 * also builds a record body from an event, its parameter list and the current time in
 * milliseconds. The CURRENT and NEXT values are private, so callers reach them only through
 * getBulletinTypeBasedOnCurrentPage.
 */
package net.elraria.managers

import net.elraria.models.dto.analytics.AnalyticsBody
import net.elraria.models.dto.analytics.AnalyticsParamData

object AnalyticsManager {

    // Events
    const val LAUNCH_EVENT = "LAUNCH"
    const val REGISTRATION_EVENT = "REGISTRATION"
    const val ACTIVATION_PARAM_VALUE = "ACTIVATION"
    const val LOGIN_EVENT = "LOGIN"
    const val LOGOUT_EVENT = "LOGOUT"
    const val HOME_EVENT = "HOME"
    const val PROMO_LIST_EVENT = "PROMO_LIST"
    const val BANNER_LIST_EVENT = "BANNER_LIST"
    const val COUPON_LIST_EVENT = "COUPON_LIST"
    const val COUPON_ACTIVATION_EVENT = "COUPON_ACTIVATION"
    const val COUPON_DETAILS_EVENT = "COUPON_DETAILS"
    const val BULLETIN_LIST_EVENT = "BULLETIN_LIST"

    // Param names
    const val ID_PARAM_NAME = "ID"
    const val STATUS_PARAM_NAME = "STATUS"
    const val TYPE_PARAM_NAME = "TYPE"
    const val MARKETING_PARAM_NAME = "MARKETING"

    // Param values
    const val B2C_PARAM_VALUE = "B2C"
    const val B2B_PARAM_VALUE = "B2B"
    const val SUCCESS_PARAM_VALUE = "SUCCESS"
    const val FAILURE_PARAM_VALUE = "FAILURE"
    private const val CURRENT_PARAM_VALUE = "CURRENT"
    private const val NEXT_PARAM_VALUE = "NEXT"

    /**
     * The timestamp is read here, so it records when the body was built; the params list is passed
     * on as given.
     */
    fun buildAnalyticsBody(event: String, params: ArrayList<AnalyticsParamData>): AnalyticsBody {
        return AnalyticsBody(System.currentTimeMillis(), event, params)
    }

    /**
     * Only page 0 maps to CURRENT; every other value, including negative ones, maps to NEXT. For
     * example, page 1 or page -1 gives NEXT.
     */
    fun getBulletinTypeBasedOnCurrentPage(currentPage: Int): String {
        return if (currentPage == 0) CURRENT_PARAM_VALUE else NEXT_PARAM_VALUE
    }
}
