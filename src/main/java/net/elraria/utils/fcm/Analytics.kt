/*
 * Sends Firebase Analytics events and user properties for actions in the app. Most public event
 * methods build a Bundle through one of the private create helpers. These helpers store the card
 * number, or "N/A" when it is null or empty, plus any extra field. The Bundle then goes to
 * sendEvent, which logs it only when a Context is given. Language, hall and VAT are set directly
 * as user properties. The advertising identifier is the only asynchronous path:
 * sendGoogleAdsIdInfo reads it on the shared IO coroutine scope and, when tracking is enabled,
 * sets two user properties.
 */
package net.elraria.utils.fcm

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

import net.elraria.utils.fcm.googleadsid.AdvertisingIdentifierManager

object Analytics {
    private const val PRODUCT_ID_KEY = "product_id"
    private const val CATEGORY_NAME_KEY = "category"
    private const val CARD_NUMBER_KEY = "card_number"
    private const val MARKETING_ID_KEY = "marketing_id"
    private const val VAT_KEY = "vat"
    private const val LANGUAGE_KEY = "language"
    private const val HALL_KEY = "hall"
    private const val CATALOGUE_NR_KEY = "catalogue_id"
    private const val ADVERTISING_ID = "advertising_id"
    private const val IDENTIFIER_TYPE = "identifier_type"

    private const val LOGIN_EVENT = "login"
    private const val LOGOUT_EVENT = "logout"
    private const val LOGIN_SUCCESS_EVENT = "login_success"
    private const val LOGIN_FAILURE_EVENT = "login_failure"
    private const val SCAN_EVENT = "scan"
    private const val COUPON_LIST_EVENT = "coupon_list"
    private const val COUPON_DETAILS_EVENT = "coupon_details"
    private const val ACTIVATE_COUPON_EVENT = "activate_coupon"
    private const val PROMO_CATEGORIES_LIST_EVENT = "Promo_categories_list"
    private const val PROMO_PRODUCT_EVENT = "Promo_product"
    private const val PROMO_CATEGORY_EVENT = "Promo_category"
    private const val PROMO_CATALOGUE_LIST_EVENT = "Promo_catalogue_list"
    private const val PROMO_CATALOGUE_EVENT = "Promo_catalogue"
    private const val REGISTRATION_EVENT = "Registration"
    private const val B2B_REGISTRATION_EVENT = "B2B_Registration"
    private const val B2C_REGISTRATION_EVENT = "B2C_Registration"
    private const val ACTIVATION_EVENT = "Activations"
    private const val HOME_EVENT = "Home_Offers"
    private const val RO_MIGRATION_EVENT = "migration_to_new_app"
    private const val CNC_SLOT_PICK_EVENT = "CnC_slot_pick"
    private const val CNC_PRODUCT_OFFER_EVENT = "CnC_product_offer"
    private const val CNC_PRODUCT_SEARCH_EVENT = "CnC_product_search"
    private const val CNC_ORDER_SUCCESS_EVENT = "CnC_order_success"
    private const val CNC_ORDER_FAILURE_EVENT = "CnC_order_failure"

    /**
     * Scope used only by sendGoogleAdsIdInfo, so the advertising-id lookup runs on the IO
     * dispatcher instead of the caller's thread; it lives as long as this object.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    fun sendScreenEvent(activity: Activity?, screenName: String?) {
        activity?.let {
            val firebaseAnalytics = with(it) {
                FirebaseAnalytics.getInstance(it)
            }

            // screenName is passed as both the screen name and the class override, so both report
            // the same string, and a null name is handed through unchanged.
            firebaseAnalytics.setCurrentScreen(it, screenName, screenName)
        }

    }

    fun sendLanguageUserProperty(context: Context?, language: String) {
        context?.let {
            FirebaseAnalytics.getInstance(it).setUserProperty(LANGUAGE_KEY, language)
        }
    }

    /**
     * The hall is stored as its decimal text, so hall 12 becomes the property value "12".
     */
    fun sendHallUserProperty(context: Context?, hallNumber: Int) {
        context?.let {
            FirebaseAnalytics.getInstance(it).setUserProperty(HALL_KEY, hallNumber.toString())
        }
    }

    /**
     * Stored as "true" or "false" through Boolean.toString.
     */
    fun sendVatUserProperties(context: Context?, isVatSelected: Boolean) {
        context?.let {
            FirebaseAnalytics.getInstance(it).setUserProperty(VAT_KEY, isVatSelected.toString())
        }
    }

    /**
     * Success and failure go under separate event names; the generic login event is sent only by
     * sendAllLoginEvent, which this method does not call.
     */
    fun sendLoginEvent(context: Context?, uid: String, isSuccess: Boolean) {
        sendEvent(context, if (isSuccess) LOGIN_SUCCESS_EVENT else LOGIN_FAILURE_EVENT, createBundleWithCardNr(uid))
    }

    fun sendAllLoginEvent(context: Context?, uid: String) {
        sendEvent(context, LOGIN_EVENT, createBundleWithCardNr(uid))
    }

    fun sendLogoutEvent(context: Context?, uid: String) {
        sendEvent(context, LOGOUT_EVENT, createBundleWithCardNr(uid))
    }

    /**
     * Unlike most callers, uid may be null here; createBundleWithCardNr turns null or empty into
     * "N/A" before the product id is added.
     */
    fun sendScanEvent(context: Context?, uid: String?, productId: String) {
        val bundle = createBundleWithCardNr(uid)
        bundle.putString(PRODUCT_ID_KEY, productId)
        sendEvent(context, SCAN_EVENT, bundle)
    }

    fun sendCouponListEvent(context: Context?, uid: String) {
        sendEvent(context, COUPON_LIST_EVENT, createBundleWithCardNr(uid))
    }

    fun sendCouponDetailsEvent(context: Context?, uid: String, marketingId: String) {
        sendEvent(context, COUPON_DETAILS_EVENT, createCouponBundle(uid, marketingId))
    }

    fun sendActivateCouponEvent(context: Context?, uid: String, marketingId: String) {
        sendEvent(context, ACTIVATE_COUPON_EVENT, createCouponBundle(uid, marketingId))
    }

    fun sendPromoCategoriesListEvent(context: Context?, uid: String) {
        sendEvent(context, PROMO_CATEGORIES_LIST_EVENT, createBundleWithCardNr(uid))
    }

    fun sendPromoCategoryEvent(context: Context?, uid: String, categoryName: String?) {
        sendEvent(context, PROMO_CATEGORY_EVENT, createBundleWithCardNrAndCategoryName(uid, categoryName))
    }

    fun sendPromoProductEvent(context: Context?, uid: String, productId: String) {
        sendEvent(context, PROMO_PRODUCT_EVENT, createBundleWithCardNrAndPromoProduct(uid, productId))
    }

    fun sendPromoCatalogueListEvent(context: Context?, uid: String) {
        sendEvent(context, PROMO_CATALOGUE_LIST_EVENT, createBundleWithCardNr(uid))
    }

    fun sendPromoCatalogueEvent(context: Context?, uid: String, catalogueNr: String) {
        sendEvent(context, PROMO_CATALOGUE_EVENT, createBundleWithCardNrAndCatalogueNr(uid, catalogueNr))
    }

    fun sendAllRegistrationEvent(context: Context?, uid: String) {
        sendEvent(context, REGISTRATION_EVENT, createBundleWithCardNr(uid))
    }

    /**
     * The flag only picks the event name; the payload is the card number alone in both cases.
     */
    fun sendRegistrationEvent(context: Context?, uid: String, isB2bSelected: Boolean) {
        sendEvent(context, if (isB2bSelected) B2B_REGISTRATION_EVENT else B2C_REGISTRATION_EVENT, createBundleWithCardNr(uid))
    }

    fun sendActivationEvent(context: Context?, uid: String) {
        sendEvent(context, ACTIVATION_EVENT, createBundleWithCardNr(uid))
    }

    fun sendHomeOfferEvent(context: Context?, uid: String) {
        sendEvent(context, HOME_EVENT, createBundleWithCardNr(uid))
    }

    /**
     * The card number is passed straight in as the card_number value, with the same "N/A" fallback
     * for empty input.
     */
    fun sendRoMigrationEvent(context: Context?, cardNr: String) {
        sendEvent(context, RO_MIGRATION_EVENT, createBundleWithCardNr(cardNr))
    }

    fun sendSlotPickEvent(context: Context?, uid: String) {
        sendEvent(context, CNC_SLOT_PICK_EVENT, createBundleWithCardNr(uid))
    }

    fun sendClickAndCollectProductOfferEvent(context: Context?, uid: String) {
        sendEvent(context, CNC_PRODUCT_OFFER_EVENT, createBundleWithCardNr(uid))
    }

    fun sendClickAndCollectProductSearchEvent(context: Context?, uid: String) {
        sendEvent(context, CNC_PRODUCT_SEARCH_EVENT, createBundleWithCardNr(uid))
    }

    fun sendOrderSuccessEvent(context: Context?, uid: String) {
        sendEvent(context, CNC_ORDER_SUCCESS_EVENT, createBundleWithCardNr(uid))
    }

    fun sendOrderFailureEvent(context: Context?, uid: String) {
        sendEvent(context, CNC_ORDER_FAILURE_EVENT, createBundleWithCardNr(uid))
    }

    /**
     * Returns at once; the lookup runs later on the IO scope and keeps a reference to the context
     * until it finishes. When tracking is disabled, neither property is set.
     */
    fun sendGoogleAdsIdInfo(context: Context) {
        coroutineScope.launch {
            if (AdvertisingIdentifierManager.isTrackingEnabled(context)) {
                val deviceIdentifier = AdvertisingIdentifierManager.getDeviceIdentifier(context)
                val identifierType = AdvertisingIdentifierManager.getIdentifierType(context)

                // Both properties are written together, so the id and its type are set from the
                // same lookup pass.
                with(FirebaseAnalytics.getInstance(context)) {
                    setUserProperty(ADVERTISING_ID, deviceIdentifier)
                    setUserProperty(IDENTIFIER_TYPE, identifierType)
                }
            }
        }
    }

    /**
     * getValue maps source keys to bundle keys: for example "media_source" is stored as "pid" and
     * "campaign" as "c", while the other four keep their own names. Missing values are stored as
     * null.
     */
    fun sendAppsFlayerDeepLink(context: Context?, getValue: (String) -> String?) {
        val bundle = Bundle().apply {
            putString("pid", getValue("media_source"))
            putString("c", getValue("campaign"))
            putString("af_sub1", getValue("af_sub1"))
            putString("af_sub2", getValue("af_sub2"))
            putString("deep_link_value", getValue("deep_link_value"))
            putString("deep_link_sub1", getValue("deep_link_sub1"))
        }
        // The bundle is logged even when context is null, in which case sendEvent then drops the
        // event.
        Timber.tag("Analytics").d("Deep link received: $bundle")
        sendEvent(context, "apps_flayer_deep_link_received", bundle)
    }

    /**
     * Single funnel for every event in this object; a null context drops the event without any
     * error reaching the caller.
     */
    private fun sendEvent(context: Context?, eventKey: String, parameters: Bundle) {
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent(eventKey, parameters)
        }
    }

    /**
     * A null or empty uid becomes "N/A", so an empty uid yields card_number "N/A" rather than an
     * empty string.
     */
    private fun createBundleWithCardNr(uid: String?): Bundle {
        return Bundle().apply {
            putString(CARD_NUMBER_KEY, if (uid.isNullOrEmpty()) "N/A" else uid)
        }
    }

    private fun createBundleWithCardNrAndCategoryName(uid: String?, categoryName: String?): Bundle {
        return Bundle().apply {
            putString(CARD_NUMBER_KEY, if (uid.isNullOrEmpty()) "N/A" else uid)
            // The category name gets the same "N/A" fallback as the card number.
            putString(CATEGORY_NAME_KEY, if (categoryName.isNullOrEmpty()) "N/A" else categoryName)
        }
    }

    private fun createBundleWithCardNrAndCatalogueNr(uid: String?, catalogueNr: String): Bundle {
        return Bundle().apply {
            putString(CARD_NUMBER_KEY, if (uid.isNullOrEmpty()) "N/A" else uid)
            // catalogueNr is stored as given, with no fallback, unlike the card number.
            putString(CATALOGUE_NR_KEY, catalogueNr)
        }
    }

    private fun createBundleWithCardNrAndPromoProduct(uid: String?, productId: String): Bundle {
        return Bundle().apply {
            putString(CARD_NUMBER_KEY, if (uid.isNullOrEmpty()) "N/A" else uid)
            putString(PRODUCT_ID_KEY, productId)
        }
    }

    /**
     * Builds on createBundleWithCardNr, so coupon events share its "N/A" rule and then add the
     * marketing id.
     */
    private fun createCouponBundle(uid: String, marketingId: String): Bundle {
        return createBundleWithCardNr(uid).apply {
            putString(MARKETING_ID_KEY, marketingId)
        }
    }
}
