/*
 * A compound button that inflates an icon and a text into an inner root layout, fills them from
 * XML attributes and lets callers change icon, text and colour later. Clicks and the enabled state
 * are both passed to that inner root rather than to this outer layout.
 */
package net.elraria.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.elraria.views.databinding.CardFragmentButtonBinding
import timber.log.Timber

class CardFragmentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var itemTitle: TextView

    private lateinit var itemImage: ImageView

    private lateinit var binding: CardFragmentButtonBinding

    private lateinit var root: LinearLayout

    init {
        init(context, attrs)
    }

    /**
     * Performs component's initial configuration.
     * @param context Context the view is created in
     * @param attrs Attributes provided from layout view declaration.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

        binding = CardFragmentButtonBinding.inflate(LayoutInflater.from(context), this, true)

        root = binding.buttonRoot

        itemImage = binding.buttonIcon

        itemTitle = binding.buttonText

        // Without attributes, the icon and text stay as the inflated layout defines them.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardFragmentButton)

        try {
            setIcon(typedArray)
            setText(typedArray)
        } catch (e: Exception) {
            // Attribute errors are logged rather than thrown, and the TypedArray is recycled in
            // finally either way.
            Timber.e(e)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Only the inner root's enabled flag changes. super is not called, so this layout's own flag
     * keeps its value.
     */
    override fun setEnabled(enabled: Boolean) {
        root.isEnabled = enabled
    }

    private fun setIcon(typedArray: TypedArray?) {

        itemImage.setImageDrawable(typedArray?.getDrawable(R.styleable.CardFragmentButton_card_fragment_button_icon))
    }

    /**
     * Takes a drawable resource id.
     */
    fun setIconImage(drawable: Int) {
        itemImage.setImageResource(drawable)
    }

    fun setTextColor(color: Int) {
        itemTitle.setTextColor(color)
    }

    private fun setText(typedArray: TypedArray?) {
        itemTitle.text = typedArray?.getString(R.styleable.CardFragmentButton_card_fragment_button_title)
    }

    /**
     * Takes a string resource id. The TypedArray overload of the same name is private and used
     * only in init.
     */
    fun setText(resource: Int) {
        itemTitle.setText(resource)
    }

    /**
     * Registered on the inner root, the same view that setEnabled toggles.
     */
    fun registerOnClickListener(onClickListener: OnClickListener) {
        root.setOnClickListener(onClickListener)
    }
}
