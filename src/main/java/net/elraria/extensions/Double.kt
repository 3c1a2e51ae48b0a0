/*
 * Double helpers; rounding formats via AmountFormat and parses the text back in the default
 * locale, whose decimal separator must match.
 */
package net.elraria.extensions

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

import net.elraria.utils.Constants.AmountFormat

@Throws(ParseException::class)
fun Double.roundToOneDigitAfterComma(): Double
{
  return AmountFormat.getFormatted(this).let { NumberFormat.getInstance(Locale.getDefault()).parse(it).toDouble() }
}

fun Double.isLessOrEqualToZero(): Boolean
{
  return this <= 0.0
}

fun Double.isPositive(): Boolean
{
  return this > 0.0
}
