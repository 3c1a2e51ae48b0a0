/*
 * Holds user status, card number and a Base64 barcode that is decoded into bytes on each call.
 */
package net.elraria.models.dto.cardwidget

import android.util.Base64
import net.elraria.models.entities.UserEntity

data class WidgetData(
    val userStatus: UserEntity.UserStatus,
    val cardNr: String,
    val barcode: String
) {
    fun getBarcodeAsByteArray() : ByteArray = Base64.decode(barcode, Base64.DEFAULT)
}
