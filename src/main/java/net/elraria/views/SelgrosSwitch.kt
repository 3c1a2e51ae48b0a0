/*
 * A two-option toggle built from two text buttons, where the active one is styled white on the
 * active background. Initial texts and the starting side come from XML attributes. Later, callers
 * change the side through the public setters or triggerButton, or the user taps a button. Every
 * path ends in setActiveButton(Int), which stores the id in currentActive and restyles both
 * buttons. The click callbacks are fields read at click time, so they can be registered before or
 * after inflation.
 */
package net.elraria.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.elraria.views.databinding.SelgrosSwitchBinding
import timber.log.Timber

class SelgrosSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: SelgrosSwitchBinding
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView

    /**
     * Starts at -1, which matches neither LEFT nor RIGHT, so the first selection always applies
     * styling. It stays -1 when the view is built without attributes and nothing selects a side.
     */
    private var currentActive: Int = -1
    private var leftClickListener: OnClickListener? = null
    private var rightClickListener: OnClickListener? = null

    init {
        init(context, attrs)
    }

    /**
     * true selects LEFT and false selects RIGHT. No click listener is called.
     */
    fun setActiveButtonForVat(showVat: Boolean) {
        return if (showVat) {
            setLeftActiveButton()
        } else {
            setRightActiveButton()
        }
    }

    fun setLeftActiveButton() {
        return setActiveButton(ActiveButtonId.LEFT)
    }

    fun setRightActiveButton() {
        return setActiveButton(ActiveButtonId.RIGHT)
    }

    /**
     * The state switches before the listener runs, the reverse of a real tap, so the listener
     * already sees the new getActiveButton value.
     */
    fun triggerButton(triggerLeft: Boolean) {
        if (triggerLeft) {
            setActiveButton(ActiveButtonId.LEFT)
            leftClickListener?.onClick(leftButton)
        } else {
            setActiveButton(ActiveButtonId.RIGHT)
            rightClickListener?.onClick(rightButton)
        }
    }

    fun getActiveButton() = currentActive

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = SelgrosSwitchBinding.inflate(LayoutInflater.from(context), this, true)
        leftButton = binding.leftButton
        rightButton = binding.rightButton

        // Without attributes, no side is styled active, but taps still work.
        if (attrs == null) {
            setListeners()
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelgrosSwitch)

        try {
            setButtonTexts(typedArray)
            setActiveButton(typedArray)
            setListeners()
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            typedArray.recycle()
        }
    }

    private fun setActiveButton(typedArray: TypedArray) {
        val activeBtn =
            typedArray.getInt(R.styleable.SelgrosSwitch_which_active, ActiveButtonId.LEFT)
        setActiveButton(activeBtn)
    }

    /**
     * The listener runs before the state changes, so inside it getActiveButton still returns the
     * previous side.
     */
    private fun setListeners() {
        rightButton.setOnClickListener {
            rightClickListener?.onClick(it)
            setActiveButton(ActiveButtonId.RIGHT)
        }

        leftButton.setOnClickListener {
            leftClickListener?.onClick(it)
            setActiveButton(ActiveButtonId.LEFT)
        }
    }

    private fun setButtonTexts(typedArray: TypedArray) {
        leftButton.text = typedArray.getString(R.styleable.SelgrosSwitch_left_button_text)
        rightButton.text = typedArray.getString(R.styleable.SelgrosSwitch_right_button_text)
    }

    private fun makeAsActive(view: TextView) {
        view.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        view.background =
            ContextCompat.getDrawable(context, R.drawable.selgros_switch_background_active)
    }

    private fun makeAsInactive(view: TextView) {
        view.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
        view.background =
            ContextCompat.getDrawable(context, R.drawable.selgros_switch_background_not_active)
    }

    private fun setActiveButton(buttonId: Int) {
        // A repeat selection of the same side returns here without restyling, for example tapping
        // the left button while it is already active.
        if (currentActive == buttonId) return
        currentActive = buttonId
        // An id other than LEFT or RIGHT is still stored, but it matches no branch, so neither
        // button is restyled.
        when (buttonId) {
            ActiveButtonId.LEFT -> {
                makeAsActive(leftButton)
                makeAsInactive(rightButton)
            }

            ActiveButtonId.RIGHT -> {
                makeAsActive(rightButton)
                makeAsInactive(leftButton)
            }
        }
    }

    fun registerOnSwitchClickListeners(
        leftClickListener: OnClickListener,
        rightClickListener: OnClickListener
    ) {
        this.leftClickListener = leftClickListener
        this.rightClickListener = rightClickListener
    }

    companion object ActiveButtonId {
        const val LEFT = 0
        const val RIGHT = 1
    }
}
