/*
 * Tells Koin how to build each screen's view model from the services, repositories, managers and
 * Android objects defined in other modules. Every entry is a factory, so each lookup runs its
 * lambda again and returns a new view model; two screens never share a view model through this
 * module. Inside each lambda, every get() asks Koin for the definition matching its cast type with
 * no qualifier, and the results are passed to the constructor in parameter order. Any state that
 * view models share lives in the injected dependencies. A missing definition only fails when the
 * matching view model is first requested.
 */
package net.elraria.inject

import android.content.Context
import android.content.SharedPreferences
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.remote.services.BaseServices
import net.elraria.remote.services.banners.BannersServices
import net.elraria.remote.services.bulletin.BulletinServices
import net.elraria.remote.services.clickandcollect.category.CnCCategoryServices
import net.elraria.remote.services.clickandcollect.config.CnCConfigServices
import net.elraria.remote.services.clickandcollect.halls.CnCHallsServices
import net.elraria.remote.services.clickandcollect.order.CnCOrderServices
import net.elraria.remote.services.clickandcollect.payment.CnCPaymentServices
import net.elraria.remote.services.clickandcollect.pickup.CnCPickupServices
import net.elraria.remote.services.clickandcollect.product.CnCProductServices
import net.elraria.remote.services.clickandcollect.wishlist.CnCWishlistServices
import net.elraria.remote.services.config.ConfigServices
import net.elraria.remote.services.contactform.ContactFormServices
import net.elraria.remote.services.coupon.CouponServices
import net.elraria.remote.services.hall.HallServices
import net.elraria.remote.services.home.HomeServices
import net.elraria.remote.services.menu.MenuServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.remote.services.other.OtherServices
import net.elraria.remote.services.page.PageServices
import net.elraria.remote.services.product.ProductServices
import net.elraria.remote.services.profi.ProfiServices
import net.elraria.remote.services.promo.PromoServices
import net.elraria.remote.services.user.activation.ActivationServices
import net.elraria.remote.services.user.agreements.AgreementsServices
import net.elraria.remote.services.user.barcodes.BarcodesServices
import net.elraria.remote.services.user.deleteaccount.DeleteAccountServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.remote.services.user.password.PasswordServices
import net.elraria.remote.services.user.registration.RegistrationServices
import net.elraria.repositories.BulletinRepository
import net.elraria.repositories.CartRepository
import net.elraria.repositories.CompareRepository
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.FlyerRepository
import net.elraria.repositories.MenuRepository
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.ProductRepository
import net.elraria.repositories.ProductsRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import net.elraria.ui.activation.ActivationViewModel
import net.elraria.ui.activation.germany.activationform.ActivationFormGermanyViewModel
import net.elraria.ui.activation.poland.activationform.ActivationFormPolandViewModel
import net.elraria.ui.activation.romania.activationform.ActivationFormRomaniaViewModel
import net.elraria.ui.activation.russia.activationform.ActivationFormRussiaViewModel
import net.elraria.ui.banners.BannerDetailsViewModel
import net.elraria.ui.barcode.BarcodeViewModel
import net.elraria.ui.bulletin.list.BulletinViewModel
import net.elraria.ui.bulletin.viewer.BulletinViewerViewModel
import net.elraria.ui.calendar.list.EventCalendarViewModel
import net.elraria.ui.card.CardViewModel
import net.elraria.ui.clickandcollect.ClickAndCollectActivityViewModel
import net.elraria.ui.clickandcollect.cart.ClickAndCollectShoppingCartGateViewModel
import net.elraria.ui.clickandcollect.cart.ClickAndCollectShoppingCartViewModel
import net.elraria.ui.clickandcollect.halls.ClickAndCollectHallsViewModel
import net.elraria.ui.clickandcollect.orderdetails.ClickAndCollectOrderDetailsViewModel
import net.elraria.ui.clickandcollect.payment.ClickAndCollectPaymentResultViewModel
import net.elraria.ui.clickandcollect.pickup.ClickAndCollectSlotManager
import net.elraria.ui.clickandcollect.pickup.ClickAndCollectSlotPickupViewModel
import net.elraria.ui.clickandcollect.productsoffer.ClickAndCollectProductsOfferViewModel
import net.elraria.ui.clickandcollect.productsoffer.productdetails.ClickAndCollectProductDetailsViewModel
import net.elraria.ui.clickandcollect.productsoffer.search.ClickAndCollectSearchResultViewModel
import net.elraria.ui.clickandcollect.tutorial.ClickAndCollectTutorialViewModel
import net.elraria.ui.clickandcollect.warning.ClickAndCollectWarningViewModel
import net.elraria.ui.clickandcollect.wishlist.ClickAndCollectWishListViewModel
import net.elraria.ui.compare.CompareViewModel
import net.elraria.ui.consents.fragments.romania.ConsentsRomaniaFragmentViewModel
import net.elraria.ui.contactform.ContactFormActivityViewModel
import net.elraria.ui.contactform.ContactFormFragmentViewModel
import net.elraria.ui.coupons.CouponsViewModel
import net.elraria.ui.coupons.active.ActiveCouponsViewModel
import net.elraria.ui.coupons.details.CouponsDetailsViewModel
import net.elraria.ui.deleteaccount.DeleteAccountViewModel
import net.elraria.ui.flyer.FlyerViewModel
import net.elraria.ui.halllist.HallListViewModel
import net.elraria.ui.home.HomeViewModel
import net.elraria.ui.home.banner.HomeBannerViewModel
import net.elraria.ui.info.InfoFragmentViewModel
import net.elraria.ui.language.LanguageFragmentViewModel
import net.elraria.ui.language.logout.LogoutLanguageDialogFragmentViewModel
import net.elraria.ui.login.LoginViewModel
import net.elraria.ui.login.result.ShowResultViewModel
import net.elraria.ui.main.MainViewModel
import net.elraria.ui.menu.MenuViewModel
import net.elraria.ui.myhall.MyHallViewModel
import net.elraria.ui.notification.NotificationsViewModel
import net.elraria.ui.notification.preferences.NotificationPreferencesFragmentViewModel
import net.elraria.ui.offers.promotion.PromotionListViewModel
import net.elraria.ui.orders.MyOrdersViewModel
import net.elraria.ui.orders.orderdetail.MyOrderDetailViewModel
import net.elraria.ui.password.change.PasswordChangeViewModel
import net.elraria.ui.password.reset.PasswordResetViewModel
import net.elraria.ui.password.settingchange.SettingChangePasswordViewModel
import net.elraria.ui.product.ProductViewModel
import net.elraria.ui.product.energylabeldetails.EnergyLabelDetailsViewModel
import net.elraria.ui.profi.brandbonus.BrandBonusViewModel
import net.elraria.ui.profi.concession.ConcessionsViewModel
import net.elraria.ui.profi.retro.RetroViewModel
import net.elraria.ui.registration.RegistrationViewModel
import net.elraria.ui.registration.germany.RegistrationGermanyViewModel
import net.elraria.ui.registration.poland.RegistrationPolandViewModel
import net.elraria.ui.registration.romania.RegistrationRomaniaViewModel
import net.elraria.ui.registration.russia.RegistrationRussiaViewModel
import net.elraria.ui.scan.ScanViewModel
import net.elraria.ui.scan.card.ScanCardViewModel
import net.elraria.ui.scan.product.ScanProductViewModel
import net.elraria.ui.scanhistory.ScanHistoryViewModel
import net.elraria.ui.search.list.ProductSearchedListViewModel
import net.elraria.ui.selfscanningtutorial.SelfScanningTutorialViewModel
import net.elraria.ui.settings.SettingsViewModel
import net.elraria.ui.splash.SplashScreenViewModel
import net.elraria.ui.termsofuse.TermsOfUseFragmentViewModel
import net.elraria.ui.tutorial.OnboardingViewModel
import net.elraria.ui.tutorial.fragment.TutorialFragmentViewModel
import net.elraria.ui.webview.WebViewViewModel
import net.elraria.ui.wrapper.WrapperActivityViewModel
import net.elraria.utils.EncryptorUtil
import net.elraria.utils.FirebaseMessagingManager
import net.elraria.utils.LanguageManager
import net.elraria.utils.WidgetDataManager
import net.elraria.utils.localstorage.SharedPreferencesMigrationManager
import org.koin.dsl.module

/**
 * Top-level module value, so the application's Koin start-up must load it together with the
 * modules that define the services, repositories, SharedPreferences, Context, LanguageManager,
 * EncryptorUtil and managers requested below; this block declares none of those itself.
 */
val viewModelModule = module {

    // A factory is used rather than a single, so Koin never caches these instances; whatever keeps
    // a view model alive for a screen depends on how callers obtain and hold it.
    factory {
        // This constructor takes eleven dependencies; because get() resolves by type, every
        // constructor type below must have exactly one unqualified definition, or the lookup
        // cannot tell the candidates apart.
        MainViewModel(
            get() as SharedPreferences,
            get() as UserRepository,
            get() as BulletinRepository,
            get() as LoginServices,
            get() as OtherServices,
            get() as BulletinServices,
            get() as NotificationServices,
            get() as ProductServices,
            get() as SharedPreferencesMigrationManager,
            get() as FirebaseMessagingManager,
            get() as NotificationRepository
        )
    }

    // The trailing comma after the single argument is legal Kotlin and does not change which
    // constructor is called.
    factory {
        // Only SharedPreferences is injected, so this view model gets whichever unqualified
        // SharedPreferences instance Koin holds, the same one every other entry here receives.
        OnboardingViewModel(
            get() as SharedPreferences,
        )
    }

    // Entries with no get() calls cannot fail on missing dependencies, but they are still rebuilt
    // on every lookup.
    factory {
        ActivationViewModel()
    }

    // Depends only on UserRepository, so adding a dependency means changing both this lambda and
    // the constructor together.
    factory {
        WebViewViewModel(get() as UserRepository)
    }

    factory {
        WrapperActivityViewModel()
    }

    // Argument order must follow the constructor; since the two types differ, a swapped order is a
    // compile error rather than a silent mix-up.
    factory {
        ContactFormActivityViewModel(
            get() as UserRepository,
            get() as BaseServices
        )
    }

    // BaseViewModel is itself constructed here, so it is a concrete class that can be requested
    // directly and not only through subclasses.
    factory {
        BaseViewModel(
            get() as BaseServices
        )
    }

    // The country-specific activation form view models all take the same four types in the same
    // order, so adding another country's variant needs no new dependency definitions, only a
    // matching factory.
    factory {
        ActivationFormPolandViewModel(
            get() as ActivationServices,
            get() as RegistrationServices,
            get() as LoginServices,
            get() as UserRepository
        )
    }

    factory {
        ActivationFormRomaniaViewModel(
            get() as ActivationServices,
            get() as RegistrationServices,
            get() as LoginServices,
            get() as UserRepository
        )
    }

    // WidgetDataManager is injected here and into the settings and home view models; whether they
    // see the same instance depends on how that manager is defined elsewhere.
    factory {
        BarcodeViewModel(
            get() as BarcodesServices,
            get() as CouponServices,
            get() as UserRepository,
            get() as CouponRepository,
            get() as WidgetDataManager,
            get() as SharedPreferences
        )
    }

    // BulletinRepository is resolved from the container, so any bulletin data it holds reaches
    // this view model only if that repository's definition is shared.
    factory {
        BulletinViewModel(
            get() as BulletinServices,
            get() as BulletinRepository,
            get() as UserRepository,
            get() as SharedPreferences
        )
    }

    factory {
        CardViewModel(
            get() as UserRepository,
            get() as SharedPreferences,
            get() as ConfigServices
        )
    }

    // CompareRepository is also given to the product, scan-product and other view models below, so
    // comparison state can pass between screens only through that repository.
    factory {
        CompareViewModel(
            get() as CompareRepository,
            get() as UserRepository,
            get() as ProductServices
        )
    }

    factory {
        ActiveCouponsViewModel(
            get() as CouponRepository,
            get() as BaseServices
        )
    }

    // CouponsViewModel and CouponsDetailsViewModel take the same four types but in different
    // orders; each lambda must match its own constructor.
    factory {
        CouponsViewModel(
            get() as UserRepository,
            get() as CouponServices,
            get() as SharedPreferences,
            get() as CouponRepository
        )
    }

    factory {
        CouponsDetailsViewModel(
            get() as UserRepository,
            get() as SharedPreferences,
            get() as CouponRepository,
            get() as CouponServices
        )
    }

    factory {
        HallListViewModel(
            get() as HallServices,
            get() as NotificationServices,
            get() as UserRepository
        )
    }

    // The language screen receives several repositories and SharedPreferences together, which lets
    // it reach stored data for products, coupons, menu and notifications from one view model.
    factory {
        LanguageFragmentViewModel(
            get() as UserRepository,
            get() as ProductsRepository,
            get() as CouponRepository,
            get() as SharedPreferences,
            get() as MenuRepository,
            get() as NotificationRepository
        )
    }

    factory {
        LogoutLanguageDialogFragmentViewModel(
            get() as BaseServices,
            get() as UserRepository
        )
    }

    // Login and its result screen both receive login, config and notification services plus the
    // user and notification repositories, so both flows reach the same kinds of dependencies.
    factory {
        LoginViewModel(
            get() as LoginServices,
            get() as ConfigServices,
            get() as NotificationServices,
            get() as UserRepository,
            get() as NotificationRepository,
            get() as SharedPreferences
        )
    }

    // Parameter order differs from LoginViewModel even though most types overlap; copying one
    // lambda into the other would not compile.
    factory {
        ShowResultViewModel(
            get() as UserRepository,
            get() as LoginServices,
            get() as NotificationRepository,
            get() as ConfigServices,
            get() as NotificationServices
        )
    }

    factory {
        MyHallViewModel(
            get() as HallServices,
            get() as UserRepository,
            get() as SharedPreferences
        )
    }

    factory {
        NotificationPreferencesFragmentViewModel(
            get() as NotificationServices,
            get() as UserRepository
        )
    }

    factory {
        BannerDetailsViewModel(
            get() as BannersServices
        )
    }

    factory {
        HomeBannerViewModel(
            get() as UserRepository,
            get() as BulletinRepository,
            get() as BannersServices,
            get() as ProductServices
        )
    }

    factory {
        PromotionListViewModel(
            get() as ProductServices,
            get() as PromoServices,
            get() as UserRepository
        )
    }

    // The three password view models all take PasswordServices, UserRepository and
    // SharedPreferences in this order.
    factory {
        PasswordChangeViewModel(
            get() as PasswordServices,
            get() as UserRepository,
            get() as SharedPreferences
        )
    }

    factory {
        PasswordResetViewModel(
            get() as PasswordServices,
            get() as UserRepository,
            get() as SharedPreferences
        )
    }

    // ProductRepository (singular) and ProductsRepository (plural) are distinct types; mixing them
    // up here fails at compile time only because the cast type and the constructor parameter must
    // agree.
    factory {
        ProductViewModel(
            get() as UserRepository,
            get() as BaseServices,
            get() as CompareRepository,
            get() as ProductRepository
        )
    }

    // The general and country registration view models share one constructor shape of
    // registration, config and login services and take no user repository.
    factory {
        RegistrationViewModel(
            get() as RegistrationServices,
            get() as ConfigServices,
            get() as LoginServices
        )
    }

    factory {
        RegistrationPolandViewModel(
            get() as RegistrationServices,
            get() as ConfigServices,
            get() as LoginServices
        )
    }

    factory {
        RegistrationRomaniaViewModel(
            get() as RegistrationServices,
            get() as ConfigServices,
            get() as LoginServices
        )
    }

    factory {
        ScanViewModel(
            get() as UserRepository
        )
    }

    factory {
        ScanCardViewModel(
            get() as ActivationServices,
            get() as UserRepository
        )
    }

    // Six dependencies are resolved on every creation; the cost of this lambda is the cost of
    // those lookups plus the constructor, since factories keep nothing.
    factory {
        ScanProductViewModel(
            get() as UserRepository,
            get() as ProductsRepository,
            get() as ConfigServices,
            get() as ProductServices,
            get() as CompareRepository,
            get() as SharedPreferences
        )
    }

    factory {
        ScanHistoryViewModel(
            get() as ProductServices,
            get() as ProductsRepository,
            get() as UserRepository,
            get() as ProductRepository
        )
    }

    factory {
        ProductSearchedListViewModel(
            get() as UserRepository,
            get() as ProductServices,
            get() as PromoServices
        )
    }

    // The settings view model receives the largest mix of account, notification, coupon and widget
    // dependencies here, so a missing definition for any of them stops the settings screen from
    // being created.
    factory {
        SettingsViewModel(
            get() as DeleteAccountServices,
            get() as NotificationServices,
            get() as ConfigServices,
            get() as UserRepository,
            get() as CouponRepository,
            get() as NotificationRepository,
            get() as WidgetDataManager,
            get() as SharedPreferences
        )
    }

    factory {
        TermsOfUseFragmentViewModel(
            get() as PageServices,
        )
    }

    // Written on one line but behaves like the other no-argument factories.
    factory { TutorialFragmentViewModel() }

    factory {
        ContactFormFragmentViewModel(
            get() as ContactFormServices,
            get() as UserRepository
        )
    }

    // Context must be defined in the loaded Koin modules, for example through the Android context
    // set at start-up; without it this lookup throws when the menu view model is first requested.
    factory {
        MenuViewModel(
            get() as MenuServices,
            get() as NotificationServices,
            get() as ProductServices,
            get() as Context,
            get() as MenuRepository,
            get() as LanguageManager
        )
    }

    // HomeViewModel needs ten dependencies; every one must resolve before the constructor runs, so
    // one undefined type prevents the home screen's view model from being built.
    factory {
        HomeViewModel(
            get() as UserRepository,
            get() as CouponServices,
            get() as HomeServices,
            get() as ConfigServices,
            get() as NotificationServices,
            get() as ProductServices,
            get() as CouponRepository,
            get() as BulletinRepository,
            get() as SharedPreferences,
            get() as WidgetDataManager
        )
    }

    factory {
        BulletinViewerViewModel(
            get() as UserRepository
        )
    }

    factory {
        NotificationsViewModel(
            get() as NotificationRepository,
            get() as ProductServices,
            get() as UserRepository
        )
    }

    // The splash view model gets user, config, menu and SharedPreferences dependencies; it has no
    // part in the order in which Koin loads its modules.
    factory {
        SplashScreenViewModel(
            get() as UserRepository,
            get() as ConfigServices,
            get() as MenuServices,
            get() as SharedPreferences
        )
    }

    // EncryptorUtil is resolved like any other dependency, so it needs its own definition in
    // another module.
    factory {
        SelfScanningTutorialViewModel(
            get() as PageServices,
            get() as UserRepository,
            get() as EncryptorUtil
        )
    }

    factory {
        EnergyLabelDetailsViewModel(
            get() as BaseServices
        )
    }

    // Only the agreements service is injected.
    factory {
        ConsentsRomaniaFragmentViewModel(
            get() as AgreementsServices
        )
    }

    factory {
        DeleteAccountViewModel(
            get() as DeleteAccountServices,
            get() as UserRepository
        )
    }

    factory {
        SettingChangePasswordViewModel(
            get() as PasswordServices,
            get() as UserRepository,
            get() as SharedPreferences
        )
    }

    // PROFI
    factory {
        // The PROFI group lies between the matching marker comments; ConcessionsViewModel depends
        // only on UserRepository, while the other two in the group depend only on ProfiServices.
        ConcessionsViewModel(
            get() as UserRepository
        )
    }

    factory {
        BrandBonusViewModel(
            get() as ProfiServices
        )
    }

    factory {
        RetroViewModel(
            get() as ProfiServices
        )
    }
    // PROFI

    factory {
        // Uses the same config and menu services as the splash view model, plus the user
        // repository.
        InfoFragmentViewModel(
            get() as UserRepository,
            get() as ConfigServices,
            get() as MenuServices
        )
    }

    // EventCalendarViewModel pairs OtherServices with CouponRepository; both are resolved fresh
    // from the container on each creation.
    factory {
        EventCalendarViewModel(
            get() as OtherServices,
            get() as CouponRepository
        )
    }

    // FlyerRepository is used only here in this module.
    factory {
        FlyerViewModel(
            get() as FlyerRepository,
            get() as ProductServices
        )
    }

    // Same four dependencies as the Poland and Romania activation forms above.
    factory {
        ActivationFormGermanyViewModel(
            get() as ActivationServices,
            get() as RegistrationServices,
            get() as LoginServices,
            get() as UserRepository
        )
    }

    factory {
        ActivationFormRussiaViewModel(
            get() as ActivationServices,
            get() as RegistrationServices,
            get() as LoginServices,
            get() as UserRepository
        )
    }

    // Same constructor shape as the other registration view models.
    factory {
        RegistrationGermanyViewModel(
            get() as RegistrationServices,
            get() as ConfigServices,
            get() as LoginServices
        )
    }

    factory {
        RegistrationRussiaViewModel(
            get() as RegistrationServices,
            get() as ConfigServices,
            get() as LoginServices
        )
    }

    // CLICK AND COLLECT
    factory {
        // The CLICK AND COLLECT group begins here; most of its view models receive CartRepository,
        // so any cart contents they see in common come from that repository's definition, not from
        // this module, which creates new view models each time.
        ClickAndCollectActivityViewModel(
            get() as UserRepository,
            get() as CnCConfigServices,
            get() as ClickAndCollectConfigManager,
            get() as CartRepository
        )
    }

    // The halls view model pairs its service with the cart repository.
    factory {
        ClickAndCollectHallsViewModel(
            get() as CnCHallsServices,
            get() as CartRepository
        )
    }

    // ClickAndCollectConfigManager is injected here and into most of the other click-and-collect
    // view models; whatever configuration they agree on is held there.
    factory {
        ClickAndCollectOrderDetailsViewModel(
            get() as CnCPaymentServices,
            get() as CartRepository,
            get() as ClickAndCollectConfigManager,
            get() as UserRepository
        )
    }

    // Payment result reads SharedPreferences as well as the cart and payment service.
    factory {
        ClickAndCollectPaymentResultViewModel(
            get() as SharedPreferences,
            get() as CartRepository,
            get() as UserRepository,
            get() as CnCPaymentServices
        )
    }

    factory {
        ClickAndCollectProductsOfferViewModel(
            get() as CnCCategoryServices,
            get() as UserRepository
        )
    }

    // Product details and the search result view model both receive CnCProductServices,
    // UserRepository and CartRepository; details additionally takes the config manager.
    factory {
        ClickAndCollectProductDetailsViewModel(
            get() as CnCProductServices,
            get() as UserRepository,
            get() as CartRepository,
            get() as ClickAndCollectConfigManager
        )
    }

    factory {
        ClickAndCollectSearchResultViewModel(
            get() as UserRepository,
            get() as CartRepository,
            get() as CnCProductServices
        )
    }

    // The cart gate and warning view models take only CartRepository, so they work with no service
    // calls injected.
    factory {
        ClickAndCollectShoppingCartGateViewModel(
            get() as CartRepository
        )
    }

    factory {
        ClickAndCollectShoppingCartViewModel(
            get() as CartRepository,
            get() as ClickAndCollectConfigManager,
            get() as UserRepository
        )
    }

    // The slot pickup view model mixes a click-and-collect service with the general HallServices
    // and takes ClickAndCollectSlotManager, which must also have a definition elsewhere.
    factory {
        ClickAndCollectSlotPickupViewModel(
            get() as CnCPickupServices,
            get() as HallServices,
            get() as UserRepository,
            get() as CartRepository,
            get() as ClickAndCollectConfigManager,
            get() as ClickAndCollectSlotManager
        )
    }

    // Reuses PageServices, which the terms-of-use and self-scanning tutorial view models also
    // receive.
    factory {
        ClickAndCollectTutorialViewModel(
            get() as PageServices
        )
    }

    factory {
        ClickAndCollectWarningViewModel(
            get() as CartRepository
        )
    }

    // The wish list takes five dependencies; CnCWishlistServices is requested only here in this
    // module.
    factory {
        ClickAndCollectWishListViewModel(
            get() as CnCWishlistServices,
            get() as CnCProductServices,
            get() as ClickAndCollectConfigManager,
            get() as CartRepository,
            get() as UserRepository
        )
    }

    // MyOrdersViewModel and MyOrderDetailViewModel both resolve CnCOrderServices; only the detail
    // view model also gets the cart repository and the config manager.
    factory {
        MyOrdersViewModel(
            get() as CnCOrderServices,
            get() as UserRepository
        )
    }

    factory {
        // Last entry of the CLICK AND COLLECT group; a new click-and-collect view model only needs
        // a factory added to this group and definitions for any dependency types not already
        // registered.
        MyOrderDetailViewModel(
            get() as CnCOrderServices,
            get() as CartRepository,
            get() as ClickAndCollectConfigManager,
            get() as UserRepository
        )
    }
    // CLICK AND COLLECT


}
