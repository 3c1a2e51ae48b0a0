/*
 * Tells Koin how to build the network layer: one Retrofit instance, the API interfaces made from
 * it, and service classes built on top of those. Retrofit and the interfaces are singles, shared
 * for the life of the Koin container. The service classes are factories, built anew on each
 * request, with their constructor arguments looked up in the container by type. Nothing is built
 * until first requested, so the order of definitions inside the module does not matter.
 */
package net.elraria.remote.di

import net.elraria.remote.RestApi
import net.elraria.remote.services.BaseServices
import net.elraria.remote.services.banners.BannersServices
import net.elraria.remote.services.bulletin.BulletinServices
import net.elraria.remote.services.clickandcollect.category.CnCCategoryApiServices
import net.elraria.remote.services.clickandcollect.category.CnCCategoryServices
import net.elraria.remote.services.clickandcollect.config.CnCConfigApiServices
import net.elraria.remote.services.clickandcollect.config.CnCConfigServices
import net.elraria.remote.services.clickandcollect.halls.CnCHallsApiServices
import net.elraria.remote.services.clickandcollect.halls.CnCHallsServices
import net.elraria.remote.services.clickandcollect.order.CnCOrderApiServices
import net.elraria.remote.services.clickandcollect.order.CnCOrderServices
import net.elraria.remote.services.clickandcollect.payment.CnCPaymentApiServices
import net.elraria.remote.services.clickandcollect.payment.CnCPaymentServices
import net.elraria.remote.services.clickandcollect.pickup.CnCPickupApiServices
import net.elraria.remote.services.clickandcollect.pickup.CnCPickupServices
import net.elraria.remote.services.clickandcollect.product.CnCProductApiServices
import net.elraria.remote.services.clickandcollect.product.CnCProductServices
import net.elraria.remote.services.clickandcollect.wishlist.CnCWishlistApiServices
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
import net.elraria.remote.services.popup.PopupApiServices
import net.elraria.remote.services.popup.PopupServices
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

import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Has no effect until it is passed to startKoin or loadKoinModules. The types resolved by
 * provideRetrofit's two get() calls must be registered in the same Koin application, or the first
 * resolution that needs Retrofit fails.
 */
val networkModules = module {
    // RestApi
    single { RestApi.provideRetrofit(get(), get()) }

    // ApiServices
    single { RestApi.providePopupServices(get()) }
    // Each provider resolves its one argument from the container by the parameter type that
    // RestApi declares. Because these are singles, the interface they return is created once and
    // the same instance is reused for every later lookup.
    single { RestApi.provideActivationServices(get()) }
    single { RestApi.provideAgreementsServices(get()) }
    single { RestApi.provideBannersServices(get()) }
    single { RestApi.provideBarcodesServices(get()) }
    single { RestApi.provideBaseServices(get()) }
    single { RestApi.provideBulletinServices(get()) }
    single { RestApi.provideConfigServices(get()) }
    single { RestApi.provideContactFormServices(get()) }
    single { RestApi.provideCouponServices(get()) }
    single { RestApi.provideDeleteAccountServices(get()) }
    single { RestApi.provideHallServices(get()) }
    single { RestApi.provideHomeServices(get()) }
    single { RestApi.provideLoginServices(get()) }
    single { RestApi.provideMenuServices(get()) }
    single { RestApi.provideNotificationServices(get()) }
    single { RestApi.providePageServices(get()) }
    single { RestApi.providePasswordServices(get()) }
    single { RestApi.provideProductServices(get()) }
    single { RestApi.providePromoServices(get()) }
    single { RestApi.provideProfiServices(get()) }
    single { RestApi.provideRegistrationServices(get()) }
    // RestApi has no providers for these, so they are created from the same Retrofit
    single { get<Retrofit>().create(PopupApiServices::class.java) }
    // get<Retrofit>() finds only a definition bound to the exact type Retrofit. create() returns a
    // generated proxy, and wrapping it in single means each interface gets one proxy that all
    // callers share.
    single { get<Retrofit>().create(CnCCategoryApiServices::class.java) }
    single { get<Retrofit>().create(CnCConfigApiServices::class.java) }
    single { get<Retrofit>().create(CnCHallsApiServices::class.java) }
    single { get<Retrofit>().create(CnCOrderApiServices::class.java) }
    single { get<Retrofit>().create(CnCPaymentApiServices::class.java) }
    single { get<Retrofit>().create(CnCPickupApiServices::class.java) }
    single { get<Retrofit>().create(CnCProductApiServices::class.java) }
    single { get<Retrofit>().create(CnCWishlistApiServices::class.java) }

    // A factory runs its lambda on every lookup, so each injection point gets a new service
    // object. The expensive clients beneath it are still the shared singles above. Every get()
    // takes its type from the matching constructor parameter, so the number of get() calls must
    // equal that constructor's parameter count.
    factory { ActivationServices(get(), get(), get()) }
    factory { AgreementsServices(get(), get(), get()) }
    factory { BannersServices(get(), get(), get()) }
    factory { BarcodesServices(get(), get(), get()) }
    factory { BaseServices(get(), get()) }
    factory { BulletinServices(get(), get(), get()) }
    factory { OtherServices(get(), get(), get()) }
    factory { ConfigServices(get(), get(), get(), get()) }
    factory { ContactFormServices(get(), get(), get()) }
    // Here and in NotificationServices, five arguments are resolved. Each one needs a definition
    // for its parameter type somewhere in the loaded modules, or building this object throws at
    // that moment rather than at startup.
    factory { CouponServices(get(), get(), get(), get(), get()) }
    factory { DeleteAccountServices(get(), get(), get()) }
    factory { HallServices(get(), get(), get()) }
    factory { HomeServices(get(), get(), get(), get()) }
    factory { LoginServices(get(), get(), get()) }
    factory { MenuServices(get(), get(), get(), get()) }
    factory { NotificationServices(get(), get(), get(), get(), get()) }
    factory { PageServices(get(), get(), get()) }
    factory { PasswordServices(get(), get(), get()) }
    factory { ProductServices(get(), get(), get(), get()) }
    factory { PromoServices(get(), get(), get()) }
    factory { RegistrationServices(get(), get(), get()) }
    factory { ProfiServices(get(), get(), get()) }
    factory { PopupServices(get(), get(), get()) }
    // A click-and-collect service receives one of the CnC…ApiServices singles above only if its
    // constructor declares that exact interface type. Resolution is by type alone, not by the
    // order of declaration.
    factory { CnCCategoryServices(get(), get(), get(), get()) }
    factory { CnCConfigServices(get(), get(), get()) }
    factory { CnCHallsServices(get(), get(), get()) }
    factory { CnCOrderServices(get(), get(), get()) }
    factory { CnCPaymentServices(get(), get(), get(), get()) }
    factory { CnCPickupServices(get(), get(), get(), get()) }
    factory { CnCProductServices(get(), get(), get(), get()) }
    // Each time the last factory is requested, its four dependencies are looked up again. Any of
    // them that are singles come back as the same instances, while any that are factories are
    // built fresh.
    factory { CnCWishlistServices(get(), get(), get(), get()) }
}
