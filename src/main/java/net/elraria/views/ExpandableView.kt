/*
 * A collapsible section: tapping the header turns the arrow by half a turn and shows or hides the
 * list below it with an animation. setContent fills the header and the list, and the click
 * listener is attached once, when the view is built. The toggle reads whether the list is visible
 * right now, so it works from either starting state.
 */
package net.elraria.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import net.elraria.extensions.isVisible
import net.elraria.extensions.visibleOrGoneAnimated
import net.elraria.models.dto.product.Attribute
import net.elraria.views.adapters.ProductInfoAdapter
import net.elraria.views.databinding.ExpandableViewLayoutBinding

class ExpandableView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var binding: ExpandableViewLayoutBinding

    init {
        // The layout is attached to this view itself, so the binding has to exist before
        // setupListeners can reach the header.
        binding = ExpandableViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        setupListeners()
    }

    /**
     * An empty list leaves both the header and the list as they were. Each call with data replaces
     * the layout manager and the adapter.
     */
    fun setContent(headerText: String, info: List<Attribute>) {
        if (info.isNotEmpty()) {
            binding.header.text = headerText
            binding.content.layoutManager = LinearLayoutManager(context)
            binding.content.adapter = ProductInfoAdapter(info)
        }
    }

    private fun expandOrCollapse() {
        binding.headerArrow.rotateByStraightAngle()
        binding.content.visibleOrGoneAnimated(!binding.content.isVisible())
    }

    private fun setupListeners() {
        binding.header.setOnClickListener {
            expandOrCollapse()
        }
    }
}
