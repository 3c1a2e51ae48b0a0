/*
 * Carries a single hall number as part of registration data.
 */
package net.elraria.models.dto.registration

data class Hall(val hallNr: Int)
