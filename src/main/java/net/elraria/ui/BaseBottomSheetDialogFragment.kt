/*
 * Base class for bottom sheets. Its host must implement FragmentSetter, or attaching fails. It
 * owns a CompositeDisposable that is cleared in onDestroy. It passes connection callbacks, back
 * button, keyboard and notification icon calls to the host. The calls that go through safe casts
 * to BaseActivity do nothing when the host is of another type.
 */
package net.elraria.ui

import android.content.Context
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.disposables.CompositeDisposable

import net.elraria.FragmentSetter
import net.elraria.extensions.hideSoftKeyboard
import net.elraria.extensions.showSoftKeyboard
import net.elraria.views.listeners.OnConnectionChangeListener

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Subclasses add their subscriptions here. clear disposes them but leaves the container
     * usable.
     */
    val fragmentDisposables = CompositeDisposable()
    protected lateinit var fragmentSetter: FragmentSetter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a FragmentSetter, a ClassCastException is thrown during attach.
        if (context is FragmentSetter) {
            fragmentSetter = context
        } else throw ClassCastException("$context must implement FragmentSetter")
    }

    fun assembleConnectionListener(listener: OnConnectionChangeListener) {
        (context as? BaseActivity)?.setConnectionCallback(listener)
    }

    /**
     * Passing null removes whatever listener was set on the host activity.
     */
    fun disassembleConnectionListener() {
        (context as? BaseActivity)?.setConnectionCallback(null)
    }

    override fun onDestroy() {
        fragmentDisposables.clear()
        super.onDestroy()
    }

    protected fun showBackButton() {
        (activity as? BaseActivity)?.showBackButton()
    }

    protected fun hideBackButton() {
        (activity as? BaseActivity)?.hideBackButton()
    }

    fun hideSoftKeyboard() {
        activity?.hideSoftKeyboard()
    }

    fun showSoftKeyboard() {
        activity?.showSoftKeyboard()
    }

    /**
     * Subclasses that override this should call super to keep the icon hidden.
     */
    open fun onRestored() {
        (activity as? BaseActivity)?.hideNotificationIcon()
    }
}
