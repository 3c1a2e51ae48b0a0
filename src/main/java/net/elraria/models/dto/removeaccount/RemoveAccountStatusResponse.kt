/*
 * Wraps a raw server reply and exposes its status. The reply counts as successful exactly when its
 * errors field is null.
 */
package net.elraria.models.dto.removeaccount

import net.elraria.models.dto.removeaccount.raw.RawRemoveAccountStatusResponse

data class RemoveAccountStatusResponse(private val response: RawRemoveAccountStatusResponse) {
    val data = RemoveAccountStatus(response.data)

    val isSuccessful: Boolean
        get() = response.errors == null
}
