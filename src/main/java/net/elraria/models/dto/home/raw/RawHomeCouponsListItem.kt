/*
 * Models one coupon shown in a home coupons section, read from JSON keys that match the property
 * names. Scalar properties carry the id, priority, title, image, barcode, marketing id, type and
 * status, and additionalImages holds a list of strings. Separate coupon objects hold the display,
 * validity, timer and description parts. Every property is nullable, so a key missing from the
 * JSON leaves that property null.
 */
package net.elraria.models.dto.home.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.models.dto.coupon.raw.RawCouponDescription
import net.elraria.models.dto.coupon.raw.RawCouponDisplay
import net.elraria.models.dto.coupon.raw.RawCouponTimer
import net.elraria.models.dto.coupon.raw.RawCouponValid

/**
 * As a data class, it compares and hashes by all fourteen constructor properties.
 */
data class RawHomeCouponsListItem(
    @Expose
    @SerializedName("id")
    val id: Int?,
    @Expose
    @SerializedName("priority")
    val priority: Int?,
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("image")
    val image: String?,
    @Expose
    @SerializedName("additionalImages")
    val additionalImages: List<String>?,
    @Expose
    @SerializedName("barcode")
    val barcode: String?,
    @Expose
    @SerializedName("marketingId")
    val marketingId: String?,
    @Expose
    @SerializedName("displayDates")
    val displayDates: Boolean?,
    @Expose
    @SerializedName("type")
    val type: String?,
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("display")
    val display: RawCouponDisplay?,
    @Expose
    @SerializedName("valid")
    val valid: RawCouponValid?,
    @Expose
    @SerializedName("timer")
    val timer: RawCouponTimer?,
    @Expose
    @SerializedName("description")
    val description: RawCouponDescription?
) {
    /**
     * Lists all fourteen properties in declaration order. Nested objects and the image list print
     * through their own toString, and a null one prints as null.
     */
    override fun toString(): String {
        return "{" +
                " 'id': $id," +
                " 'priority': $priority," +
                " 'title': $title," +
                " 'image': $image," +
                " 'additionalImages': $additionalImages," +
                " 'barcode': $barcode," +
                " 'marketingId': $marketingId," +
                " 'displayDates': $displayDates," +
                " 'type': $type," +
                " 'status': $status," +
                " 'display': $display," +
                " 'valid': $valid," +
                " 'timer': $timer," +
                " 'description': $description" +
                "}"
    }
}
