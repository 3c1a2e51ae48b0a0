/*
 * Turns the raw home response into a list of typed sections and reports whether the call
 * succeeded. Each raw section is matched by its runtime class to the wrapper that adds its extra
 * fields. Sections that match no branch still get the generic HomeData fields.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawBulletinsDynamicData
import net.elraria.models.dto.home.raw.RawHomeBannerData
import net.elraria.models.dto.home.raw.RawHomeBulletinsData
import net.elraria.models.dto.home.raw.RawHomeCouponsData
import net.elraria.models.dto.home.raw.RawHomeData
import net.elraria.models.dto.home.raw.RawHomeEventCalendarData
import net.elraria.models.dto.home.raw.RawHomeProductsData
import net.elraria.models.dto.home.raw.RawHomeResponse
import net.elraria.models.dto.home.raw.RawHomeRotatorData
import net.elraria.models.dto.home.raw.RawHomeStoriesData

data class HomeResponse(val response: RawHomeResponse) {
    val data = response.data?.map {
        // The first matching branch wins, and else keeps unknown section kinds as plain HomeData
        // rather than dropping them.
        when (it) {
            is RawHomeProductsData -> HomeProductsData(it)
            is RawHomeCouponsData -> HomeCouponsData(it)
            is RawHomeBannerData -> HomeBannerData(it)
            is RawHomeBulletinsData -> HomeBulletinsData(it)
            is RawBulletinsDynamicData -> HomeBulletinsDynamicData(it)
            is RawHomeRotatorData -> HomeRotatorData(it)
            is RawHomeEventCalendarData -> HomeEventCalendarData(it)
            is RawHomeStoriesData -> HomeStoriesData(it)
            else -> HomeData(it)
        }
    }?.toList() ?: emptyList()

    /**
     * Success means only that errors is null; any present errors value counts as failure, whatever
     * data holds.
     */
    fun isSuccessful(): Boolean {
        return response.errors == null
    }
}
