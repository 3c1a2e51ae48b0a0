/*
 * Room converter that stores a single Price as Gson JSON text and parses it back.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.elraria.models.dto.product.Price

class PriceConverter {
    @TypeConverter
    fun priceToJson(value: Price): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToPrice(value: String): Price {
        // Parses with a TypeToken for Price, matching the shape written by priceToJson.
        return Gson().fromJson(value, object : TypeToken<Price>() {}.type)
    }
}
