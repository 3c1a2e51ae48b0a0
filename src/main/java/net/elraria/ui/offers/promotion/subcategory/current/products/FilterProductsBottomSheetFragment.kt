/*
 * Shows a bottom sheet whose radio group lets the user choose a product sort order and reports
 * that choice to a SortProductsListener. setListener must be called before the sheet resumes,
 * because onResume reads the current sort type from the listener. On resume the fragment maps each
 * radio button's view id to a sort key and checks the button that matches the current key. It then
 * registers a change listener that forwards the key of any newly checked button.
 */
package net.elraria.ui.offers.promotion.subcategory.current.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment

import net.elraria.databinding.FragmentFilterProductsBottomSheetBinding
import net.elraria.ui.offers.promotion.listeners.SortProductsListener

class FilterProductsBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterProductsBottomSheetBinding? = null
    /**
     * This accessor throws whenever it is read while _binding is null, which includes any time
     * before onCreateView.
     */
    private val binding get() = _binding!!
    private lateinit var sortListener: SortProductsListener
    private lateinit var sortMap: Map<Int, String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterProductsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        initSortMap()
        val correctId = getCorrectId()
        // The first time the sheet resumes, the button is checked before the change listener is
        // registered. This keeps the restored selection from being reported as a new user choice.
        binding.sortRadioGroup.check(correctId)
        // An id that is missing from sortMap is looked up as null, and that null is passed on to
        // sortProducts.
        binding.sortRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            sortListener.sortProducts(sortMap[checkedId])
        }
    }

    fun setListener(listener: SortProductsListener) {
        sortListener = listener
    }

    private fun getCorrectId(): Int {
        // If the current sort type is "priceDesc", the loop returns the id of priceDescSort. A
        // type with no matching entry falls back to the default button.
        val currentSortType = sortListener.getCurrentSortType()
        for (key in sortMap.entries) {
            if (currentSortType == key.value) {
                return key.key
            }
        }
        return binding.defaultSort.id
    }

    private fun initSortMap(){
        // The map is built from the inflated view ids, so it needs the binding and is created in
        // onResume after onCreateView has run.
        sortMap = mapOf(
            binding.defaultSort.id to "default",
            binding.alphabeticalAscSort.id to "nameAsc",
            binding.alphabeticalDescSort.id to "nameDesc",
            binding.priceAscSort.id to "priceAsc",
            binding.priceDescSort.id to "priceDesc"
        )
    }

    override fun getCornerRadius(): Float {
        return CORNER_RADIUS
    }

    companion object {

        /**
         * A zero radius gives the sheet square corners.
         */
        private const val CORNER_RADIUS = 0F
        const val TAG = "FilterProductsBottomSheetFragment"

        fun newInstance() =
            FilterProductsBottomSheetFragment()
    }
}
