/*
 * Builds the app's Retrofit stack and hands out typed API service proxies created from it.
 * provideRetrofit wires together the base URL (chosen from the stored language), a Gson converter,
 * an RxJava2 call adapter and an OkHttp client. That client's TLS trust is built from the
 * certificates in AndroidCAStore. The RawHomeData deserializer is registered in that Gson so that
 * home-screen items in a response are built as concrete subtypes chosen by their "type" field.
 * Each provide*Services method only calls create on the Retrofit it is given, so callers must
 * build the Retrofit first and pass it in.
 */
package net.elraria.remote

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.security.KeyStore
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import net.elraria.models.dto.home.raw.RawBulletinsDynamicData
import net.elraria.models.dto.home.raw.RawHomeBannerData
import net.elraria.models.dto.home.raw.RawHomeBulletinsData
import net.elraria.models.dto.home.raw.RawHomeCouponsData
import net.elraria.models.dto.home.raw.RawHomeData
import net.elraria.models.dto.home.raw.RawHomeEventCalendarData
import net.elraria.models.dto.home.raw.RawHomeProductsData
import net.elraria.models.dto.home.raw.RawHomeRotatorData
import net.elraria.models.dto.home.raw.RawHomeStoriesData
import net.elraria.models.dto.home.raw.RawUnknownHomeData
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.banners.BannersApiServices
import net.elraria.remote.services.bulletin.BulletinApiServices
import net.elraria.remote.services.config.ConfigApiServices
import net.elraria.remote.services.contactform.ContactFormApiServices
import net.elraria.remote.services.coupon.CouponApiServices
import net.elraria.remote.services.hall.HallApiServices
import net.elraria.remote.services.home.HomeApiServices
import net.elraria.remote.services.menu.MenuApiServices
import net.elraria.remote.services.notification.NotificationApiServices
import net.elraria.remote.services.other.OtherApiServices
import net.elraria.remote.services.page.PageApiServices
import net.elraria.remote.services.product.ProductApiServices
import net.elraria.remote.services.profi.ProfiApiServices
import net.elraria.remote.services.promo.PromoApiServices
import net.elraria.remote.services.user.activation.ActivationApiServices
import net.elraria.remote.services.user.agreements.AgreementsApiServices
import net.elraria.remote.services.user.barcodes.BarcodesApiServices
import net.elraria.remote.services.user.deleteaccount.DeleteAccountApiServices
import net.elraria.remote.services.user.login.LoginApiServices
import net.elraria.remote.services.user.password.PasswordApiServices
import net.elraria.remote.services.user.registration.RegistrationApiServices
import net.elraria.repositories.UserRepository
import net.elraria.utils.Constants
import net.elraria.utils.localstorage.SharedPreferencesUtils

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

const val HEADER_VERSION_VALUE = "A_3.60.1"
/**
 * Applied separately to connect, read and write, so each phase may take up to 30 seconds on its
 * own.
 */
private const val SECONDS_TIMEOUT = 30L

/**
 * Holds no state; every method builds its objects afresh from its arguments.
 */
object RestApi {

    /**
     * Each provide* method follows this pattern, so every proxy shares the given Retrofit's base
     * URL, converter, call adapter and client.
     */
    fun provideActivationServices(retrofit: Retrofit): ActivationApiServices {
        return retrofit.create(ActivationApiServices::class.java)
    }

    fun provideAgreementsServices(retrofit: Retrofit): AgreementsApiServices {
        return retrofit.create(AgreementsApiServices::class.java)
    }

    fun provideBannersServices(retrofit: Retrofit): BannersApiServices {
        return retrofit.create(BannersApiServices::class.java)
    }

    fun provideBarcodesServices(retrofit: Retrofit): BarcodesApiServices {
        return retrofit.create(BarcodesApiServices::class.java)
    }

    fun provideBaseServices(retrofit: Retrofit): BaseApiServices {
        return retrofit.create(BaseApiServices::class.java)
    }

    fun provideBulletinServices(retrofit: Retrofit): BulletinApiServices {
        return retrofit.create(BulletinApiServices::class.java)
    }

    fun provideConfigServices(retrofit: Retrofit): ConfigApiServices {
        return retrofit.create(ConfigApiServices::class.java)
    }

    fun provideContactFormServices(retrofit: Retrofit): ContactFormApiServices {
        return retrofit.create(ContactFormApiServices::class.java)
    }

    fun provideCouponServices(retrofit: Retrofit): CouponApiServices {
        return retrofit.create(CouponApiServices::class.java)
    }

    fun provideDeleteAccountServices(retrofit: Retrofit): DeleteAccountApiServices {
        return retrofit.create(DeleteAccountApiServices::class.java)
    }

    fun provideHallServices(retrofit: Retrofit): HallApiServices {
        return retrofit.create(HallApiServices::class.java)
    }

    fun provideHomeServices(retrofit: Retrofit): HomeApiServices {
        return retrofit.create(HomeApiServices::class.java)
    }

    fun provideLoginServices(retrofit: Retrofit): LoginApiServices {
        return retrofit.create(LoginApiServices::class.java)
    }

    fun provideMenuServices(retrofit: Retrofit): MenuApiServices {
        return retrofit.create(MenuApiServices::class.java)
    }

    fun provideNotificationServices(retrofit: Retrofit): NotificationApiServices {
        return retrofit.create(NotificationApiServices::class.java)
    }

    fun providePopupServices(retrofit: Retrofit): OtherApiServices {
        return retrofit.create(OtherApiServices::class.java)
    }

    fun providePageServices(retrofit: Retrofit): PageApiServices {
        return retrofit.create(PageApiServices::class.java)
    }

    fun providePasswordServices(retrofit: Retrofit): PasswordApiServices {
        return retrofit.create(PasswordApiServices::class.java)
    }

    fun provideProductServices(retrofit: Retrofit): ProductApiServices {
        return retrofit.create(ProductApiServices::class.java)
    }

    fun providePromoServices(retrofit: Retrofit): PromoApiServices {
        return retrofit.create(PromoApiServices::class.java)
    }

    fun provideProfiServices(retrofit: Retrofit): ProfiApiServices {
        return retrofit.create(ProfiApiServices::class.java)
    }

    fun provideRegistrationServices(retrofit: Retrofit): RegistrationApiServices {
        return retrofit.create(RegistrationApiServices::class.java)
    }

    /**
     * Picks the concrete RawHomeData subtype from the object's "type" string; matching is exact
     * and case-sensitive.
     */
    class RawHomeDataDeserializer : JsonDeserializer<RawHomeData> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            ctx: JsonDeserializationContext
        ): RawHomeData {
            // Gson throws IllegalStateException here if the element is not a JSON object, for
            // example an array or null literal.
            val jsonObject = json.asJsonObject

            // A missing "type" gives null and falls to else, as does any unlisted value. For
            // example {"type":"VIDEO"} yields an empty RawUnknownHomeData and its other fields are
            // dropped. The adapter is registered for RawHomeData exactly, not its hierarchy, so
            // ctx.deserialize on a subclass uses Gson's reflective adapter instead of recursing
            // back here.
            return when (jsonObject.get("type")?.asString) {
                "STORIES" -> ctx.deserialize(jsonObject,
                                             RawHomeStoriesData::class.java)

                "EVENT_CALENDAR" -> ctx.deserialize(jsonObject,
                                                    RawHomeEventCalendarData::class.java)

                "BULLETINS" -> ctx.deserialize(jsonObject, RawHomeBulletinsData::class.java)

                "PRODUCTS" -> ctx.deserialize(jsonObject, RawHomeProductsData::class.java)

                "COUPONS" -> ctx.deserialize(jsonObject, RawHomeCouponsData::class.java)

                "BULLETINS_DYNAMIC" -> ctx.deserialize(jsonObject,
                                                       RawBulletinsDynamicData::class.java)

                "BANNER" -> ctx.deserialize(jsonObject, RawHomeBannerData::class.java)

                "ROTATOR" -> ctx.deserialize(jsonObject, RawHomeRotatorData::class.java)

                else -> RawUnknownHomeData()
            }
        }
    }

    /**
     * The base URL is read once, when this is called. If the stored language changes later, a new
     * Retrofit must be built before requests go to the new host.
     */
    fun provideRetrofit(
        context: Context,
        userRepository: UserRepository
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(getBaseUrl(context))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .client(getOkHttpClient(context, userRepository))
            .build()
    }

    private fun getOkHttpClient(
        context: Context,
        userRepository: UserRepository
    ): OkHttpClient {
        // Starts from an empty keystore; load(null, null) initialises it with no entries, so only
        // certificates copied below become trusted.
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        ks.load(null, null)

        // load android user installed CAs using "AndroidCAStore"
        val aks = KeyStore.getInstance("AndroidCAStore")
        // AndroidCAStore lists the device's CA certificates, including user-installed ones, under
        // string aliases.
        aks.load(null, null)
        val aliases = aks.aliases()
        val list = Collections.list(aliases)
        for (i in list) {
            // If getCertificate returns null, the safe call gives a null type and Kotlin's
            // nullable equals returns false, so that alias is skipped rather than throwing.
            if (aks.getCertificate(i)?.type.equals("X.509")) {
                // Each certificate is stored under its original alias, so aliases cannot collide.
                ks.setCertificateEntry(i, aks.getCertificate(i))
            }
        }

        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The trust managers now accept exactly the certificates copied into ks.
        tmf.init(ks)

        // Create an SSLContext that trusts the built in certificates and the android user ones
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered; null SecureRandom uses the
        // default source.
        sslContext.init(null, tmf.trustManagers, null)

        // OkHttp runs application interceptors in the order added. The logging interceptor
        // therefore sees the request after the first two have run, and would see any headers they
        // set.
        val builder = OkHttpClient.Builder()
            .addInterceptor(ConnectivityInterceptor(context))
            .addInterceptor(HeadersInterceptor(userRepository))
            .addInterceptor(getLoggingInterceptor())
            .connectTimeout(SECONDS_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(SECONDS_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(SECONDS_TIMEOUT, TimeUnit.SECONDS)

        // OkHttp needs the trust manager that matches the socket factory. The cast throws
        // ClassCastException if the factory's first trust manager is not X509.
        builder.sslSocketFactory(sslContext.socketFactory, tmf.trustManagers[0] as X509TrustManager)

        return builder.build()
    }

    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()

        // Level.NONE suppresses all output; changing it to HEADERS or BODY would log traffic,
        // including any headers set by the earlier interceptors.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        return loggingInterceptor
    }

    private fun getGson(): Gson {
        // The date format applies to java.util.Date fields in both parsing and serialising, e.g.
        // "2020-01-31 13:05:00". Only RawHomeData gets the custom adapter; all other types are
        // mapped by Gson's defaults.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(RawHomeData::class.java, RawHomeDataDeserializer())
            .create()
    }

    // The base URL depends on the language stored in the shared preferences
    fun getBaseUrl(context: Context): String {
        // The saved language code selects an app type whose url becomes the Retrofit base URL.
        val language = SharedPreferencesUtils.getLanguageFromSharedPreferences(context)
        return Constants.AppType.getAppTypeFromCode(language).url
    }
}
