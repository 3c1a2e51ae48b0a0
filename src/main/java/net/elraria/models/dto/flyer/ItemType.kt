/*
 * Maps text to an item kind ignoring case, with null or any unknown value falling back to ASSET.
 */
package net.elraria.models.dto.flyer

enum class ItemType {
    SECTION,
    ASSET;

    companion object {
        fun fromString(value: String?): ItemType {
            return when (value?.uppercase()) {
                "SECTION" -> SECTION
                "ASSET" -> ASSET
                else -> ASSET
            }
        }
    }
}
