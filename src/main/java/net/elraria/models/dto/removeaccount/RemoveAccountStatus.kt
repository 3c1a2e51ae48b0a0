/*
 * Wraps a nullable raw status, so a null raw reads as no pending request.
 */
package net.elraria.models.dto.removeaccount

import net.elraria.models.dto.removeaccount.raw.RawRemoveAccountStatus

data class RemoveAccountStatus(val raw: RawRemoveAccountStatus?) {
    val pendingRequest = raw?.pendingRequest ?: false
}
