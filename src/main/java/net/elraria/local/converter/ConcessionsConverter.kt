/*
 * Room type converter that stores ConcessionsData as Gson JSON text and parses it back, treating
 * an empty column value as a default instance rather than parsing it.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.elraria.models.dto.profi.concessions.ConcessionsData

class ConcessionsConverter {
    @TypeConverter
    fun toJsonString(value: ConcessionsData): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toConcessions(json: String): ConcessionsData {
        // Empty text is not parsed: a default ConcessionsData is serialized and read back, so it
        // goes through the same Gson path as stored values.
        return if (json.isEmpty())
            Gson().fromJson(toJsonString(ConcessionsData()), object : TypeToken<ConcessionsData>() {}.type)
        else
            Gson().fromJson(json, object : TypeToken<ConcessionsData>() {}.type)
    }
}
