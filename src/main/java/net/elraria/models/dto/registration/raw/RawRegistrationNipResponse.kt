/*
 * Wraps one RawRegistrationNip as the data payload of a ServerResponse.
 */
package net.elraria.models.dto.registration.raw

import net.elraria.models.dto.ServerResponse

data class RawRegistrationNipResponse(val data: RawRegistrationNip) : ServerResponse()
