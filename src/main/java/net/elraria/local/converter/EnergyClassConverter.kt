/*
 * Room converter that stores an EnergyClass column as Gson JSON text and parses it back into a new
 * EnergyClass.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.elraria.models.dto.product.EnergyClass

class EnergyClassConverter {
    @TypeConverter
    fun toJsonString(value: EnergyClass): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toEnergyClass(json: String): EnergyClass {
        // Malformed JSON makes Gson throw here, and nothing catches it.
        return Gson().fromJson(json, object : TypeToken<EnergyClass>() {}.type)
    }
}
