package net.elraria.models.dto.flyer

import android.net.Uri
import java.io.Serializable
import java.util.Comparator

/**
 * A page item (section or asset) in the Flyer data.
 */
data class PageItem(
    val item_id: String? = null,
    val asset_url: String? = null,
    val type: String? = null, // "SECTION" or "ASSET"
    val layout_type: String? = null, // "1", "1/2", "1/3", "2/3", etc.
    val offset_px: Double? = null,
    val width: Double? = null,
    val height: Double? = null,
    val order: String? = null,
    // Section properties
    val section_display_name: String? = null,
    val section_bg_type: String? = null, // "FLAT", "TRANSPARENT", "IMAGE", "GRADIENT"
    val bg_color: String? = null, // Color for FLAT background
    val bg_pic_url: String? = null, // URL for IMAGE background
    val gradient_json: GradientData? = null, // For GRADIENT background
    val redirection_json: FlyerRedirection? = null, // For ASSET items
    val include_in_nav: Long? = null,
    val parent_section_id: String? = null,
    val section_icon: String? = null // Icon name for nav section
) : Serializable {
    companion object {
        // Items without an order are sorted last
        val orderComparator = Comparator<PageItem> { first, second ->
            val ao = first.order.orEmpty()
            val bo = second.order.orEmpty()
            // Orders compare as plain strings, so "10" sorts before "2".
            when {
                ao.isEmpty() && bo.isEmpty() -> 0
                ao.isEmpty() -> 1
                bo.isEmpty() -> -1
                else -> ao.compareTo(bo)
            }
        }

        /**
         * These are matched against the lowercased URL, so ".MP4" counts too.
         */
        private val VIDEO_EXTENSIONS = listOf(".mp4", ".webm", ".mov", ".m4v")
    }

    /** Get the type as enum */
    val itemType: ItemType
        get() = ItemType.fromString(type)

    /** True if this is a section node (not an asset) */
    val isSection: Boolean
        get() = itemType == ItemType.SECTION

    /** True if this is an asset/leaf node */
    val isAsset: Boolean
        get() = itemType == ItemType.ASSET

    /** True if this section has a parent (not a root section) */
    val hasParent: Boolean
        get() = !parent_section_id.isNullOrEmpty()

    /** True if this is a root-level section (no parent) */
    val isRootSection: Boolean
        get() = isSection && !hasParent

    /** True if this item has a valid ID */
    val hasValidId: Boolean
        get() = !item_id.isNullOrEmpty()

    /** True if this asset has a valid image URL */
    val hasValidImage: Boolean
        get() {
            if (asset_url.isNullOrEmpty()) return false
            return try {
                // Only http and https schemes count. A parse failure, or a relative path with no
                // scheme, gives false.
                val uri = Uri.parse(asset_url)
                uri.scheme == "http" || uri.scheme == "https"
            } catch (e: Exception) {
                false
            }
        }

    /** True if this is a video asset (mp4, webm, etc.) */
    val isVideoAsset: Boolean
        get() {
            if (asset_url.isNullOrEmpty()) return false
            val url = asset_url.lowercase()
            // The "$it?" check catches a query string, as in "clip.mp4?v=2", which endsWith would
            // miss.
            return VIDEO_EXTENSIONS.any { url.endsWith(it) || url.contains("$it?") }
        }

    /** True if this is an image asset (has valid image, not video) */
    val isImageAsset: Boolean
        get() = hasValidImage && !isVideoAsset

    /** True if this item is renderable (has required data) */
    val isRenderable: Boolean
        get() {
            if (!hasValidId) return false
            // Sections need only an ID. Assets also need an http(s) URL, which video URLs satisfy
            // too.
            if (isAsset && !hasValidImage) return false
            return true
        }

    /** Get section background type as enum */
    val sectionBgTypeEnum: SectionBackgroundType?
        get() = SectionBackgroundType.fromString(section_bg_type)

    /** Get the gradient data of this item */
    val gradientData: GradientData?
        get() = gradient_json

    /** Get the custom fraction value from layout_type (0.1-1.0, default 1.0) */
    val widthFraction: Double
        get() {
            val t = layout_type?.trim() ?: return 1.0
            // For example, "1/3" gives 0.333, "1/20" gives 0.05 raised to 0.1, and "3/2" is capped
            // at 1.0.
            if (t.contains("/")) {
                val parts = t.split("/")
                if (parts.size == 2) {
                    val num = parts[0].toDoubleOrNull()
                    val denom = parts[1].toDoubleOrNull()
                    // A zero or negative denominator, or a non-numeric part, falls through to the
                    // plain-number parse, which fails on the slash and gives 1.0.
                    if (num != null && denom != null && denom > 0) {
                        val fraction = num / denom
                        return if (fraction > 0) fraction.coerceIn(0.1, 1.0) else 1.0
                    }
                }
            }
            // A plain value such as "0.5" is used directly; zero, negatives and text give 1.0.
            val d = t.toDoubleOrNull()
            return if (d != null && d > 0) d.coerceIn(0.1, 1.0) else 1.0
        }

    /** Get the offset as a number (defaults to 0.0) */
    val offsetValue: Double
        get() = offset_px ?: 0.0

    /** Get aspect ratio for rendering (default 3:2) */
    val aspectRatio: Double
        get() {
            // A missing side takes its default alone, so width 600 with no height gives 600/200 =
            // 3.0.
            val w = width ?: 300.0
            val h = height ?: 200.0
            // The clamp makes 1000x100 give 3.0 instead of 10; a zero or negative height gives
            // 1.0.
            return if (h > 0) (w / h).coerceIn(0.3, 3.0) else 1.0
        }
}
