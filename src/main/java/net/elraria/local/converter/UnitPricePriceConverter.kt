/*
 * Room converter that stores a UnitPrice as Gson JSON text and reads it back into a new UnitPrice.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.elraria.models.dto.product.UnitPrice

class UnitPricePriceConverter {
    @TypeConverter
    fun unitPriceToJson(value: UnitPrice): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToUnitPrice(value: String): UnitPrice {
        // The input must be JSON written by unitPriceToJson; other text makes Gson throw.
        return Gson().fromJson(value, object : TypeToken<UnitPrice>() {}.type)
    }
}
