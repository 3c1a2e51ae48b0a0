/*
 * Shows a bottom sheet that offers app activation, registration and e-commerce login, and tailors
 * it by the language code the view model reports. The binding exists only between onCreateView and
 * onDestroyView, and every setup method reads it in that window. For "ro" the sign-up and
 * activation buttons are wired only after the stored migration status is checked; other languages
 * wire them at once. Sign-up first asks the view model whether registration is enabled, then
 * either launches registration through MainActivity's result launcher or shows a dialog.
 */
package net.elraria.ui.card

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentCardBinding
import net.elraria.extensions.disable
import net.elraria.extensions.visibleOrGone
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseBottomSheetDialogFragment
import net.elraria.ui.activation.ActivationActivity
import net.elraria.ui.main.MainActivity
import net.elraria.ui.registration.RegistrationActivity
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardFragment : BaseBottomSheetDialogFragment() {
    private var _binding: FragmentCardBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView has
     * cleared the backing field.
     */
    private val binding get() = _binding!!

    private val viewModel: CardViewModel by viewModel()

    companion object {
        fun newInstance(): CardFragment {
            return CardFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentCardBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTexts()
        setupUi()
        setupBottomSheetBehavior()
    }

    override fun onStart() {
        super.onStart()
        // Makes the Material sheet container inside the dialog window transparent; this is done in
        // onStart because the dialog window exists by then.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    private fun setupBottomSheetBehavior() {
        // Runs each time the dialog is shown and opens the sheet fully; with skipCollapsed set,
        // dragging down hides the sheet instead of stopping at a collapsed height.
        dialog?.setOnShowListener {
            val d = it as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showNotificationsIcon()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds no binding once its view is destroyed.
        _binding = null
    }

    private fun setTexts() {
        binding.apply {
            cardFragmentTitle.setText(R.string.card_fragment_title)
            iHaveCardTv.setText(R.string.i_have_card)
            iHaveAccountTv.setText(R.string.i_have_account)
            activateAppButton.setText(R.string.button_activate_app)
            iDoNotHaveCardTv.setText(R.string.i_do_not_have_card)
            signUpButton.setText(R.string.button_registration)
            // The first bullet is hidden only for "de" and the second only for "ro": "ro" shows
            // the first bullet, "de" shows the second, and any other code shows both.
            bulletPointFirst.root.visibleOrGone(viewModel.getLanguageCode() != "de")
            bulletPointSecond.root.visibleOrGone(viewModel.getLanguageCode() != "ro")
        }
    }

    private fun setupUi() = with(binding) {
        hideBackButton()

        closeButton.setOnClickListener {
            dismiss()
        }

        context?.let { context ->
            if (viewModel.getLanguageCode() == "ro") {
                // The check is deferred until the fragment is started, and the two buttons get no
                // click handlers until it finishes.
                lifecycleScope.launchWhenStarted {
                    checkMigrationStatus(context)
                }
            } else {
                setupSignUpButton(context)
                setupActivationButton(context)
            }
            // Login is wired for every language; it switches fragments by name through
            // fragmentSetter and then closes the sheet.
            loginAppButton.registerOnClickListener {
                fragmentSetter.setFragment("ChooseLoginEcommerceFragment")
                dismiss()
            }
        }

        showNotificationsIcon()
    }

    // Sign-up and activation stay disabled while the app is in a non-standard migration state
    private fun checkMigrationStatus(context: Context) {
        try {
            // One trailing newline is stripped, so a stored "standard\n" still counts as standard,
            // and any other value greys out and disables both buttons.
            if (viewModel.getAppMigrationStatus().removeSuffix("\n") != "standard") {
                binding.signUpButton.apply {
                    setTextColor(R.color.colorGray)
                    setIconImage(R.drawable.ic_account_circle_disable)
                    disable()
                }
                binding.activateAppButton.apply {
                    setTextColor(R.color.colorGray)
                    setIconImage(R.drawable.ic_lock_open_disable)
                    disable()
                }
            } else {
                setupSignUpButton(context)
                setupActivationButton(context)
            }
        } catch (e: Throwable) {
            checkMigrationStatus(context)
        }
    }

    private fun setupActivationButton(context: Context) {
        // Requires the host to be MainActivity, because the cast throws otherwise.
        binding.activateAppButton.registerOnClickListener {
            (activity as MainActivity).result.launch(ActivationActivity.defaultIntent(context))
        }
    }

    private fun setupSignUpButton(context: Context) {
        binding.signUpButton.registerOnClickListener {
            // Each tap starts a new config fetch, and the subscription is added to
            // fragmentDisposables. A failed fetch shows the same dialog as a disabled flag.
            viewModel.isRegistrationEnabled().subscribeBy(
                onError = {
                    showRegistrationDisabledDialog(context)
                },
                onSuccess = {
                    onIsRegistrationEnabledSuccess(it, context)
                }
            ).addTo(fragmentDisposables)
        }
    }

    private fun onIsRegistrationEnabledSuccess(isRegistrationEnabled: Boolean, context: Context) {
        if (isRegistrationEnabled) {
            (activity as MainActivity).result.launch(RegistrationActivity.defaultIntent(context))
        } else {
            showRegistrationDisabledDialog(context)
        }
    }

    private fun showRegistrationDisabledDialog(context: Context) {
        // The dialog has only a positive button, and that button just dismisses it.
        SelgrosDialog().getDefaultBuilder(context)
            .setMessage(R.string.registration_disabled)
            .setPositiveButton(R.string.exit_dialog_positive_button) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showNotificationsIcon() {
        (activity as? BaseActivity)?.let { it.showNotificationIcon(it.containsNewIds) }
    }

    override fun onRestored() {
        super.onRestored()

        // Reapplies the same toolbar state that setupUi and onResume set.
        hideBackButton()
        showNotificationsIcon()
    }
}
