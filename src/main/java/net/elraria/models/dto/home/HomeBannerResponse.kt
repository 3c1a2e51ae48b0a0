/*
 * Wraps a raw banner response; data maps the raw entries to HomeBannerItem and is empty when they
 * are absent.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.home.raw.RawHomeBannerResponse

data class HomeBannerResponse(val response: RawHomeBannerResponse) : ServerResponse() {
    fun isSuccessful(): Boolean {
        // Any non-null errors value, even an empty one, counts as failure.
        return response.errors == null
    }

    val data: List<HomeBannerItem> = response.data?.map { HomeBannerItem(it) } ?: arrayListOf()
}
