/*
 * Compound view that inflates a title and subtitle layout into itself and fills both texts from
 * XML attributes. The init block runs once at construction; without attributes the texts stay as
 * the layout defines them.
 */
package net.elraria.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import net.elraria.views.databinding.ViewTitleWithSubtitleBinding

import timber.log.Timber

class ViewTitleWithSubtitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewTitleWithSubtitleBinding

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing this with true attaches the inflated rows to this LinearLayout; binding must be
        // set here before setText reads it.
        binding = ViewTitleWithSubtitleBinding.inflate(LayoutInflater.from(context),this,true)
        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ViewTitleWithSubtitle)
            try {
                setText(typedArray)
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                // Recycled in finally, so the TypedArray is released even when setting text
                // throws.
                typedArray.recycle()
            }
        } else {
            return
        }
    }

    private fun setText(typedArray: TypedArray) {
        with(binding) {
            titleTv.setText(typedArray.getString(R.styleable.ViewTitleWithSubtitle_top_title))
            subtitleTv.setText(typedArray.getString(R.styleable.ViewTitleWithSubtitle_bottom_title))
        }
    }
}
