/*
 * Room converter that stores a list of strings in one column as JSON; for example, a and b become
 * ["a","b"].
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListStringConverter {
    @TypeConverter
    fun listToJson(value: List<String>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToList(value: String): List<String> {
        // The TypeToken makes Gson return a List<String> instead of an untyped list.
        return Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)
    }
}
