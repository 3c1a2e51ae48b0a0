/*
 * Pair of link strings, both empty by default.
 */
package net.elraria.models.dto.product

data class EnergyClass(
        val labelLink: String = "",
        val energyClassLink: String = ""
) {
    /**
     * One empty link makes this false.
     */
    fun isNotEmpty(): Boolean = labelLink.isNotEmpty() && energyClassLink.isNotEmpty()
}
