/*
 * Turns a section's background string into one of four styles, ignoring letter case; null or
 * unknown strings yield null rather than a default.
 */
package net.elraria.models.dto.flyer

/**
 * Background style of a SECTION item in the Flyer data.
 */
enum class SectionBackgroundType {
    FLAT,
    TRANSPARENT,
    IMAGE,
    GRADIENT;

    companion object {
        fun fromString(value: String?): SectionBackgroundType? {
            if (value == null) return null
            // Example: "gradient" becomes GRADIENT.
            return when (value.uppercase()) {
                "FLAT" -> FLAT
                "TRANSPARENT" -> TRANSPARENT
                "IMAGE" -> IMAGE
                "GRADIENT" -> GRADIENT
                else -> null
            }
        }
    }
}
