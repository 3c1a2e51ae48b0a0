package net.elraria.models.dto.bulletin

import net.elraria.models.dto.bulletin.raw.RawBulletinResponse

data class BulletinResponse(val response: RawBulletinResponse) {
    /**
     * Mapped once, at construction, whether or not the response has errors.
     */
    val data = BulletinOffer(response.data)

    /**
     * Success means errors is null. An empty errors list counts as failure.
     */
    fun isSuccessful() = response.errors == null
}
