/*
 * Pairs the raw status data with the errors field inherited from ServerResponse.
 */
package net.elraria.models.dto.removeaccount.raw

import net.elraria.models.dto.ServerResponse

data class RawRemoveAccountStatusResponse(val data: RawRemoveAccountStatus) : ServerResponse()
