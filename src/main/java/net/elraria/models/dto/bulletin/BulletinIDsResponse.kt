/*
 * Wraps a raw id reply; success means its errors field is null, whatever the data holds.
 */
package net.elraria.models.dto.bulletin

import net.elraria.models.dto.bulletin.raw.RawBulletinIDsResponse

data class BulletinIDsResponse(val response: RawBulletinIDsResponse) {
    val data = BulletinIDsData(response.data)

    fun isSuccessful() = response.errors == null
}
