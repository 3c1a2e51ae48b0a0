/*
 * Room converter that stores a list of Price as one JSON array string and rebuilds the list with
 * Gson.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.elraria.models.dto.product.Price

class ListPriceConverter {
    @TypeConverter
    fun listToJson(value: List<Price>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToList(value: String): List<Price> {
        // Without the TypeToken, erased generics would leave Gson unable to produce Price
        // elements.
        return Gson().fromJson(value, object : TypeToken<List<Price>>() {}.type)
    }
}
