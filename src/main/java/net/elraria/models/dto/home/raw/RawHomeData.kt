/*
 * Base class for every home section. It holds the shared title, subtitle and configuration, and
 * derives a type label from the runtime subclass. Subclasses add their own items list and include
 * type in their toString output.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class RawHomeData {

    /**
     * The setter is private, so code outside this class can only read title.
     */
    @Expose
    @SerializedName("title")
    var title: String? = null
        private set

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null
        private set

    var configuration: RawHomeConfiguration? = null
        private set

    /**
     * Recomputed on every read from the runtime class and has no backing field. For example, a
     * RawHomeCouponsData instance yields COUPONS.
     */
    @get:SerializedName(TYPE_FIELD_NAME)
    val type: String
        get() = when (this) {
            is RawHomeBannerData -> BANNER_TYPE_LABEL
            is RawHomeBulletinsData -> BULLETINS_TYPE_LABEL
            is RawHomeCouponsData -> COUPONS_TYPE_LABEL
            is RawHomeProductsData -> PRODUCTS_TYPE_LABEL
            is RawHomeRotatorData -> ROTATOR_TYPE_LABEL
            is RawHomeEventCalendarData -> EVENT_CALENDAR_TYPE_LABEL
            is RawHomeStoriesData -> STORIES_TYPE_LABEL
            is RawBulletinsDynamicData -> BULLETINS_DYNAMIC_LABEL
            else -> {
                // Any subclass not matched above gets this label, so a new subclass needs its own
                // branch here to report a real type.
                UNKNOWN_TYPE_LABEL
            }
        }

    companion object {
        const val TYPE_FIELD_NAME = "type"
        const val BANNER_TYPE_LABEL = "BANNER"
        const val BULLETINS_TYPE_LABEL = "BULLETINS"
        const val COUPONS_TYPE_LABEL = "COUPONS"
        const val PRODUCTS_TYPE_LABEL = "PRODUCTS"
        const val ROTATOR_TYPE_LABEL = "ROTATOR"
        const val EVENT_CALENDAR_TYPE_LABEL = "EVENT_CALENDAR"
        const val STORIES_TYPE_LABEL = "STORIES"
        const val BULLETINS_DYNAMIC_LABEL = "BULLETINS_DYNAMIC"
        const val UNKNOWN_TYPE_LABEL = "UNKNOWN_TYPE"
    }
}
