/*
 * Turns string tags into Fragment instances for the app's screens. Each lookup first asks the
 * FragmentManager for a fragment already registered under the same tag, and builds a new one only
 * when none of the expected class is found. getFragment covers screens that need no input. The
 * getFragmentWithData overloads, getFragmentWithCardIdAndEmail and getDynamicFragment cover
 * screens that need a String, Bundle, Int, Boolean, credentials or banner destination. Input
 * passed to a newInstance call reaches only newly built fragments, while input applied through a
 * setter in an apply block or a plain call reaches restored ones as well. An unrecognised tag
 * gives null.
 */
package net.elraria

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.elraria.models.dto.home.DestinationType
import net.elraria.ui.activation.germany.activationform.ActivationFormGermanyFragment
import net.elraria.ui.activation.poland.activationform.ActivationFormPolandFragment
import net.elraria.ui.activation.poland.activationform.ActivationFormPolandSecondFragment
import net.elraria.ui.activation.romania.activationform.ActivationFormRomaniaFragment
import net.elraria.ui.activation.russia.activationform.ActivationFormRussiaFragment
import net.elraria.ui.banners.BannerDetailsFragment
import net.elraria.ui.barcode.BarcodeFragment
import net.elraria.ui.bulletin.list.BulletinFragment
import net.elraria.ui.bulletin.viewer.BulletinViewerFragment
import net.elraria.ui.calendar.list.EventCalendarFragment
import net.elraria.ui.card.CardFragment
import net.elraria.ui.clickandcollect.ClickAndCollectGateFragment
import net.elraria.ui.clickandcollect.cart.ClickAndCollectShoppingCartFragment
import net.elraria.ui.clickandcollect.cart.ClickAndCollectShoppingCartGateFragment
import net.elraria.ui.clickandcollect.halls.ClickAndCollectHallsFragment
import net.elraria.ui.clickandcollect.orderdetails.ClickAndCollectOrderDetailsFragment
import net.elraria.ui.clickandcollect.payment.ClickAndCollectPaymentFailureFragment
import net.elraria.ui.clickandcollect.payment.ClickAndCollectPaymentResultFragment
import net.elraria.ui.clickandcollect.pickup.ClickAndCollectSlotPickupFragment
import net.elraria.ui.clickandcollect.productsoffer.ClickAndCollectProductsOfferFragment
import net.elraria.ui.clickandcollect.productsoffer.productdetails.ClickAndCollectProductDetailsFragment
import net.elraria.ui.clickandcollect.productsoffer.search.ClickAndCollectSearchResultFragment
import net.elraria.ui.clickandcollect.result.ClickAndCollectOrderFailureFragment
import net.elraria.ui.clickandcollect.result.ClickAndCollectOrderSuccessFragment
import net.elraria.ui.clickandcollect.tutorial.ClickAndCollectTutorialFragment
import net.elraria.ui.clickandcollect.warning.ClickAndCollectWarningFragment
import net.elraria.ui.clickandcollect.wishlist.ClickAndCollectWishListFragment
import net.elraria.ui.clickandcollect.wishlist.ClickAndCollectWishListGateFragment
import net.elraria.ui.compare.CompareFragment
import net.elraria.ui.consents.fragments.romania.ConsentsRomaniaFragment
import net.elraria.ui.contactform.ContactFormFragment
import net.elraria.ui.contactform.ContactFormResultFragment
import net.elraria.ui.contactform.gate.ContactFormGateFragment
import net.elraria.ui.coupons.CouponsFragment
import net.elraria.ui.coupons.active.ActiveCouponsFragment
import net.elraria.ui.coupons.details.CouponDetailsFragment
import net.elraria.ui.deleteaccount.DeleteAccountFragment
import net.elraria.ui.flyer.FlyerDetailFragment
import net.elraria.ui.halllist.HallListFragment
import net.elraria.ui.home.HomeFragment
import net.elraria.ui.home.banner.HomeBannerFragment
import net.elraria.ui.info.InfoFragment
import net.elraria.ui.language.LanguageFragment
import net.elraria.ui.login.ChooseLoginFragment
import net.elraria.ui.login.LoginFragment
import net.elraria.ui.login.result.ShowResultFragment
import net.elraria.ui.main.popup.RoMigrationPopupFragment
import net.elraria.ui.menu.MenuFragment
import net.elraria.ui.myhall.MyHallFragment
import net.elraria.ui.notification.NotificationsFragment
import net.elraria.ui.notification.preferences.NotificationPreferencesDialogFragment
import net.elraria.ui.notification.preferences.NotificationPreferencesFragment
import net.elraria.ui.offers.promotion.PromotionListFragment
import net.elraria.ui.orders.MyOrdersFragment
import net.elraria.ui.orders.orderdetail.MyOrderDetailFragment
import net.elraria.ui.password.change.PasswordChangeFragment
import net.elraria.ui.password.error.ErrorPasswordChangeFragment
import net.elraria.ui.password.reset.PasswordResetFragment
import net.elraria.ui.password.settingchange.SettingChangePasswordFragment
import net.elraria.ui.product.ProductFragment
import net.elraria.ui.product.energylabeldetails.EnergyLabelDetailsFragment
import net.elraria.ui.profi.brandbonus.BrandBonusFragment
import net.elraria.ui.profi.concession.ConcessionsFragment
import net.elraria.ui.profi.retro.RetroFragment
import net.elraria.ui.scan.card.ScanCardFragment
import net.elraria.ui.scan.product.ScanProductFragment
import net.elraria.ui.scanhistory.ScanHistoryFragment
import net.elraria.ui.search.list.ProductSearchedListFragment
import net.elraria.ui.selfscanningtutorial.SelfScanningTutorialFragment
import net.elraria.ui.settings.SettingsFragment
import net.elraria.ui.termsofuse.TermsOfUseFragment
import net.elraria.ui.webview.WebViewFragment
import net.elraria.ui.webview.WebViewPaymentFragment
import net.elraria.utils.FragmentTag

/**
 * Keeps no state of its own beyond the FragmentManager. Every lookup goes through restoreFragment,
 * so what a call returns depends on what that manager currently holds under the tag.
 */
class FragmentFactory(private val fragmentManager: FragmentManager) {

    /**
     * Returns the restored or new fragment for a tag, or null when the tag has no branch. A few
     * branches only restore and give null when nothing is found: WebViewFragment,
     * BulletinViewerFragment, the two password-reset tags and dynamic flyer tags. Callers must
     * then use a data overload to create the fragment.
     */
    fun getFragment(tag: String): Fragment? {
        return when (tag) {
            "CardFragment" -> {
                // The safe cast with as? means a fragment of another class registered under this
                // tag is not reused. Like a missing fragment, it falls through to newInstance, and
                // the same pattern repeats in every branch below.
                restoreFragment(tag) as? CardFragment ?: CardFragment.newInstance()
            }
            "SettingChangePasswordFragment" -> {
                restoreFragment(tag) as? SettingChangePasswordFragment ?: SettingChangePasswordFragment.newInstance()
            }
            "ScanProductFragment" -> {
                val scanProductFragment = restoreFragment(tag) as? ScanProductFragment ?: ScanProductFragment.newInstance()
                // Compare mode is forced to false even on a restored instance. Reaching the
                // scanner through this method therefore always leaves compare mode off. Use the
                // Boolean overload to turn it on.
                scanProductFragment.setCompareMode(false)
                scanProductFragment
            }
            "BarcodeFragment" -> {
                restoreFragment(tag) as? BarcodeFragment ?: BarcodeFragment.newInstance()
            }
            "ScanCardFragment" -> {
                restoreFragment(tag) as? ScanCardFragment ?: ScanCardFragment.newInstance()
            }
            "PromotionsListFragment" -> {
                // The tag string differs from the class name PromotionListFragment. Callers must
                // pass the tag exactly as written here for the branch to match.
                restoreFragment(tag) as? PromotionListFragment ?: PromotionListFragment.newInstance()
            }
            "EventCalendarFragment" -> {
                restoreFragment(tag) as? EventCalendarFragment ?: EventCalendarFragment.newInstance()
            }
            "CouponsFragment" -> {
                restoreFragment(tag) as? CouponsFragment ?: CouponsFragment.newInstance()
            }
            "BulletinFragment" -> {
                restoreFragment(tag) as? BulletinFragment ?: BulletinFragment.newInstance()
            }
            "DeleteAccountFragment" -> {
                restoreFragment(tag) as? DeleteAccountFragment ?: DeleteAccountFragment.newInstance()
            }
            "HallListFragment" -> {
                restoreFragment(tag) as? HallListFragment ?: HallListFragment.newInstance()
            }
            "ContactFormFragment" -> {
                restoreFragment(tag) as? ContactFormFragment ?: ContactFormFragment.newInstance()
            }
            "ContactFormGateFragment" -> restoreFragment(tag) as? ContactFormGateFragment ?: ContactFormGateFragment.newInstance()
            "WebViewFragment" -> {
                // Restore only. A new WebViewFragment needs its URL, so it must be created through
                // getFragmentWithData(tag, data).
                restoreFragment(tag) as? WebViewFragment
            }
            "HomeFragment" -> {
                restoreFragment(tag) as? HomeFragment ?: HomeFragment.newInstance()
            }
            "SettingsFragment" -> {
                // Never restored: each call builds a fresh SettingsFragment, even if one is
                // already registered under this tag.
                SettingsFragment.newInstance()
            }
            "CompareFragment" -> {
                restoreFragment(tag) as? CompareFragment ?: CompareFragment.newInstance()
            }
            "ActivationFormPolandFragment" -> restoreFragment(tag) as? ActivationFormPolandFragment
                    ?: ActivationFormPolandFragment.newInstance()
            "ActivationFormRomaniaFragment" -> restoreFragment(tag) as? ActivationFormRomaniaFragment
                    ?: ActivationFormRomaniaFragment.newInstance()
            "ConsentsRomaniaFragment" -> restoreFragment(tag) as? ConsentsRomaniaFragment
                ?: ConsentsRomaniaFragment.newInstance()
            "ActivationFormGermanyFragment" -> restoreFragment(tag) as? ActivationFormGermanyFragment
                    ?: ActivationFormGermanyFragment.newInstance()
            "ActivationFormRussiaFragment" -> restoreFragment(tag) as? ActivationFormRussiaFragment
                    ?: ActivationFormRussiaFragment.newInstance()
            "ActivationSuccess" -> {
                // A newly built fragment always receives "ActivationSuccess".
                restoreFragment(tag) as? ShowResultFragment ?: ShowResultFragment.newInstance("ActivationSuccess")
            }
            "PasswordResetChooseLoginEcommerceFragment", "PasswordResetEcommerceFragment" -> {
                // This only restores. A new one needs its data, so it must come from
                // getFragmentWithData(tag, data).
                restoreFragment(tag) as? PasswordResetFragment
            }
            "ProductSearchedListFragment" -> {
                // The list is returned without a query here. The String overload sets the query
                // and promo type on both restored and new instances.
                restoreFragment(tag) as? ProductSearchedListFragment ?: ProductSearchedListFragment.newInstance()
            }
            "ScanHistoryFragment" -> {
                restoreFragment(tag) as? ScanHistoryFragment ?: ScanHistoryFragment.newInstance()
            }
            "ProfiBrandBonusFragment" -> {
                restoreFragment(tag) as? BrandBonusFragment ?: BrandBonusFragment.newInstance()
            }
            "MenuFragment" -> {
                restoreFragment(tag) as? MenuFragment ?: MenuFragment.newInstance()
            }
            "BulletinViewerFragment" -> {
                // Restore only. A new viewer needs its URL, which the String overload sets through
                // setURL.
                restoreFragment(tag) as? BulletinViewerFragment
            }
            "ProfiConcessionsFragment" -> {
                restoreFragment(tag) as? ConcessionsFragment ?: ConcessionsFragment.newInstance()
            }
            "HomeBannerFragment" -> {
                restoreFragment(tag) as? HomeBannerFragment ?: HomeBannerFragment.newInstance()
            }
            "NotificationPreferencesFragment" -> {
                restoreFragment(tag) as? NotificationPreferencesFragment ?: NotificationPreferencesFragment.newInstance()
            }
            "NotificationPreferencesDialogFragment" -> {
                // Shares nothing with NotificationPreferencesFragment. Each class is restored only
                // under its own tag.
                restoreFragment(tag) as? NotificationPreferencesDialogFragment ?: NotificationPreferencesDialogFragment.newInstance()
            }
            "LanguageFragment" -> {
                restoreFragment(tag) as? LanguageFragment ?: LanguageFragment.newInstance()
            }
            "ProfiRetroFragment" -> {
                restoreFragment(tag) as? RetroFragment ?: RetroFragment.newInstance()
            }
            "NO_CONNECTION" -> {
                // InfoFragment backs several tags, and each passes its own tag text to
                // newInstance. Because restoration is keyed by tag, a "NO_CONNECTION" screen can
                // only reuse the InfoFragment registered under "NO_CONNECTION", never one shown
                // for "CONNECTION_TIMEOUT".
                restoreFragment(tag) as? InfoFragment ?: InfoFragment.newInstance("NO_CONNECTION")
            }
            "CONNECTION_TIMEOUT" -> {
                restoreFragment(tag) as? InfoFragment ?: InfoFragment.newInstance("CONNECTION_TIMEOUT")
            }
            "NotificationsFragment" -> {
                restoreFragment(tag) as? NotificationsFragment ?: NotificationsFragment.newInstance()
            }
            "MyHallFragment" -> {
                restoreFragment(tag) as? MyHallFragment ?: MyHallFragment.newInstance()
            }
            "ProductFragment" -> {
                restoreFragment(tag) as? ProductFragment ?: ProductFragment.newInstance()
            }
            "MAINTENANCE_BREAK" -> {
                // Same shared InfoFragment pattern as the connection branches, keyed by
                // "MAINTENANCE_BREAK".
                restoreFragment(tag) as? InfoFragment ?: InfoFragment.newInstance("MAINTENANCE_BREAK")
            }
            "RECOMMENDED_UPDATE" -> {
                restoreFragment(tag) as? InfoFragment ?: InfoFragment.newInstance("RECOMMENDED_UPDATE")
            }
            "CRITICAL_UPDATE" -> {
                // Same InfoFragment pattern. The restored instance keeps whatever mode it was
                // built with, and here that is the same tag.
                restoreFragment(tag) as? InfoFragment ?: InfoFragment.newInstance("CRITICAL_UPDATE")
            }
            "SCAN_LIMIT_REACHED" -> {
                restoreFragment(tag) as? InfoFragment ?: InfoFragment.newInstance("SCAN_LIMIT_REACHED")
            }
            "RoMigrationPopupFrgment" -> {
                restoreFragment(tag) as? RoMigrationPopupFragment ?: RoMigrationPopupFragment.newInstance()
            }
            "SelfScanningTutorialFragment" -> {
                restoreFragment(tag) as? SelfScanningTutorialFragment ?: SelfScanningTutorialFragment.newInstance()
            }
            "RegistrationSuccess", "RegistrationSapSuccess", "PasswordChangedFromSettings",
            "LoginSuccess", "PasswordSendEcommerce", "PasswordSendChooseLoginEcommerce" -> { // ShowResultFragment fragments
                // All six result tags share ShowResultFragment and pass the matched tag through.
                // For example, "LoginSuccess" builds
                // ShowResultFragment.newInstance("LoginSuccess"), so the fragment can tell which
                // result it shows.
                restoreFragment(tag) as? ShowResultFragment ?: ShowResultFragment.newInstance(tag)
            }
            "ChooseLoginFragment" -> {
                restoreFragment(tag) as? ChooseLoginFragment ?: ChooseLoginFragment.newInstance()
            }
            "ActiveCouponsFragment" -> {
                restoreFragment(tag) as? ActiveCouponsFragment ?: ActiveCouponsFragment.newInstance()
            }
            "ActivationFormPolandSecondFragment"-> {
                restoreFragment(tag) as? ActivationFormPolandSecondFragment
                        ?: ActivationFormPolandSecondFragment.newInstance()
            }
            "ErrorPasswordChangeFragment" -> {
                restoreFragment(tag) as? ErrorPasswordChangeFragment
                        ?: ErrorPasswordChangeFragment.newInstance()
            }
            "ChooseLoginEcommerceFragment", "LoginEcommerceFragment" -> {
                // Both login tags map to LoginFragment, with the tag passed along to set which
                // flow a new instance belongs to.
                restoreFragment(tag) as? LoginFragment
                        ?: LoginFragment.newInstance(tag)
            }
            "ClickAndCollectGateFragment" -> {
                restoreFragment(tag) as? ClickAndCollectGateFragment ?: ClickAndCollectGateFragment.newInstance()
            }
            "ClickAndCollectTutorialFragment" -> {
                restoreFragment(tag) as? ClickAndCollectTutorialFragment ?: ClickAndCollectTutorialFragment.newInstance()
            }
            "ClickAndCollectHallsFragment" -> {
                restoreFragment(tag) as? ClickAndCollectHallsFragment ?: ClickAndCollectHallsFragment.newInstance()
            }
            "ClickAndCollectSlotPickupFragment" -> {
                restoreFragment(tag) as? ClickAndCollectSlotPickupFragment ?: ClickAndCollectSlotPickupFragment.newInstance()
            }
            "ClickAndCollectProductsOfferFragment" -> {
                restoreFragment(tag) as? ClickAndCollectProductsOfferFragment ?: ClickAndCollectProductsOfferFragment.newInstance()
            }
            "ClickAndCollectShoppingCartFragment" -> {
                restoreFragment(tag) as? ClickAndCollectShoppingCartFragment ?: ClickAndCollectShoppingCartFragment.newInstance()
            }
            "ClickAndCollectShoppingCartGateFragment" -> {
                // The gate fragments for the shopping cart and the wish list are separate classes
                // with separate tags. Restoring one never returns the other.
                restoreFragment(tag) as? ClickAndCollectShoppingCartGateFragment
                        ?: ClickAndCollectShoppingCartGateFragment.newInstance()
            }
            "ClickAndCollectWarningFragment" -> {
                restoreFragment(tag) as? ClickAndCollectWarningFragment ?: ClickAndCollectWarningFragment.newInstance()
            }
            "ClickAndCollectOrderDetailsFragment" -> {
                restoreFragment(tag) as? ClickAndCollectOrderDetailsFragment ?: ClickAndCollectOrderDetailsFragment.newInstance()
            }
            "ClickAndCollectOrderSuccessFragment" -> {
                restoreFragment(tag) as? ClickAndCollectOrderSuccessFragment ?: ClickAndCollectOrderSuccessFragment.newInstance()
            }
            "ClickAndCollectWishListFragment" -> {
                restoreFragment(tag) as? ClickAndCollectWishListFragment ?: ClickAndCollectWishListFragment.newInstance()
            }
            "ClickAndCollectWishListGateFragment" -> {
                restoreFragment(tag) as? ClickAndCollectWishListGateFragment ?: ClickAndCollectWishListGateFragment.newInstance()
            }
            "MyOrdersFragment" -> {
                // Order details for a single order come from the String overload under
                // "MyOrderDetailFragment", because they need an order value.
                restoreFragment(tag) as? MyOrdersFragment ?: MyOrdersFragment.newInstance()
            }
            // The companion constants act as tags here. Kotlin allows const val strings as when
            // branches. The tag itself becomes the argument, so PRIVACY_POLICY_URL builds
            // TermsOfUseFragment.newInstance("privacy-policy").
            CARD_COMPARISON_URL, REGULATIONS_URL, PRIVACY_POLICY_URL, IMPRESSUM_URL,
            REGULATIONS_ECOMMERCE_URL, SALES_RULES_URL, PERSONAL_DATA_URL, CLICK_AND_COLLECT_REGULATIONS_URL -> {
                restoreFragment(tag) as? TermsOfUseFragment
                        ?: TermsOfUseFragment.newInstance(tag)
            }
            else -> {
                // FlyerDetailFragment has a dynamic tag, so it can only be restored here
                if (FragmentTag.isFlyerDetailFragment(tag)) {
                    // Any flyer tag accepted by FragmentTag.isFlyerDetailFragment is only looked
                    // up. If none is registered, the result is null, and a new one must come from
                    // the Bundle overload.
                    restoreFragment(tag) as? FlyerDetailFragment
                } else null
            }
        }
    }

    /**
     * Accepts any tag and maps it to TermsOfUseFragment, with no check of the tag. Unlike
     * getFragment, it does not limit the tag to the URL constants in the companion.
     */
    fun getDynamicFragment(tag: String): Fragment? {
        return restoreFragment(tag) as? TermsOfUseFragment
            ?: TermsOfUseFragment.newInstance(tag)
    }

    /**
     * The meaning of data depends on the tag: a URL, search query, product id, menu item, hall,
     * order value or payment input. promoType defaults to an empty string when omitted. Branches
     * that pass data to newInstance ignore it for a restored fragment. Branches that call a setter
     * apply it in both cases.
     */
    fun getFragmentWithData(tag: String, data: String, promoType: String = ""): Fragment? {
        return when(tag) {
            "WebViewFragment" -> {
                // Data is only the argument of a new WebViewFragment. A restored one keeps the
                // content it was built with.
                restoreFragment(tag) as? WebViewFragment ?: WebViewFragment.newInstance(data)
            }
            "ScanProductFragment" -> {
                // Unlike getFragment, compare mode is not touched here. A new scanner is built
                // from data.
                restoreFragment(tag) as? ScanProductFragment ?: ScanProductFragment.newInstance(data)
            }
            "BulletinViewerFragment" -> {
                (restoreFragment(tag) as? BulletinViewerFragment ?: BulletinViewerFragment.newInstance()).apply {
                    // Runs on restored instances too, so asking again with a new URL points the
                    // existing viewer at it.
                    setURL(data)
                }
            }
            "ProductSearchedListFragment" -> {
                (restoreFragment(tag) as? ProductSearchedListFragment ?: ProductSearchedListFragment.newInstance()).apply {
                    // Both values are set on every call. A caller that omits promoType passes the
                    // empty-string default and replaces any earlier promo type.
                    setQueryAndPromoType(data, promoType)
                }
            }
            "PasswordResetChooseLoginEcommerceFragment",
            "PasswordResetFromSettingsFragment",
            "PasswordResetEcommerceFragment" -> {
                // Three tags share PasswordResetFragment, and the tag is passed with data to set
                // the flow. "PasswordResetFromSettingsFragment" has no branch in getFragment, so
                // it can only be obtained here.
                restoreFragment(tag) as? PasswordResetFragment ?: PasswordResetFragment.newInstance(data, tag)
            }
            "LanguageFragment" -> {
                // Here a new LanguageFragment gets data. The plain getFragment branch builds one
                // without it.
                restoreFragment(tag) as? LanguageFragment
                        ?: LanguageFragment.newInstance(data)
            }
            "ProductFragment" -> {
                (restoreFragment(tag) as? ProductFragment ?: ProductFragment.newInstance()).apply {
                    // The product id and promoType are applied to restored products too. Opening a
                    // second product under this tag reuses the same fragment with new values.
                    setProductId(data, promoType)
                }
            }
            "MenuFragment" -> {
                (restoreFragment(tag) as? MenuFragment ?: MenuFragment.newInstance()).apply {
                    // Sets the redirect target on every call, whether the menu was restored or
                    // newly built.
                    setItemToRedirect(data)
                }
            }
            "PasswordChangedEccomerce",
            "PasswordChangedChooseHome",
            "PasswordChangedChooseLoginEcommerce" -> { // ShowResultFragment fragments
                // These three result tags take an extra data argument along with the tag. The
                // result tags in getFragment do not.
                restoreFragment(tag) as? ShowResultFragment ?: ShowResultFragment.newInstance(tag, data)
            }
            "MIGRATION" -> {
                // "MIGRATION" is handled only here, because its InfoFragment needs data alongside
                // the fixed tag text.
                restoreFragment(tag) as? InfoFragment ?: InfoFragment.newInstance("MIGRATION", data)
            }
            "MyHallFragment" -> {
                // Data only shapes a new MyHallFragment. A restored one keeps its earlier input.
                restoreFragment(tag) as? MyHallFragment ?: MyHallFragment.newInstance(data)
            }
            "ClickAndCollectProductCardFragment" -> {
                // The card shows ClickAndCollectProductDetailsFragment. The third argument here is
                // the hall number of an order's product, not a promo type.
                restoreFragment(tag) as? ClickAndCollectProductDetailsFragment
                        ?: ClickAndCollectProductDetailsFragment.newInstance(data, promoType)
            }
            "ClickAndCollectSearchResultFragment" -> {
                (restoreFragment(tag) as? ClickAndCollectSearchResultFragment ?: ClickAndCollectSearchResultFragment.newInstance()).apply {
                    // The query is reapplied to a restored result list, so a new search updates
                    // the existing fragment.
                    setQuery(data)
                }
            }
            "MyOrderDetailFragment" -> {
                // Data is only used for a new instance. A restored detail screen shows whichever
                // order it was created for.
                restoreFragment(tag) as? MyOrderDetailFragment ?: MyOrderDetailFragment.newInstance(data)
            }
            "ClickAndCollectOrderFailureFragment" -> {
                // The failure and payment result screens take data only at creation. They follow
                // the same restore-first rule as the branches above.
                restoreFragment(tag) as? ClickAndCollectOrderFailureFragment ?: ClickAndCollectOrderFailureFragment.newInstance(data)
            }
            "ClickAndCollectPaymentResultFragment" -> {
                restoreFragment(tag) as? ClickAndCollectPaymentResultFragment ?: ClickAndCollectPaymentResultFragment.newInstance(data)
            }
            "ClickAndCollectPaymentFailureFragment" -> {
                restoreFragment(tag) as? ClickAndCollectPaymentFailureFragment ?: ClickAndCollectPaymentFailureFragment.newInstance(data)
            }
            "WebViewPaymentFragment" -> {
                // Restoration looks for a WebViewPaymentFragment by tag. Building a new one is
                // left to ClickAndCollectOrderDetailsFragment.paymentFragmentFrom(data).
                restoreFragment(tag) as? WebViewPaymentFragment ?: ClickAndCollectOrderDetailsFragment.paymentFragmentFrom(data)
            }
            else -> null
        }
    }

    /**
     * Takes a Bundle for fragments whose input is a set of arguments rather than one string.
     */
    fun getFragmentWithData(tag: String, data: Bundle): Fragment? {
        return when {
            tag == "EnergyLabelDetailsFragment" -> {
                // A restored EnergyLabelDetailsFragment keeps its original arguments, and the new
                // bundle is used only when none exists.
                restoreFragment(tag) as? EnergyLabelDetailsFragment ?: EnergyLabelDetailsFragment.newInstance(data)
            }
            // The exact tag is tested first, so "FlyerDetailFragment" goes to the restoring branch
            // before the broader flyer predicate is consulted.
            tag == "FlyerDetailFragment" -> {
                restoreFragment(tag) as? FlyerDetailFragment ?: FlyerDetailFragment.newInstance(data)
            }
            FragmentTag.isFlyerDetailFragment(tag) -> {
                // Dynamic flyer tags skip restoration: each call here builds a new
                // FlyerDetailFragment from the bundle. getFragment is the path that restores them.
                FlyerDetailFragment.newInstance(data)
            }
            else -> null
        }
    }

    /**
     * Int input for banner, coupon and contact-form result screens. The value is used only when a
     * new fragment is built.
     */
    fun getFragmentWithData(tag: String, value: Int): Fragment? {
        return when (tag) {
            "BannerDetailsFragment" -> {
                restoreFragment(tag) as? BannerDetailsFragment ?: BannerDetailsFragment.newInstance(value)
            }
            "CouponDetailsFragment" -> {
                restoreFragment(tag) as? CouponDetailsFragment ?: CouponDetailsFragment.newInstance(value)
            }
            "ContactFormResultFragment" -> {
                // ContactFormResultFragment takes the Int when built. The form and its gate screen
                // come from getFragment without input.
                restoreFragment(tag) as? ContactFormResultFragment ?: ContactFormResultFragment.newInstance(value)
            }
            else -> null
        }
    }

    /**
     * Three change-password tags map to PasswordChangeFragment, and the tag is passed so a new
     * instance knows its flow. cardId, email and password reach only a newly built fragment. Any
     * other tag gives null.
     */
    fun getFragmentWithCardIdAndEmail(tag: String, cardId: String, email: String, password: String): Fragment? {
        return if (tag == "ChangePasswordFromSettingsChooseHomeFragment" ||
            tag == "ChangePasswordChooseLoginEcommerceFragment" ||
            tag == "ChangePasswordEcommerceFragment") {
            restoreFragment(tag) as? PasswordChangeFragment ?: PasswordChangeFragment.newInstance(cardId, email, password, tag)
        } else null
    }

    fun getFragmentWithData(tag: String, value: Boolean): Fragment? {
        return when {
            tag == "ScanProductFragment" -> {
                val scanProductFragment = restoreFragment(tag) as? ScanProductFragment ?: ScanProductFragment.newInstance()
                // Unlike getFragment, which forces false, this sets compare mode from value on
                // both restored and new scanners.
                scanProductFragment.setCompareMode(value)
                scanProductFragment
            }
            tag == "PromotionsListFragment" -> {
                val promotionListFragment = restoreFragment(tag) as? PromotionListFragment ?: PromotionListFragment.newInstance()
                // Called on both restored and new instances, so every request through this branch
                // calls shouldReloadOnRestore.
                promotionListFragment.shouldReloadOnRestore()
                promotionListFragment
            }
            else -> null
        }
    }

    /**
     * Destination fields may be null and are passed as given to a new HomeBannerFragment. Only
     * this tag is handled, and all others give null.
     */
    fun getFragmentWithData(tag: String, destinationType: DestinationType?, destinationPlace: String?, destinationPlaceParam1: String?): Fragment? {
        return when (tag) {
            "HomeBannerFragment" -> {
                // A restored banner keeps its original destination, and the given values apply
                // only when no HomeBannerFragment exists under the tag.
                restoreFragment(tag) as? HomeBannerFragment ?: HomeBannerFragment.newInstance(destinationType, destinationPlace, destinationPlaceParam1)
            }
            else -> null
        }
    }

    /**
     * The single lookup point for all methods above. FragmentManager.findFragmentByTag returns
     * null when no fragment is registered under the tag, and every caller then decides whether to
     * build one.
     */
    private fun restoreFragment(tag: String): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }

    /**
     * These values serve both as tags matched in getFragment and as the argument handed to
     * TermsOfUseFragment.newInstance. Changing one changes both the tag under which the page is
     * stored and what the fragment receives.
     */
    companion object {
        const val CARD_COMPARISON_URL = "vergleich"
        const val REGULATIONS_URL = "regulations"
        const val PRIVACY_POLICY_URL = "privacy-policy"
        const val IMPRESSUM_URL = "impressum"
        const val REGULATIONS_ECOMMERCE_URL = "regulations-ecommerce"
        const val SALES_RULES_URL = "rules-of-sale"
        const val PERSONAL_DATA_URL = "personal-data"
        const val CLICK_AND_COLLECT_REGULATIONS_URL = "cart-regulations"
    }
}
