/*
 * A settings row with a title, an optional description and an optional icon, configured from XML
 * attributes when the view is inflated. Code can later show or hide the icon, set a description,
 * or attach a click listener to the whole row or to the icon only. Attribute errors are logged,
 * and the typed array is recycled in every case.
 */
package net.elraria.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.visible
import net.elraria.views.databinding.SettingsItemBinding
import timber.log.Timber

class SettingsItem(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private lateinit var binding: SettingsItemBinding

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = SettingsItemBinding.inflate(LayoutInflater.from(context), this, true)
        // With no attributes, the inflated layout stays as it is.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsItem)

        try {
            setTexts(typedArray)
            setIcon(typedArray)
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            typedArray.recycle()
        }
    }

    private fun setIcon(typedArray: TypedArray) {
        val iv = binding.imageIv
        // showIcon defaults to true. The icon becomes visible even when no icon resource is given,
        // and -1 marks that case. Hiding uses invisible, so the row keeps the icon's space.
        if (typedArray.getBoolean(R.styleable.SettingsItem_showIcon, true)) {
            val icon = typedArray.getResourceId(R.styleable.SettingsItem_icon, DEF_INT_VALUE)
            if (icon != DEF_INT_VALUE) {
                iv.setImageResource(icon)
            }
            iv.visible()
        } else {
            iv.invisible()
        }
    }

    private fun setTexts(typedArray: TypedArray) {
        val tvTitle = binding.titleTv
        tvTitle.text = typedArray.getString(R.styleable.SettingsItem_title) ?: ""
        val tvDescription = binding.descriptionTv
        // The description shows only when withDescription is true and the text is non-blank. For
        // example, "  " is treated as missing and collapses the view with gone.
        if (!typedArray.getBoolean(R.styleable.SettingsItem_withDescription, false)) {
            tvDescription.gone()
        } else {
            val description = typedArray.getString(R.styleable.SettingsItem_description)
            if (description == null || description.isBlank()) {
                tvDescription.gone()
            } else {
                tvDescription.text =  description
            }
        }
    }

    fun showIcon() {
        binding.imageIv.visible()
    }

    fun hideIcon() {
        binding.imageIv.invisible()
    }

    fun setDescription(descriptionResText: String) {
        binding.descriptionTv.apply {
            text = descriptionResText
            // Needed because the description may have been set to gone during inflation.
            visible()
        }
    }

    /**
     * With wholeRowClickable false, only taps on the icon trigger the listener.
     */
    fun setListener(clickListener: OnClickListener, wholeRowClickable: Boolean = true) {
        if (wholeRowClickable) {
            binding.container.setOnClickListener(clickListener)
        } else {
            binding.imageIv?.setOnClickListener(clickListener)
        }
    }

    fun removeListener() {
        // Replaces the row listener with a no-op rather than clearing it.
        binding.container.setOnClickListener { }
    }

    companion object {
        private const val DEF_INT_VALUE = -1
    }
}
