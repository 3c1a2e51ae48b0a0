/*
 * Converts the raw string flag to a Boolean that is true only for the exact text "true".
 */
package net.elraria.models.dto.validation

import net.elraria.models.dto.validation.raw.RawValidData

data class ValidData(
    val raw: RawValidData?
) {
    val valid: Boolean = raw?.valid == "true"
}
