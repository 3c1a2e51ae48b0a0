/*
 * Wraps FragmentManager transactions so callers can show, remove or check fragments by tag. Each
 * tag shown through showFragment is passed to the registered listeners. The listener list is
 * process-wide state on this object, so whoever registers must unregister with the same lambda
 * instance, because removal compares by equality. showFragment reuses a fragment already
 * registered under the tag instead of adding a new one. showDialogFragment clears any old dialog
 * with the tag before showing the new one.
 */
package net.elraria.utils

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import net.elraria.utils.fcm.Analytics

/**
 * This class will contain methods that could eventually be used by other fragment
 */
object FragmentUtils {

    /**
     * A plain mutable list with no locking, shared by every caller of this object.
     */
    private val onFragmentShowListeners = mutableListOf<(String) -> Unit>()


    fun addOnFragmentShowListener(onShow: (String) -> Unit){
        onFragmentShowListeners.add(onShow)
    }

    fun removeOnFragmentShowListener(onShow: (String) -> Unit){
        onFragmentShowListeners.remove(onShow)
    }

    private fun notifyListeners(fragmentTag: String){
        // Called from showFragment before its transaction is committed, so listeners receive the
        // tag before the fragment is on screen.
        onFragmentShowListeners.forEach { it.invoke(fragmentTag) }
    }

    /**
     * Handy dandy little method to show a fragment with a transaction.
     * Automatically hides the other fragments as well, to avoid overlapping.
     * If you need to have 2 visible fragment with a different transaction for them, consider not
     * using this method, hideOtherFragments should suffice
     */
    fun showFragment(
        activity: Activity?,
        fragmentManager: FragmentManager,
        fragment: Fragment,
        tag: String,
        containerViewId: Int,
        allowStateLoss: Boolean = false,
        enterAnimation: Int = android.R.anim.fade_in,
        exitAnimation: Int = android.R.anim.fade_out,
        hideOtherFragments: Boolean = true
    ) {
        Analytics.sendScreenEvent(activity, tag)
        var fragmentTransaction = fragmentManager.beginTransaction()
        // Animations are skipped while the manager holds no fragments, so the first fragment
        // appears without a fade.
        if(fragmentManager.fragments.isNotEmpty()) {
            fragmentTransaction = fragmentTransaction.setCustomAnimations(enterAnimation, exitAnimation)
        }
        // When a fragment with this tag already exists, the fragment argument is ignored and the
        // existing instance is shown instead.
        if(fragmentManager.findFragmentByTag(tag) != null) {
            fragmentManager.fragments.forEach {
                if(it.tag == tag){
                    fragmentTransaction.show(it)
                } else {
                    if(hideOtherFragments) {
                        fragmentTransaction.hide(it)
                    }
                }
            }
        } else {
            if(hideOtherFragments){
                fragmentManager.fragments.forEach {
                    fragmentTransaction.hide(it)
                }
            }
            fragmentTransaction
                .add(containerViewId, fragment, tag)
        }
        notifyListeners(tag)
        // Calling commit after the manager has saved its state throws IllegalStateException, so in
        // that state only commitAllowingStateLoss is used, and only when the caller passes
        // allowStateLoss.
        if(fragmentManager.isStateSaved)
        {
            if(allowStateLoss){
                fragmentTransaction.commitAllowingStateLoss()
            }
        } else {
            fragmentTransaction.commit()
        }
    }

    fun removeFragment(
        fragmentManager: FragmentManager,
        tag: String,
        commitNow: Boolean = false
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Every fragment carrying the tag is removed; if none exists, the empty transaction is
        // still committed.
        if(fragmentManager.findFragmentByTag(tag) != null)
        {
            fragmentManager.fragments.forEach {
                if(it.tag == tag) { fragmentTransaction.remove(it)  }
            }
        }
        // commitNow runs the removal synchronously, so the fragment is gone when this returns,
        // while commit only schedules it.
        if(commitNow){
            fragmentTransaction.commitNow()
        } else {
            fragmentTransaction.commit()
        }
    }

    fun isFragmentVisible(fragmentManager: FragmentManager, tag: String): Boolean {
        val fragment = fragmentManager.findFragmentByTag(tag)
        return if(fragment != null) {
            // isVisible is true only when the fragment is added, not hidden, and its view is
            // attached and visible.
            fragment.isVisible
        } else {
            false
        }
    }

    fun showDialogFragment(manager: FragmentManager, dialogFragment: DialogFragment, tag: String){
        // The removal is committed before show commits its own transaction, and pending
        // transactions run in order, so the old dialog is removed before the new one is added.
        removeDialogIfPresent(manager, tag)
        dialogFragment.show(manager, tag)
    }

    private fun removeDialogIfPresent(manager: FragmentManager, tag: String){
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            manager
                .beginTransaction()
                .remove(fragment)
                .commit()
        }
    }
}
