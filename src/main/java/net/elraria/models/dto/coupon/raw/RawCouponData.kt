/*
 * Gson model of one coupon from the server: flat fields plus nested display, valid, timer and
 * description objects, each mapped to its own raw class. It is also built in code from a
 * CouponEntity when CouponsResponse.copyWith appends a coupon.
 */
package net.elraria.models.dto.coupon.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawCouponData(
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
        val description: RawCouponDescription?,
        @Expose
        @SerializedName("displayOnCardScreen")
        val displayOnCardScreen: Boolean?
)
