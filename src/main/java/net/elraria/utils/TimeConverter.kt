/*
 * Splits a millisecond duration into hour, minute and second parts, each computed on every read.
 */
package net.elraria.utils

import java.util.concurrent.TimeUnit

class TimeConverter(private val millis: Long) {
    companion object {
        private const val MILLIS_PER_MINUTE: Long = 60_000
        private const val MILLIS_PER_HOUR: Long = 3_600_000
        private const val MINUTES_PER_HOUR: Long = 60
        private const val SECONDS_PER_MINUTE: Long = 60
    }

    val hours: Long
        get() = millis / MILLIS_PER_HOUR

    val min: Long
        get() {
            val min: Long
            // exactly one hour is reported as 60 minutes
            if (millis == MILLIS_PER_HOUR) {
                min = MINUTES_PER_HOUR
            } else {
                // Otherwise this gives the minutes within the hour: 5_400_000 ms leaves 1_800_000,
                // giving 30, and 7_200_000 leaves 0.
                val millis: Long = millis % MILLIS_PER_HOUR
                min = TimeUnit.MILLISECONDS.toMinutes(millis)
            }
            return min
        }

    /**
     * Gives whole seconds reduced modulo 60. For 90_500 ms, toSeconds gives 90 and the result is
     * 30.
     */
    val sec: Long
        get() = TimeUnit.MILLISECONDS.run {
            val minutesInMillis = toMinutes(millis)
            val secondsInMillis = toSeconds(millis)
            (secondsInMillis - toSeconds(minutesInMillis)) % SECONDS_PER_MINUTE
        }
}
