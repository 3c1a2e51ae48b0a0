package net.elraria.ui.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.elraria.FragmentSetter
import net.elraria.databinding.ProductFloatingButtonsBinding
import net.elraria.extensions.gone
import net.elraria.extensions.visible

/**
 * Floating menu of the product screen: the main button opens "scan another product" and "compare
 * with another product"; the dimmed mask and the main button close it again.
 */
class ProductButtons(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface ProductButtonsCallback {
        fun fragmentSetter(): FragmentSetter
        fun addCompareCode()
    }

    private val binding = ProductFloatingButtonsBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: ProductButtonsCallback? = null
    private var isMenuOpen = false

    /**
     * In single-button mode (product opened from a list) only compare is offered.
     */
    private var isSingleProductButton = false

    fun init(callback: ProductButtonsCallback, isSingleProductButton: Boolean) {
        this.callback = callback
        this.isSingleProductButton = isSingleProductButton
        with(binding) {
            fabMother.setOnClickListener { if (isMenuOpen) closeMenu() else openMenu() }
            mask.setOnClickListener { closeMenu() }
            fabScan.setOnClickListener {
                closeMenu()
                callback.fragmentSetter().setFragment("ScanProductFragment")
            }
            fabCompare.setOnClickListener {
                closeMenu()
                // The scanner opened in compare mode adds the next product and opens the compare
                // screen.
                callback.addCompareCode()
                callback.fragmentSetter().setFragmentWithData("ScanProductFragment", true)
            }
        }
        closeMenu()
    }

    private fun openMenu() {
        isMenuOpen = true
        with(binding) {
            mask.visible()
            fabCompare.visible()
            fabCompareText.visible()
            if (!isSingleProductButton) {
                fabScan.visible()
                fabScanText.visible()
            }
        }
    }

    fun closeMenu() {
        isMenuOpen = false
        with(binding) {
            mask.gone()
            fabCompare.gone()
            fabCompareText.gone()
            fabScan.gone()
            fabScanText.gone()
        }
    }
}
