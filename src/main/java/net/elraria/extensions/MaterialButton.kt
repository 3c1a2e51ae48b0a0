package net.elraria.extensions

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import net.elraria.R

/**
 * Coupon button states. Each one sets text, colors and whether the button takes clicks, so a
 * recycled row never keeps the look of the previous coupon.
 */
fun MaterialButton.makeActive() {
    setCouponState(R.string.coupon_activate, R.color.colorSecondary, R.color.colorWhite, true)
}

fun MaterialButton.makeActivated() {
    setCouponState(R.string.coupon_activated, R.color.colorWhite, R.color.colorSecondary, false)
}

fun MaterialButton.makeInactive() {
    setCouponState(R.string.coupon_activate, R.color.lightGray, R.color.colorDarkGray, false)
}

fun MaterialButton.makeDetails() {
    setCouponState(R.string.check, R.color.colorWhite, R.color.colorBlack, true)
}

private fun MaterialButton.setCouponState(
    @StringRes textRes: Int,
    @ColorRes backgroundColor: Int,
    @ColorRes textColor: Int,
    enabled: Boolean
) {
    setText(textRes)
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor))
    setTextColor(ContextCompat.getColor(context, textColor))
    // The outline takes the text color, so a white button stays visible on a white row.
    strokeColor = ColorStateList.valueOf(ContextCompat.getColor(context, textColor))
    isEnabled = enabled
}
