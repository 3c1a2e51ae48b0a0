/*
 * A title row whose single text view gets its text from the view_title attribute at inflation or
 * later from a string resource.
 */
package net.elraria.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.elraria.views.databinding.ViewTitleBinding
import timber.log.Timber

class ViewTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewTitleBinding

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?){
        binding = ViewTitleBinding.inflate(LayoutInflater.from(context), this, true)
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewTitle)

        try {
            setText(typedArray)
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            typedArray.recycle()
        }
    }

    private fun setText(typedArray: TypedArray){
        // A missing attribute yields null, which leaves the text empty.
        binding.titleTv.text = typedArray.getString(R.styleable.ViewTitle_view_title)
    }

    fun setText(stringRes: Int){
        binding.titleTv.setText(stringRes)
    }
}
