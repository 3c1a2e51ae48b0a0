/*
 * Models a linear gradient as hex color strings plus an angle in degrees, and turns it into an
 * Android GradientDrawable. Colors stay as raw strings and are parsed again on each read of
 * parsedColors, which drops any that fail. Because of that, isValid and toGradientDrawable both
 * need two colors that parse, even when fromJson accepted two or more entries. fromJsonString
 * wraps fromJson and turns any parse error into null.
 */
package net.elraria.models.dto.flyer

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class GradientData(
    val colors: List<String> = emptyList(),
    val angle: Double = 0.0
) : Serializable {

    val parsedColors: List<Int>
        get() = colors.mapNotNull { parseColor(it) }

    val isValid: Boolean
        get() = parsedColors.size >= 2

    fun toGradientDrawable(): GradientDrawable? {
        val parsed = parsedColors
        if (parsed.size < 2) return null
        val orientation = angleToOrientation(angle)
        return GradientDrawable(orientation, parsed.toIntArray())
    }

    /**
     * Snaps the angle to the nearest of eight 45-degree directions, with 0 meaning left-to-right
     * and angles growing counterclockwise; for example -45 normalizes to (-45 + 360) % 360 = 315
     * and lands in the TL_BR branch.
     */
    private fun angleToOrientation(angle: Double): GradientDrawable.Orientation {
        // Normalize angle to 0-360 range
        val normalizedAngle = ((angle % 360) + 360) % 360

        return when {
            normalizedAngle >= 337.5 || normalizedAngle < 22.5 -> GradientDrawable.Orientation.LEFT_RIGHT
            normalizedAngle >= 22.5 && normalizedAngle < 67.5 -> GradientDrawable.Orientation.BL_TR
            normalizedAngle >= 67.5 && normalizedAngle < 112.5 -> GradientDrawable.Orientation.BOTTOM_TOP
            normalizedAngle >= 112.5 && normalizedAngle < 157.5 -> GradientDrawable.Orientation.BR_TL
            normalizedAngle >= 157.5 && normalizedAngle < 202.5 -> GradientDrawable.Orientation.RIGHT_LEFT
            normalizedAngle >= 202.5 && normalizedAngle < 247.5 -> GradientDrawable.Orientation.TR_BL
            normalizedAngle >= 247.5 && normalizedAngle < 292.5 -> GradientDrawable.Orientation.TOP_BOTTOM
            else -> GradientDrawable.Orientation.TL_BR
        }
    }

    companion object {
        fun parseColor(colorString: String?): Int? {
            if (colorString.isNullOrEmpty()) return null

            return try {
                // Handle various hex formats like #AARRGGBB, #RRGGBB, #RGB
                var hex = colorString.replace("#", "")

                // Every '#' is stripped first, so the length counts only the digits; the short
                // form doubles each digit, so "#abc" becomes "#FFaabbcc", and any other length
                // gives null.
                when (hex.length) {
                    3 -> {
                        // #RGB -> #RRGGBB
                        hex = hex.map { "$it$it" }.joinToString("")
                        Color.parseColor("#FF$hex")
                    }
                    6 -> {
                        // #RRGGBB -> add alpha
                        Color.parseColor("#FF$hex")
                    }
                    8 -> {
                        // #AARRGGBB
                        Color.parseColor("#$hex")
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // Invalid digits make Color.parseColor throw, which ends here as null.
                null
            }
        }

        fun fromJsonString(jsonString: String?): GradientData? {
            if (jsonString.isNullOrEmpty()) return null

            return try {
                fromJson(JSONObject(jsonString))
            } catch (e: Exception) {
                null
            }
        }

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): GradientData? {
            val colorsArray = json.optJSONArray("colors") ?: return null
            // Fewer than two entries cannot form a gradient, matching the two-color minimum in
            // isValid.
            if (colorsArray.length() < 2) return null

            val colors = mutableListOf<String>()
            for (i in 0 until colorsArray.length()) {
                colors.add(colorsArray.getString(i))
            }

            val angle = json.optDouble("angle", 0.0)

            return GradientData(colors = colors, angle = angle)
        }
    }
}
