/*
 * Lets the user delete the account and shows the progress, success or error state. Listeners are
 * attached in onActivityCreated, after onCreateView has created the binding. Delete and retry both
 * go through removeAccount, which swaps the visible groups and subscribes to the ViewModel's
 * removal Single. The call and email actions are passed to the ViewModel along with the current
 * context.
 */
package net.elraria.ui.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.R
import net.elraria.databinding.FragmentDeleteAccountBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.ui.BaseFragment
import io.reactivex.rxkotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DeleteAccountFragment: BaseFragment() {
    private val viewModel: DeleteAccountViewModel by viewModel()

    private var binding: FragmentDeleteAccountBinding? = null
    /**
     * Throws if read before onCreateView has set binding.
     */
    private val binder: FragmentDeleteAccountBinding
        get() = binding!!

    companion object {
        fun newInstance(): DeleteAccountFragment = DeleteAccountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupUi()
    }

    private fun setupUi() {
        setDeleteButtonListener()
        setContinueButtonListener()
        setServiceNumberListener()
        setRetryButtonListener()
        setEmailListener()
    }

    private fun setDeleteButtonListener() {
        binder.deleteButton.setOnClickListener {
            removeAccount()
        }
    }

    private fun setRetryButtonListener() {
        binder.deleteAccountErrorButton.setOnClickListener {
            removeAccount()
        }
    }

    private fun setContinueButtonListener() {
        binder.deleteAccountResultButton.setOnClickListener { _ ->
            activity?.let {
                // The hosting activity reports result code 21 to whatever started it for a result,
                // then closes.
                it.setResult(21)
                it.finish()
            }
        }
    }

    private fun setServiceNumberListener() {
        binder.deleteAccountPhoneNumber.setOnClickListener {
            context?.let {
                viewModel.makeCall(it)
            } ?: Timber.d("Can not handle with dial intent!")
        }
    }

    private fun setEmailListener() {
        binder.deleteAccountEmail.setOnClickListener {
            context?.let {
                viewModel.sendEmail(it.resources.getString(R.string.delete_account_error_service_email), it)
            } ?: Timber.d("Can not handle with sendTo intent")
        }
    }

    private fun removeAccount() {
        // Hides the form and any earlier error, including the phone number, so a retry starts from
        // the same loading state as a first attempt.
        binder.deleteAccountGroup.gone()
        binder.deleteAccountErrorGroup.gone()
        binder.deleteAccountPhoneNumber.gone()
        binder.progressBar.visible()
        // Kept in fragmentDisposables; each callback shows exactly one result group and hides the
        // progress bar.
        viewModel.removeAccount().subscribeBy(onError = {
            showErrorLayout()
        }, onSuccess = {
            showSuccessLayout()
        }).addTo(fragmentDisposables)
    }

    private fun showSuccessLayout() {
        // The form group stays hidden from removeAccount, so only the result group and its
        // continue button remain.
        binder.deleteAccountResultGroup.visible()
        binder.progressBar.gone()
    }

    private fun showErrorLayout() {
        binder.deleteAccountErrorGroup.visible()
        // The phone number is shown for any language code except "ro".
        binder.deleteAccountPhoneNumber.visibleOrGone(viewModel.languageCode != "ro")
        binder.progressBar.gone()
    }
}
