/*
 * Records the state of one checkbox into the shared registration data when this step is validated;
 * the step has no other inputs. Its binding is inflated without attaching to the container, and it
 * hands its view model to the base class through childViewModel.
 */
package net.elraria.ui.registration.poland

import android.view.LayoutInflater
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import net.elraria.databinding.FragmentRegistrationPolandThirdBinding
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.registration.RegistrationViewModel

class RegistrationPolandThirdFragment : RegistrationBaseFragment<FragmentRegistrationPolandThirdBinding>() {

    companion object {
        fun newInstance(): RegistrationPolandThirdFragment = RegistrationPolandThirdFragment()
    }


    /**
     * Koin's viewModel delegate ties this instance to the fragment's ViewModelStore.
     */
    private val viewModel by viewModel<RegistrationPolandViewModel>()

    override fun childViewModel(): RegistrationViewModel {
        return viewModel
    }

    override fun setupUi() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegistrationPolandThirdBinding =
        FragmentRegistrationPolandThirdBinding.inflate(
            inflater,
            container,
            false
        )


    /**
     * Returns true unconditionally, so the only effect here is copying the checkbox value into
     * dataManager. An unchecked box stores false.
     */
    override fun areFieldsCorrectFilled(): Boolean {
        dataManager.isCardDeliveryHome = binding.b2bCardDeliveryHallCb.isChecked
        return true
    }

}
