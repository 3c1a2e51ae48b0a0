/*
 * Holds the non-null pending-request Boolean as read from the server.
 */
package net.elraria.models.dto.removeaccount.raw

data class RawRemoveAccountStatus(
    val pendingRequest: Boolean
)
