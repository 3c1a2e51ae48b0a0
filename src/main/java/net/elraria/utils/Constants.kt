package net.elraria.utils

import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Constants {

    /**
     * The backend root is the Java system property backend.url (default http://localhost:8089/);
     * each country has its own path under it, and its test codes share that path.
     */
    enum class AppType(val code: String, val countryCode: String) {
        PL("pl", "pl"),
        PL_TEST_DEV("pl-test-DEV", "pl"),
        PL_TEST_UAT("pl-test-UAT", "pl"),
        DE("de", "de"),
        DE_TEST_DEV("de-test-DEV", "de"),
        DE_TEST_UAT("de-test-UAT", "de"),
        RO("ro", "ro"),
        RO_TEST_DEV("ro-test-DEV", "ro"),
        RO_TEST_UAT("ro-test-UAT", "ro"),
        RU("ru", "ru"),
        RU_TEST("ru-test", "ru");

        val url: String
            get() = System.getProperty(BACKEND_URL_PROPERTY, DEFAULT_BACKEND_URL)!!
                .removeSuffix("/") + "/api/" + countryCode + "/"

        companion object {
            const val BACKEND_URL_PROPERTY = "backend.url"
            const val DEFAULT_BACKEND_URL = "http://localhost:8089/"

            /**
             * An unknown code (e.g. the upper-case locale country "PL" used before a country is
             * chosen) gives the country it names, else Poland.
             */
            fun getAppTypeFromCode(code: String): AppType =
                values().find { it.code == code }
                    ?: values().find { it.code.equals(code, ignoreCase = true) }
                    ?: PL

            fun getCountryCode(code: String): String = getAppTypeFromCode(code).countryCode
        }
    }

    object LanguageCodes {
        fun isTest(code: String): Boolean = code.contains("-test")

        fun isDev(code: String): Boolean = code.endsWith("-DEV")

        fun isUat(code: String): Boolean = code.endsWith("-UAT")
    }

    /**
     * Prices: two decimals and the currency of the app's country (taken from the default locale,
     * which the app sets to the chosen country).
     */
    object PriceFormat {
        fun getFormatted(price: Double): String =
            String.format(countryLocale(), "%.2f %s", price, currency())

        fun getFormattedDefaultLocale(price: Double): String =
            String.format(Locale.getDefault(), "%.2f %s", price, currency())

        private fun countryLocale(): Locale = Locale(currentCountry())

        private fun currency(): String = when (currentCountry()) {
            "de" -> "€"
            "ro" -> "lei"
            "ru" -> "₽"
            else -> "zł"
        }

        private fun currentCountry(): String =
            AppType.getCountryCode(Locale.getDefault().language)
    }

    /**
     * Amounts without a currency (the caller's text adds it), two decimals in the default locale.
     */
    object AmountFormat {
        fun getFormatted(amount: Number): String =
            String.format(Locale.getDefault(), "%.2f", amount.toDouble())
    }

    /**
     * A weight with its unit, e.g. "1,50 kg"; getValue reads the number back from such a text.
     */
    object AmountWithUnitFormat {
        fun getFormatted(amount: Double, unit: String?): String =
            if (unit.isNullOrEmpty()) AmountFormat.getFormatted(amount)
            else "${AmountFormat.getFormatted(amount)} $unit"

        fun getValue(text: String): Double =
            try {
                NumberFormat.getInstance(Locale.getDefault()).parse(text)?.toDouble() ?: 0.0
            } catch (e: ParseException) {
                0.0
            }
    }

    object DateConstants {
        const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
        const val DISPLAY_DATE_FORMAT = "dd.MM.yyyy"

        /**
         * Reformats a date text; a text that does not match inputFormat is returned unchanged.
         */
        fun formatDate(
            text: String,
            inputFormat: String = SERVER_DATE_FORMAT,
            outputFormat: String = DISPLAY_DATE_FORMAT
        ): String =
            try {
                SimpleDateFormat(inputFormat, Locale.getDefault()).parse(text)
                    ?.let { SimpleDateFormat(outputFormat, Locale.getDefault()).format(it) } ?: text
            } catch (e: ParseException) {
                text
            }

        fun formatMilis(millis: Long, format: String = DISPLAY_DATE_FORMAT): String =
            SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))

        /**
         * The day of the given instant (now by default), so two instants of one day give equal
         * texts.
         */
        fun getDayFormat(
            millis: Long = System.currentTimeMillis(),
            format: String = DISPLAY_DATE_FORMAT
        ): String = formatMilis(millis, format)
    }
}
