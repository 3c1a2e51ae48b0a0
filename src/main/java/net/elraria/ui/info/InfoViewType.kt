/*
 * Maps a string tag to a cached description of an info screen. The description holds which header
 * and text string resources and which drawable to show, which views are visible, and a migration
 * flag. getViewType compares the tag with each InfoType constant's toString(). On first request it
 * builds the matching InfoViewType and stores it in mapOfTypes, so later requests for that tag
 * return the same instance. The private constructor leaves the companion as the only source of
 * instances.
 */
package net.elraria.ui.info

import androidx.annotation.DrawableRes
import net.elraria.R

/**
 * All of the view types are extracted to this class according to their [infoHeader], [infoText], [image] resource IDs and
 * visibility of all UI elements.
 */
class InfoViewType private constructor(
    val infoHeader: Int? = null,
    val infoText: Int? = null,
    @DrawableRes val image: Int,
    val infoViewVisibility: Boolean = true,
    val actionButtonVisibility: Boolean = false,
    val skipButtonVisibility: Boolean = false,
    val headerViewVisibility: Boolean = true,
    val loginButtonVisibility: Boolean = false,
    val isMigrationScreen: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InfoViewType

        if (infoHeader != other.infoHeader) return false
        if (infoText != other.infoText) return false
        if (image != other.image) return false
        if (infoViewVisibility != other.infoViewVisibility) return false
        if (actionButtonVisibility != other.actionButtonVisibility) return false
        if (skipButtonVisibility != other.skipButtonVisibility) return false
        if (headerViewVisibility != other.headerViewVisibility) return false
        if (isMigrationScreen != other.isMigrationScreen) return false
        return true
    }

    /**
     * Treats a null resource ID as 0, then folds in each listed field with the multiply-by-31
     * step.
     */
    override fun hashCode(): Int {
        var result = infoHeader ?: 0
        result = 31 * result + (infoText ?: 0)
        result = 31 * result + image
        result = 31 * result + infoViewVisibility.hashCode()
        result = 31 * result + actionButtonVisibility.hashCode()
        result = 31 * result + skipButtonVisibility.hashCode()
        result = 31 * result + headerViewVisibility.hashCode()
        result = 31 * result + isMigrationScreen.hashCode()
        return result
    }

    companion object {

        /**
         * Keyed by the tag string; entries are only ever added here, never removed.
         */
        private val mapOfTypes = HashMap<String, InfoViewType>()

        /**
         * Returns null for a tag matching none of the seven InfoType names. In each branch, `?:`
         * returns the cached entry if there is one, and otherwise builds a new one and stores it
         * via also.
         */
        fun getViewType(tag: String): InfoViewType? {
            return when {
                tag == InfoType.NO_CONNECTION.toString() -> mapOfTypes[tag] ?: InfoViewType(
                    infoHeader = R.string.connection_timeout,
                    image = R.drawable.ic_no_connection,
                    infoViewVisibility = false
                ).also { mapOfTypes[tag] = it }
                tag == InfoType.CONNECTION_TIMEOUT.toString() -> mapOfTypes[tag] ?: InfoViewType(
                    infoHeader = R.string.connection_timeout,
                    image = R.drawable.ic_no_connection,
                    infoViewVisibility = false
                ).also { mapOfTypes[tag] = it }
                tag == InfoType.RECOMMENDED_UPDATE.toString() -> mapOfTypes[tag] ?: InfoViewType(
                    infoText = R.string.update_app_info,
                    image = R.drawable.ic_update_app,
                    actionButtonVisibility = true,
                    skipButtonVisibility = true,
                    headerViewVisibility = false
                ).also { mapOfTypes[tag] = it }
                // Same as RECOMMENDED_UPDATE except that skipButtonVisibility keeps its default of
                // false. RECOMMENDED gives action=true and skip=true, while CRITICAL gives
                // action=true and skip=false.
                tag == InfoType.CRITICAL_UPDATE.toString() -> mapOfTypes[tag] ?: InfoViewType(
                    infoText = R.string.update_app_info,
                    image = R.drawable.ic_update_app,
                    actionButtonVisibility = true,
                    headerViewVisibility = false
                ).also { mapOfTypes[tag] = it }
                tag == InfoType.MAINTENANCE_BREAK.toString() -> mapOfTypes[tag] ?: InfoViewType(
                    infoHeader = R.string.maintanace_break,
                    infoText = R.string.try_later,
                    image = R.drawable.ic_maintenance_break
                ).also { mapOfTypes[tag] = it }
                tag == InfoType.SCAN_LIMIT_REACHED.toString() -> mapOfTypes[tag] ?: InfoViewType(
                    infoHeader = R.string.log_in_to_scan,
                    infoText = R.string.scanning_limit_has_been_reached,
                    image = R.drawable.onboarding3,
                    loginButtonVisibility = true,
                    skipButtonVisibility = true
                ).also { mapOfTypes[tag] = it }
                // Leaves header and text IDs null and relies on the defaults that keep the info
                // and header views visible.
                tag == InfoType.MIGRATION.toString() -> mapOfTypes[tag] ?: InfoViewType(
                    image = R.drawable.ic_migration,
                    isMigrationScreen = true
                ).also { mapOfTypes[tag] = it }
                else -> null
            }
        }
    }
}
