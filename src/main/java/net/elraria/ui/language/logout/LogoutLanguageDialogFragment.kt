/*
 * Shows a confirmation dialog that, on OK, shows progress, reports a logout event and then asks
 * the host to change the language. The host supplies its LogoutLanguageInterface through
 * newInstance. continueLogout starts two independent flows: a one-shot observer that sends the
 * card number to Analytics, and a server analytics call. Either outcome of that call runs
 * changeLanguageAndCloseDialog.
 */
package net.elraria.ui.language.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import net.elraria.R
import net.elraria.databinding.FragmentLogoutLanguageDialogBinding
import net.elraria.extensions.visible
import net.elraria.ui.BaseDialogFragment
import net.elraria.utils.fcm.Analytics

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class LogoutLanguageDialogFragment : BaseDialogFragment() {

    private var _binding: FragmentLogoutLanguageDialogBinding? = null
    /**
     * The non-null assertion throws if the binding is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: LogoutLanguageDialogFragmentViewModel by viewModel()
    /**
     * Set only by newInstance and not saved in arguments, so a fragment created any other way
     * keeps null here.
     */
    private var logoutCallback: LogoutLanguageInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MaterialComponents_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLogoutLanguageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.apply {
            okayButton.setOnClickListener { continueLogout() }
            cancelButton.setOnClickListener { dismiss() }
        }
    }

    /**
     * The card-number observer and the server request run independently; the dialog can close
     * before the observer fires.
     */
    private fun continueLogout() {
        binding.logoutProgress.visible()
        // Observe the card number only once, then stop listening
        val observableCardNr = viewModel.observableCardNr
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                value?.let {
                    Analytics.sendLogoutEvent(context, it)
                }
                // Detaches after the first emission, even a null one, so at most one logout event
                // is sent per observer.
                observableCardNr.removeObserver(this)
            }
        })

        // Success and error both continue, so a failed analytics request never blocks the language
        // change.
        viewModel.sendLogoutAnalytics().subscribeBy(
            onError = {
                changeLanguageAndCloseDialog()
                Timber.e("sendLogoutAnalytics LOGOUT onError ${it.message}")
            },
            onSuccess = {
                changeLanguageAndCloseDialog()
                Timber.i("sendLogoutAnalytics LOGOUT onSuccess")
            }
        ).addTo(fragmentDisposables)
    }

    private fun changeLanguageAndCloseDialog() {
        // With no callback, nothing happens: the language is not changed and the dialog stays
        // open.
        logoutCallback?.let {
            it.changeLanguage()
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(logoutInterface: LogoutLanguageInterface): LogoutLanguageDialogFragment =
            LogoutLanguageDialogFragment().apply {
                logoutCallback = logoutInterface
            }
    }
}
