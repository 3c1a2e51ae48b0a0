/*
 * Wraps raw coupon data as HomeData, mapping items to HomeCouponsListItem objects, or to an empty
 * list when items is null.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeCouponsData

data class HomeCouponsData(val rawHomeCouponData: RawHomeCouponsData) : HomeData(rawHomeCouponData) {
 val items: List<HomeCouponsListItem> = rawHomeCouponData.items?.map { HomeCouponsListItem(it) }?.toList() ?: emptyList()
}
