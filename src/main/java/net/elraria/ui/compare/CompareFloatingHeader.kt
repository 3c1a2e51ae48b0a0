/*
 * Keeps a horizontal strip of three product name labels and shows or hides it as the page scrolls.
 * setup(data) first blanks every label, then writes each product's name at its index, and the
 * range check drops indexes past 2. changeAlphaWithScroll animates only when the scroll crosses
 * the threshold, using shouldShow to remember which change comes next.
 */
package net.elraria.ui.compare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.elraria.R
import net.elraria.databinding.FloatingHeaderBinding
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.product.CompareProductData

class CompareFloatingHeader (context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = FloatingHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var shouldShow = true

    init {
        setBackgroundResource(R.drawable.selgros_switch_background_active)
        orientation = HORIZONTAL
    }

    /**
     * Label order matches positions 0..2, so an index passed to setup maps straight to a label.
     */
    private val views = arrayOf(binding.firstProduct, binding.secondProduct, binding.thirdProduct)


    fun setup(data: CompareProductData) {
        clearAll()
        data.products.forEachIndexed { i, product -> setup(product.name, i) }
    }

    fun setup(text : String, index: Int){

       if (index in switchPositionRange){
          views[index].text = text
       }
    }
    fun clear(index: Int){
        setup("", index)
    }

    fun clearAll(){
        views.indices.forEach { clear(it) }
    }

    // shouldShow tells which state the header switches to next
    fun changeAlphaWithScroll(scroll : Int) {

        // At exactly 303 neither branch runs and nothing changes; e.g. scroll 400 with shouldShow
        // true shows the header and sets shouldShow to false.
        if (scroll < VISIBILITY_SCROLL_POINT && !shouldShow){
            goneAnimated()
            shouldShow = !shouldShow
        } else if (scroll > VISIBILITY_SCROLL_POINT && shouldShow){
            visibleAnimated()
            shouldShow = !shouldShow
        }
    }



    companion object {
        private val switchPositionRange = 0..2
        private const val VISIBILITY_SCROLL_POINT = 303
    }




}
