// Stand-in for SuperBottomSheet's SuperBottomSheetFragment: a material bottom sheet whose top corners use getCornerRadius().
package com.andrefrsousa.superbottomsheet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

open class SuperBottomSheetFragment : BottomSheetDialogFragment() {

    /** Radius in pixels of the sheet's two top corners; 16dp unless overridden. */
    open fun getCornerRadius(): Float = 16f * resources.displayMetrics.density

    override fun onStart() {
        super.onStart()
        // The sheet is the ancestor of this fragment's view that carries the BottomSheetBehavior.
        val sheet = generateSequence(view) { it.parent as? View }
            .firstOrNull { (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*> }
            ?: return
        // The behavior puts its own background on the sheet at the first layout, so wait for it.
        if (sheet.isLaidOut) roundTopCorners(sheet) else sheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                v.removeOnLayoutChangeListener(this)
                roundTopCorners(v)
            }
        })
    }

    private fun roundTopCorners(sheet: View) {
        val radius = getCornerRadius()
        val fill = when (val old = sheet.background) {
            is MaterialShapeDrawable -> old.fillColor
            is ColorDrawable -> ColorStateList.valueOf(old.color)
            else -> null
        } ?: ColorStateList.valueOf(Color.WHITE)
        val shape = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, radius)
            .setTopRightCorner(CornerFamily.ROUNDED, radius)
            .build()
        sheet.background = MaterialShapeDrawable(shape).apply {
            fillColor = fill
            elevation = ViewCompat.getElevation(sheet)
        }
    }
}
