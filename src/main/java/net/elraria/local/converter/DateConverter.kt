package net.elraria.local.converter

import androidx.room.TypeConverter
import java.text.DateFormat
import java.text.ParseException
import java.util.Date

class DateConverter {
    /**
     * Both directions use the default DateFormat instance. toDate throws ParseException on text
     * that instance cannot parse.
     */
    @TypeConverter
    @Throws(ParseException::class)
    fun toDate(value: String): Date {
        return DateFormat.getInstance().parse(value)
    }

    @TypeConverter
    fun toString(date: Date): String {
        return DateFormat.getInstance().format(date)
    }
}
