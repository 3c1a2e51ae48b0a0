/*
 * Declares the callbacks that home screen rows use to hand taps back to their host, one callback
 * per kind of tap, each passing the tapped data or nothing.
 */
package net.elraria.adapters

import net.elraria.models.dto.flyer.Page
import net.elraria.models.dto.home.HomeBannerData
import net.elraria.models.dto.home.HomeBulletinsListItem
import net.elraria.models.dto.home.HomeEventCalendarListItem
import net.elraria.models.dto.home.HomeProductsListItem
import net.elraria.models.dto.home.HomeRotatorListItem
import net.elraria.models.dto.stories.StoryDestination
import net.elraria.models.entities.CouponEntity

interface HomeItemListener {
    fun onBannerClicked(item: HomeBannerData)

    fun onRotatorItemClicked(item: HomeRotatorListItem)

    fun onBulletinsViewAllClicked()

    fun onBulletinsItemClicked(item: HomeBulletinsListItem)

    /**
     * Takes the link type and location as plain strings instead of a list item.
     */
    fun onRotatorViewMoreClicked(linkType: String, linkLocation: String)

    fun onEventCalendarClicked(item: HomeEventCalendarListItem)

    fun onCouponsViewAllClicked()

    fun onCouponsItemClicked(item: CouponEntity)

    fun onCouponsNoResultLogInButtonClicked()

    fun onProductsViewAllClicked()

    fun onProductsItemClicked(item: HomeProductsListItem)

    fun onFlyerClicked(page: Page)

    fun onActivateCouponClicked(item: CouponEntity)

    /**
     * Unlike the click callbacks, this takes only an integer id.
     */
    fun setCouponInactiveState(id: Int)

    fun onStorySeeMoreClicked(destination: StoryDestination)
}
