/*
 * Launch screen that decides where the app goes after start. After the encryption key is created,
 * the language code picks the path: for "ro", a migration status is collected once the activity is
 * started; otherwise, or when that status is not "off" or cannot be read, the startup data is
 * loaded through Rx and MainActivity opens. An "off" status opens the migration popup in
 * WrapperActivity instead. Both exits finish the splash, and the Rx subscription is held so
 * onDestroy can dispose it.
 */
package net.elraria.ui.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CancellationException

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.ui.main.MainActivity
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.security.EncryptData

class SplashScreenActivity : AppCompatActivity() {

    private val viewModel: SplashScreenViewModel by viewModel()
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(R.layout.splash_screen_activity)
        // The key that EncryptData keeps the login credentials under; an existing one is kept
        EncryptData.generateKey(this)

        val languageCode = viewModel.getLanguageCode()

        if (languageCode == "ro") {
            // launchWhenStarted suspends collection while the activity is below STARTED, so
            // navigation is not started from a stopped screen.
            lifecycleScope.launchWhenStarted {
                checkMigrationStatus(languageCode)
            }
        } else {
            getInitData()
        }
    }

    private suspend fun checkMigrationStatus(languageCode: String) {
        try {
            viewModel.fetchMigrationStatus()
                    .collect {
                        // One trailing newline is stripped first, so "off\n" also counts as off;
                        // each emitted value starts its own branch.
                        if (it.removeSuffix("\n") != "off") {
                            getInitData()
                        } else {
                            showMigrationFragment()
                        }
                    }
        } catch (throwable: Throwable) {
            // Rethrowing keeps lifecycle cancellation of the coroutine from being treated as a
            // failed read that would start data loading.
            if (throwable is CancellationException) throw throwable
            // An unreadable migration status continues normal startup
            getInitData()
        }
    }

    private fun getInitData() {
        // Failure and completion both lead to the next screen, so a failed load never keeps the
        // app on the splash.
        disposable = viewModel.fetchInitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = { goToNextScreen() },
                        onComplete = { goToNextScreen() }
                )
    }

    private fun goToNextScreen() {
        // putExtras copies the launch intent's extras into MainActivity's intent.
        startActivity(
                Intent(this, MainActivity::class.java)
                        .putExtras(intent)
        )
        finish()
    }

    override fun onDestroy() {
        // Disposing stops a pending load from opening MainActivity after this activity is gone.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    private fun showMigrationFragment() {
        startActivity(
            WrapperActivity.defaultIntent(
                this,
                "RoMigrationPopupFrgment",
                true,
                "",
                showToolbar = false
            )
        )
        finish()
    }
}
