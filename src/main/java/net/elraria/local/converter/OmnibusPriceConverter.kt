/*
 * Room converter that stores an OmnibusPrice as Gson JSON text and reads the same shape back into
 * a new OmnibusPrice.
 */
package net.elraria.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.elraria.models.dto.product.OmnibusPrice

class OmnibusPriceConverter {
    @TypeConverter
    fun omnibusPriceToJson(value: OmnibusPrice): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToOmnibusPrice(value: String): OmnibusPrice {
        // Text that is not valid JSON for OmnibusPrice makes Gson throw.
        return Gson().fromJson(value, object : TypeToken<OmnibusPrice>() {}.type)
    }
}
