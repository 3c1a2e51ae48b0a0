/*
 * Registers the app's dependencies with Koin, which builds each one on demand. A `single` entry is
 * built once and then shared by every consumer, while a `factory` entry is built anew on every
 * request. Each `get()` call resolves a constructor argument by type from the Koin graph, so a
 * provider for that type must be registered wherever this module is loaded.
 */
package net.elraria.inject

import android.content.Context
import android.content.SharedPreferences
import java.util.Stack
import net.elraria.local.dao.UserDaoManager
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.managers.CouponTimerManager
import net.elraria.managers.UserEntityManager
import net.elraria.ui.clickandcollect.pickup.ClickAndCollectSlotManager
import net.elraria.ui.language.FirebaseLanguageChangeHandler
import net.elraria.utils.AppExecutors
import net.elraria.utils.BackStack
import net.elraria.utils.CalendarAnalyticsProvider
import net.elraria.utils.DeviceUtils
import net.elraria.utils.EncryptorUtil
import net.elraria.utils.FirebaseMessagingManager
import net.elraria.utils.LanguageManager
import net.elraria.utils.StoryAnalyticsProvider
import net.elraria.utils.WidgetDataManager
import net.elraria.utils.localstorage.SharedPreferencesMigrationManager
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val appModules = module {

    // Built once in private mode, so every consumer reads and writes the same preferences
    // instance.
    single<SharedPreferences> {
        androidApplication().getSharedPreferences("selgrosSharedPreferences", Context.MODE_PRIVATE)
    }

    // Every injection receives a new empty stack, so no contents are shared between holders.
    factory { Stack<Any>() }

    factory { CouponTimerManager() }

    factory { AppExecutors() }

    single {
        DeviceUtils(get())
    }

    single { UserEntityManager(get()) }

    single { UserDaoManager(get(), get(), get()) }

    // Being a factory, each consumer gets its own `BackStack` rather than a shared one.
    factory { BackStack(get()) }

    single { SharedPreferencesMigrationManager(get()) }

    single { FirebaseMessagingManager() }

    single {LanguageManager(get())}
    single {EncryptorUtil()}
    single{WidgetDataManager(get(),get())}

    single{FirebaseLanguageChangeHandler(get())}

    single { StoryAnalyticsProvider(get()) }

    single { CalendarAnalyticsProvider(get()) }

    single { ClickAndCollectConfigManager(get()) }

    // Unlike the shared config manager above, each request gets a fresh slot manager, so any state
    // it holds does not outlive its user.
    factory { ClickAndCollectSlotManager() }


}
