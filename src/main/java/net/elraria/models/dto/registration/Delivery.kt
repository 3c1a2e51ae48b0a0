/*
 * Delivery details for a registration; only otherAddress is required, and the other fields default
 * to null.
 */
package net.elraria.models.dto.registration

import net.elraria.models.dto.activation.Address

data class Delivery(
        val otherAddress: Int,
        val name: String? = null,
        val address: Address? = null,
        val contact: RegistrationContact? = null
)
