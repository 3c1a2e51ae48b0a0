package net.elraria.models.dto.bulletin

import net.elraria.models.dto.bulletin.raw.RawBulletinOffer
import net.elraria.models.dto.bulletin.raw.RawBulletinResponse

data class BulletinResponse(val response: RawBulletinResponse) {
    /**
     * Mapped once, at construction, whether or not the response has errors; a reply without data
     * gives empty lists.
     */
    val data = BulletinOffer(response.data ?: RawBulletinOffer(null, null))

    /**
     * Success means errors is null. An empty errors list counts as failure.
     */
    fun isSuccessful() = response.errors == null
}
