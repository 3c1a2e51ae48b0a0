/*
 * A bottom navigation bar tab that inflates an icon-and-title layout, fills it from XML attributes
 * and draws one of three looks: accent, selected or unselected. The constructor runs init, which
 * reads the attributes, prepares two ConstraintSet copies of the layout and calls
 * applyVisualState. Later, updateItemView switches the selection and reapplies the look.
 * applyVisualState routes to applyAccentLook or applyStandardLook, which share the root view, the
 * colour fields and the constraint sets. The selected set differs only by a top margin on the
 * icon, so selection moves the icon within the tab.
 */
package net.elraria.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import net.elraria.views.databinding.BottomNavigationBarItemBinding
import timber.log.Timber

class BottomNavigationBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Current selection. It is changed only by the item_is_selected attribute and by
     * updateItemView.
     */
    var isItemSelected = false

    /**
     * Set once from item_is_accent. While true, the item keeps the raised accent look and
     * updateItemView ignores selection.
     */
    var isAccentStyle = false

    private lateinit var itemTitle: TextView

    private lateinit var itemImage: ImageView

    private lateinit var binding: BottomNavigationBarItemBinding

    private val unselectedConstraintSet = ConstraintSet()

    private val selectedConstraintSet = ConstraintSet()

    private val iconTransition = ChangeBounds()

    /**
     * 2.5dp in whole pixels, truncated: at density 2.0 this is 5px, and at 1.5 it is 3.75, kept as
     * 3.
     */
    private val selectedImageMargin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2.5f, resources.displayMetrics
    ).toInt()

    private val selectedColor = ResourcesCompat.getColor(context.resources, R.color.colorSecondary, null)

    private val unselectedColor = ResourcesCompat.getColor(context.resources, R.color.mediumGray, null)

    private val blackColor = ResourcesCompat.getColor(context.resources, R.color.colorBlack, null)

    private val whiteColor = ResourcesCompat.getColor(context.resources, android.R.color.white, null)

    init {
        init(context, attrs)
    }

    /**
     * Performs component's initial configuration.
     * @param context Context the view is created in
     * @param attrs Attributes provided from layout view declaration.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

        // Attaching to this view makes the layout's views its children, so binding ids resolve
        // inside the item.
        binding = BottomNavigationBarItemBinding.inflate(LayoutInflater.from(context), this, true)

        itemImage = binding.bottomNavigationBarItemIcon

        itemTitle = binding.bottomNavigationBarItemText

        // Without XML attributes only the inflated layout is set up, and the constraint sets,
        // transition duration and initial look below are skipped.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationBarItem)

        unselectedConstraintSet.clone(context, R.layout.bottom_navigation_bar_item)

        selectedConstraintSet.clone(context, R.layout.bottom_navigation_bar_item)

        // The selected variant pins the icon top to the parent top with the 2.5dp margin, while
        // the unselected clone keeps the layout's own constraints.
        selectedConstraintSet.connect(
            itemImage.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            selectedImageMargin
        )

        iconTransition.duration = ANIMATION_DURATION

        // Both flags must be read before applyVisualState, which picks the look from them.
        try {
            isAccentStyle = typedArray.getBoolean(R.styleable.BottomNavigationBarItem_item_is_accent, false)

            isItemSelected = typedArray.getBoolean(R.styleable.BottomNavigationBarItem_item_is_selected, false)

            setIcon(typedArray)

            setTitle(typedArray)

            applyVisualState()

        } catch (e: Exception) {
            // Any failure while reading attributes is logged rather than thrown, and the finally
            // block recycles the TypedArray either way.
            Timber.e(e)
        } finally {
            typedArray.recycle()
        }
    }

    private fun setIcon(typedArray: TypedArray?) {

        itemImage.setImageDrawable(typedArray?.getDrawable(R.styleable.BottomNavigationBarItem_item_icon))
    }

    private fun setTitle(typedArray: TypedArray?) {
        itemTitle.text = typedArray?.getString(R.styleable.BottomNavigationBarItem_item_title)
    }

    /**
     * Does nothing for accent items or when the state is unchanged, so the look and transition are
     * reapplied only on a real switch.
     */
    fun updateItemView(isSelected: Boolean) {
        if (!isAccentStyle && isSelected != isItemSelected) {
            isItemSelected = isSelected
            applyVisualState()
        }
    }

    private fun applyVisualState() {

        if (isAccentStyle) {
            applyAccentLook()
        } else {
            applyStandardLook()
        }
    }

    private fun applyAccentLook() {
        val root = binding.bottomNavigationBarItemRoot
        root.background = ResourcesCompat.getDrawable(root.resources, R.drawable.bg_bottom_nav_accent, null)

        // The tab grows by 16dp and is shifted up by that plus 4dp. At density 2.0 the height
        // grows by 32px and translationY is -8 - 32 = -40px, so the extra height rises above the
        // bar.
        val accentRaise = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            root.resources.displayMetrics
        ).toInt()

        val baseHeight = root.resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_height)
        val newHeight = baseHeight + accentRaise

        val translation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -4f,
            root.resources.displayMetrics
        ) - accentRaise

        // padding for icon/text inside the raised pill
        val verticalPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            root.resources.displayMetrics
        ).toInt()

        root.layoutParams.height = newHeight
        root.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            root.resources.displayMetrics
        )

        root.translationY = translation
        root.setPadding(0, verticalPadding, 0, verticalPadding)
        root.requestLayout()

        // Accent items use white for both icon and text, whatever the selection.
        itemImage.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)

        itemTitle.setTextColor(whiteColor)

        // Uses the unselected constraints, so the icon gets no selected top margin.
        unselectedConstraintSet.applyTo(binding.bottomNavigationBarItemRoot)
    }

    private fun applyStandardLook() {
        val root = binding.bottomNavigationBarItemRoot

        // Undoes every accent change in turn: background, elevation, shift, padding and height,
        // which goes back to the bar height.
        root.background = null

        root.elevation = 0f

        root.translationY = 0f

        root.setPadding(0, 0, 0, 0)

        root.layoutParams.height = root.resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_height)

        root.requestLayout()

        // Selected tabs tint icon and text with colorSecondary and use the icon margin. Unselected
        // ones use a gray icon and black text.
        if (isItemSelected) {
            itemImage.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)

            itemTitle.setTextColor(selectedColor)

            selectedConstraintSet.applyTo(binding.bottomNavigationBarItemRoot)
        } else {
            itemImage.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)

            itemTitle.setTextColor(blackColor)

            unselectedConstraintSet.applyTo(binding.bottomNavigationBarItemRoot)
        }

        // Starts a ChangeBounds transition on the root, using the 200 ms duration set in init.
        TransitionManager.beginDelayedTransition(binding.bottomNavigationBarItemRoot, iconTransition)
    }

    /**
     * The listener goes on the whole item view, not only the inner root.
     */
    fun registerOnClickListener(onClickListener: OnClickListener) {
        setOnClickListener(onClickListener)
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
    }
}
