package net.elraria

import android.app.Application
import android.os.Build
import com.google.firebase.FirebaseApp
import net.elraria.facebook.FacebookSdkManager
import net.elraria.inject.appModules
import net.elraria.inject.viewModelModule
import net.elraria.local.di.databaseModules
import net.elraria.remote.di.networkModules
import net.elraria.repositories.di.repositoryModule
import net.elraria.utils.FontsOverrider
import net.elraria.utils.NotificationUtils
import net.elraria.utils.security.RestoreCountry
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())

        // The country has to be stored before anything reads it: Retrofit's base URL, the default
        // user and the locale all depend on it. A first start gets "pl".
        RestoreCountry(this).apply {
            restoredSelectedCountry()
            restoredPolandCountry()
        }

        // The options (google_app_id, google_api_key, gcm_defaultSenderId, project_id) come from
        // the string resources.
        FirebaseApp.initializeApp(this)

        startKoin {
            androidContext(this@App)
            modules(appModules, networkModules, repositoryModule, databaseModules, viewModelModule)
        }

        FacebookSdkManager(this, get()).setFacebookAppId()
        FontsOverrider.overrideAll(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationsChannels(this)
        }
    }
}
