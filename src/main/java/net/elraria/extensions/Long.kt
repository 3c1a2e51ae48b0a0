package net.elraria.extensions

import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * True once at least timePeriodDays days have passed since timeMillis. A timestamp of -1 (nothing
 * stored) is far in the past, so it gives true.
 */
fun checkIfTimePassed(timeMillis: Long, timePeriodDays: Long): Boolean =
    System.currentTimeMillis() - timeMillis >= TimeUnit.DAYS.toMillis(timePeriodDays)

@JvmName("checkIfTimePassedSince")
fun Long.checkIfTimePassed(timePeriodDays: Long): Boolean = checkIfTimePassed(this, timePeriodDays)

/**
 * Same as checkIfTimePassed, counted in hours.
 */
fun checkIfHoursPassed(timeMillis: Long, timePeriodHours: Long): Boolean =
    System.currentTimeMillis() - timeMillis >= TimeUnit.HOURS.toMillis(timePeriodHours)

@JvmName("checkIfHoursPassedSince")
fun Long.checkIfHoursPassed(timePeriodHours: Long): Boolean = checkIfHoursPassed(this, timePeriodHours)

/**
 * Number of the calendar day in the device time zone, so two timestamps of the same local day give
 * the same value.
 */
fun Long.toDays(): Long = TimeUnit.MILLISECONDS.toDays(this + TimeZone.getDefault().getOffset(this))
