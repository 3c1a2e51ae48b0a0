/*
 * Room converter that keeps a list of AttrGroup in one column as a JSON array.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.elraria.models.dto.product.AttrGroup

class ListAttrGroupConverter {
    @TypeConverter
    fun listToJson(value: List<AttrGroup>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToList(value: String): List<AttrGroup> {
        // The TypeToken carries the element type, so Gson builds AttrGroup objects rather than
        // generic maps.
        return Gson().fromJson(value, object : TypeToken<List<AttrGroup>>() {}.type)
    }
}
