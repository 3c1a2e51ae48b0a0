/*
 * Holds string constants for fragment tags, one per screen or dialog. Most constants hold their
 * own name as the value, but lookups must use the constant, since RoMigrationPopupFragment's value
 * is spelled differently. Flyer details are the only tags built at runtime: a base tag plus an id,
 * with a matching test that recognises both the plain and suffixed forms.
 */
package net.elraria.utils

/**
 * All the names of the fragments that names must be unique in the app
 * */
object FragmentTag {
  /**
   * Tags for the main sections and coupon screens.
   */
  const val HomeFragment = "HomeFragment"
  const val IncomingPopupDialogFragment = "IncomingPopupDialogFragment"
  const val MenuFragment = "MenuFragment"
  const val NextPromotionsFragment = "NextPromotionsFragment"
  const val CurrentPromotionsFragment = "CurrentPromotionsFragment"
  const val CouponsFragment = "CouponsFragment"
  const val CouponDetailsFragment = "CouponDetailsFragment"
  const val ActiveCouponsFragment = "ActiveCouponsFragment"
  const val NotificationsFragment = "NotificationsFragment"
  const val ScanHistoryFragment = "ScanHistoryFragment"
  const val EventCalendarFragment = "EventCalendarFragment"
  const val ProductSearchedListFragment = "ProductSearchedListFragment"
  const val PromotionsListFragment = "PromotionsListFragment"
  const val RestrictionInformationDialogFragment = "RestrictionInformationDialogFragment"
  const val AutoActivateCouponDialogFragment = "AutoActivateCouponDialogFragment"
  const val ActivateTimerCouponDialogFragment = "ActivateTimerCouponDialogFragment"
  const val FlyerDetailFragment = "FlyerDetailFragment"
  const val ProductFragment = "ProductFragment"
  const val HallListFragment = "HallListFragment"
  const val EnergyLabelDetailsFragment = "EnergyLabelDetailsFragment"
  const val MyHallFragment = "MyHallFragment"
  const val CardFragment = "CardFragment"
  const val ScanCardFragment = "ScanCardFragment"
  const val NotificationPreferencesFragment = "NotificationPreferencesFragment"
  const val NotificationPreferencesDialogFragment = "NotificationPreferencesDialogFragment"
  const val NotificationsDetailsDialogFragment = "NotificationsDetailsDialogFragment"
  const val ProfiBrandBonusFragment = "ProfiBrandBonusFragment"
  const val ProfiRetroFragment = "ProfiRetroFragment"
  const val ProfiConcessionsFragment = "ProfiConcessionsFragment"
  const val SettingsFragment = "SettingsFragment"
  const val SettingChangePasswordFragment = "SettingChangePasswordFragment"
  const val PasswordResetFromSettingsFragment = "PasswordResetFromSettingsFragment"
  const val PasswordChangedFromSettings = "PasswordChangedFromSettings"
  const val PasswordChangedChooseHome = "PasswordChangedChooseHome"
  /**
   * Polish registration steps, First to Fifth, followed by Last.
   */
  const val RegistrationPolandLastFragment = "RegistrationPolandLastFragment"
  const val RegistrationPolandFirstFragment = "RegistrationPolandFirstFragment"
  const val RegistrationPolandSecondFragment = "RegistrationPolandSecondFragment"
  const val RegistrationPolandThirdFragment = "RegistrationPolandThirdFragment"
  const val RegistrationPolandFourthFragment = "RegistrationPolandFourthFragment"
  const val RegistrationPolandFifthFragment = "RegistrationPolandFifthFragment"
  /**
   * Activation form tags, one per country, next to its registration steps.
   */
  const val ActivationFormPolandFragment = "ActivationFormPolandFragment"
  const val ActivationFormPolandSecondFragment = "ActivationFormPolandSecondFragment"
  const val RoMigrationPopupFragment = "RoMigrationPopupFrgment"
  /**
   * Romanian registration uses First, Second and Last. It also has its own activation, consent and
   * migration screens.
   */
  const val RegistrationRomaniaFirstFragment = "RegistrationRomaniaFirstFragment"
  const val RegistrationRomaniaSecondFragment = "RegistrationRomaniaSecondFragment"
  const val RegistrationRomaniaLastFragment = "RegistrationRomaniaLastFragment"
  const val ActivationFormRomaniaFragment = "ActivationFormRomaniaFragment"
  const val ConsentsRomaniaFragment = "ConsentsRomaniaFragment"
  /**
   * Login, password reset and password change screens. They come in Ecommerce, ChooseLogin,
   * Settings and ChooseHome variants, each with its own tag.
   */
  const val ChooseLoginFragment = "ChooseLoginFragment"
  const val LoginEcommerceFragment = "LoginEcommerceFragment"
  const val ChooseLoginEcommerceFragment = "ChooseLoginEcommerceFragment"
  const val PasswordResetEcommerceFragment = "PasswordResetEcommerceFragment"
  const val PasswordResetChooseLoginEcommerceFragment = "PasswordResetChooseLoginEcommerceFragment"
  const val PasswordSendEcommerce = "PasswordSendEcommerce"
  const val PasswordSendChooseLoginEcommerce = "PasswordSendChooseLoginEcommerce"
  const val ChangePasswordFromSettingsChooseHomeFragment = "ChangePasswordFromSettingsChooseHomeFragment"
  const val ChangePasswordEcommerceFragment = "ChangePasswordEcommerceFragment"
  const val ChangePasswordChooseLoginEcommerceFragment = "ChangePasswordChooseLoginEcommerceFragment"
  const val ErrorPasswordChangeFragment = "ErrorPasswordChangeFragment"
  const val ContactFormFragment = "ContactFormFragment"
  const val ContactFormGateFragment = "ContactFormGateFragment"
  const val ContactFormResultFragment = "ContactFormResultFragment"
  const val HomeBannerFragment = "HomeBannerFragment"
  /**
   * German registration steps, First to Third, followed by Last.
   */
  const val RegistrationGermanyFirstFragment = "RegistrationGermanyFirstFragment"
  const val RegistrationGermanySecondFragment = "RegistrationGermanySecondFragment"
  const val RegistrationGermanyThirdFragment = "RegistrationGermanyThirdFragment"
  const val RegistrationGermanyLastFragment = "RegistrationGermanyLastFragment"
  const val ActivationFormGermanyFragment = "ActivationFormGermanyFragment"
  const val SelfScanningTutorialFragment = "SelfScanningTutorialFragment"
  /**
   * Success tags without the Fragment suffix, matched only by exact string value.
   */
  const val RegistrationSapSuccess = "RegistrationSapSuccess"
  const val ActivationSuccess = "ActivationSuccess"
  const val RegistrationSuccess = "RegistrationSuccess"
  const val LoginSuccess = "LoginSuccess"
  const val PasswordChangedEccomerce = "PasswordChangedEccomerce"
  const val PasswordChangedChooseLoginEcommerce = "PasswordChangedChooseLoginEcommerce"
  const val WebViewFragment = "WebViewFragment"
  const val WebViewPaymentFragment = "WebViewPaymentFragment"
  const val BannerDetailsFragment = "BannerDetailsFragment"
  /**
   * Appends the id after an underscore, e.g. id "42" gives "FlyerDetailFragment_42", so each flyer
   * gets its own tag.
   */
  fun flyerDetailFragmentTag(flyerId: String) = "${FlyerDetailFragment}_$flyerId"
  /**
   * Accepts the bare tag or any underscore suffix, including an empty id. "FlyerDetailFragmentX"
   * fails because the underscore is required.
   */
  fun isFlyerDetailFragment(tag: String) = (tag == FlyerDetailFragment || tag.startsWith("${FlyerDetailFragment}_"))
  /**
   * Tutorial pages, First to Sixth.
   */
  const val TutorialFirstFragment = "TutorialFirstFragment"
  const val TutorialSecondFragment = "TutorialSecondFragment"
  const val TutorialThirdFragment = "TutorialThirdFragment"
  const val TutorialFourthFragment = "TutorialFourthFragment"
  const val TutorialFifthFragment = "TutorialFifthFragment"
  const val TutorialSixthFragment = "TutorialSixthFragment"
  /**
   * Russian registration steps are declared out of order, which has no effect on their values.
   */
  const val RegistrationRussiaThirdFragment = "RegistrationRussiaThirdFragment"
  const val RegistrationRussiaLastFragment = "RegistrationRussiaLastFragment"
  const val RegistrationRussiaSecondFragment = "RegistrationRussiaSecondFragment"
  const val RegistrationRussiaFirstFragment = "RegistrationRussiaFirstFragment"
  const val ActivationFormRussiaFragment = "ActivationFormRussiaFragment"
  /**
   * Tags for language, bulletin, info, barcode, scanning, account deletion, terms and compare
   * screens.
   */
  const val LanguageFragment = "LanguageFragment"
  const val BulletinFragment = "BulletinFragment"
  const val BulletinViewerFragment = "BulletinViewerFragment"
  const val LogoutLanguageDialogFragment = "LogoutLanguageDialogFragment"
  const val InfoFragment = "InfoFragment"
  const val BarcodeFragment = "BarcodeFragment"
  const val ScanProductFragment = "ScanProductFragment"
  const val DeleteAccountFragment = "DeleteAccountFragment"
  const val TermsOfUseFragment = "TermsOfUseFragment"
  const val CompareFragment = "CompareFragment"

}
