/*
 * Plays three short haptic patterns through the system Vibrator: neutral, ascending and
 * descending. Each public method looks the service up from the context and does nothing when the
 * context or the service is null. The private extensions then use an amplitude-controlled
 * VibrationEffect on API 26 and above, or a plain on/off timing pattern below it.
 */
package net.elraria.utils

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.VibrationEffect
import android.os.Vibrator

object VibratorManager {

    private const val NO_VIBRATION = 0
    private const val VIBRATION_TIME_MS = 100L
    private const val LOW_AMPLITUDE = 50
    private const val HIGH_AMPLITUDE = 150

    /**
     * A repeat index of -1 plays the pattern once.
     */
    private const val DO_NOT_REPEAT = -1
    private const val NO_DELAY = 0L

    fun vibrateNeutral(context: Context?) =
        (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.neutral()

    fun vibrateAscending(context: Context?) =
        (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.ascending()

    fun vibrateDescending(context: Context?) =
        (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.descending()

    /**
     * On API 26 and above this is one 100 ms pulse at amplitude 150. On older versions the pattern
     * 0, 100, 100 means no delay, 100 ms on, then 100 ms off.
     */
    private fun Vibrator.neutral() {
        if (SDK_INT >= 26) {
            vibrate(VibrationEffect.createOneShot(VIBRATION_TIME_MS, HIGH_AMPLITUDE))
        } else {
            vibrate(
                longArrayOf(
                    NO_DELAY,
                    VIBRATION_TIME_MS,
                    VIBRATION_TIME_MS
                ), DO_NOT_REPEAT
            )
        }
    }

    /**
     * Timings pair with amplitudes: 100 ms at 50, 100 ms off, then 100 ms at 150, so weak comes
     * before strong. Below API 26 amplitude cannot be set, so the pattern is on, off, on, off, the
     * same as descending.
     */
    private fun Vibrator.ascending() {
        if (SDK_INT >= 26) {
            vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(
                        VIBRATION_TIME_MS,
                        VIBRATION_TIME_MS,
                        VIBRATION_TIME_MS
                    ),
                    intArrayOf(LOW_AMPLITUDE, NO_VIBRATION, HIGH_AMPLITUDE),
                    DO_NOT_REPEAT
                )
            )
        } else {
            vibrate(
                longArrayOf(
                    NO_DELAY,
                    VIBRATION_TIME_MS,
                    VIBRATION_TIME_MS,
                    VIBRATION_TIME_MS,
                    VIBRATION_TIME_MS
                ), DO_NOT_REPEAT
            )
        }
    }

    /**
     * On API 26 and above this mirrors ascending: amplitude 150 first, then a pause, then 50.
     */
    private fun Vibrator.descending() {
        if (SDK_INT >= 26) {
            vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(
                        VIBRATION_TIME_MS,
                        VIBRATION_TIME_MS,
                        VIBRATION_TIME_MS
                    ),
                    intArrayOf(HIGH_AMPLITUDE, NO_VIBRATION, LOW_AMPLITUDE),
                    DO_NOT_REPEAT
                )
            )
        } else {
            vibrate(
                longArrayOf(
                    NO_DELAY,
                    VIBRATION_TIME_MS,
                    VIBRATION_TIME_MS,
                    VIBRATION_TIME_MS,
                    VIBRATION_TIME_MS
                ), DO_NOT_REPEAT
            )
        }
    }

}
