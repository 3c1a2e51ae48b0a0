/*
 * Postal address for activation where each part, including the defaulted region, may be missing.
 */
package net.elraria.models.dto.activation

import net.elraria.extensions.isNull

data class Address(
    val street: String?,
    val postcode: String?,
    val city: String?,
    val region: String? = null
){
    fun isAllNull() = street.isNull() && postcode.isNull() && city.isNull() && region.isNull()
}
