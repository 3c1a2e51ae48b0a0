package net.elraria.local.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    /**
     * Both directions use the milliseconds since the epoch, so no locale is involved and the text
     * sorts in time order. toDate throws NumberFormatException on other text.
     */
    @TypeConverter
    fun toDate(value: String): Date {
        return Date(value.toLong())
    }

    @TypeConverter
    fun toString(date: Date): String {
        return date.time.toString()
    }
}
