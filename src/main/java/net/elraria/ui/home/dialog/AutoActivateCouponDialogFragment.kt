/*
 * A dialog that offers coupon activation. Its activate button asks the shared HomeViewModel to
 * proceed to coupons and then closes the dialog. The not-now and close buttons only dismiss it.
 */
package net.elraria.ui.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentAutoActivateCouponDialogBinding
import net.elraria.ui.BaseDialogFragment
import net.elraria.ui.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AutoActivateCouponDialogFragment: BaseDialogFragment() {
    private var _binding: FragmentAutoActivateCouponDialogBinding? = null
    /**
     * Non-null access to _binding. It is valid only after onCreateView has inflated the layout and
     * throws if read earlier.
     */
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel resolves the HomeViewModel scoped to the host activity, so
     * proceedToCoupons reaches the same instance that other fragments of that activity get.
     */
    private val viewModel: HomeViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAutoActivateCouponDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    private fun setupUI() {
        binding.activateBtn.setOnClickListener { goToCoupons() }
        binding.notNowBtn.setOnClickListener { dismiss() }
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    private fun goToCoupons() {
        viewModel.proceedToCoupons()
        dismiss()
    }

    companion object {
        fun newInstance() = AutoActivateCouponDialogFragment()
    }
}
