/*
 * Base class for screen fragments. On attach it requires a FragmentSetter host and, when nested in
 * PromotionListFragment, keeps the parent as sortIconListener. It clears its subscriptions in
 * onDestroy and hides the host's notification icon on resume and restore. Hide and show changes
 * become onHidden and onRestored calls, gated by two overridable flags. It also wires form field
 * validation and scrolls to fields with errors.
 */
package net.elraria.ui

import android.content.Context
import android.view.View
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.paginate.Paginate

import io.reactivex.disposables.CompositeDisposable

import net.elraria.FragmentSetter
import net.elraria.extensions.hideSoftKeyboard
import net.elraria.extensions.showSoftKeyboard
import net.elraria.ui.offers.promotion.PromotionListFragment
import net.elraria.ui.offers.promotion.listeners.PromotionFragmentWithParentInteractor
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils
import net.elraria.views.listeners.OnConnectionChangeListener

@Suppress("EmptyMethod")
abstract class BaseFragment : Fragment() {

    val fragmentDisposables = CompositeDisposable()
    var paginate: Paginate? = null
    lateinit var fragmentSetter: FragmentSetter
        protected set
    var loading = false
    /**
     * Only set when the parent is a PromotionListFragment; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortIconListener: PromotionFragmentWithParentInteractor

    /**
     * Final so subclasses cannot skip the host check or the sortIconListener setup.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentSetter) fragmentSetter = context
        else throw ClassCastException("$activity must implement FragmentSetter")
        if (parentFragment is PromotionListFragment) {
            // Cast from the nullable parentFragment getter; it throws ClassCastException if the
            // parent does not implement the interface.
            sortIconListener = parentFragment as PromotionFragmentWithParentInteractor
        }
    }

    fun assembleConnectionListener(listener: OnConnectionChangeListener) {
        (context as? BaseActivity)?.setConnectionCallback(listener)
    }

    fun disassembleConnectionListener() {
        (context as? BaseActivity)?.setConnectionCallback(null)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.hideNotificationIcon()
    }

    open fun onRestored() {
        (activity as? BaseActivity)?.hideNotificationIcon()
    }

    override fun onDestroy() {
        fragmentDisposables.clear()
        super.onDestroy()
    }

    /**
     * Unlike the safe-cast helpers, this cast throws when the host is not a BaseActivity.
     */
    protected fun showBackButton() {
        (activity as BaseActivity).showBackButton()
    }

    protected fun hideBackButton() {
        (activity as BaseActivity).hideBackButton()
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        // The hide or show change is ignored only when the fragment is removed on back press and
        // explicit restore is not allowed. With the defaults, false and false, it goes through.
        if (!shouldAllowOnExplicitRestore() && shouldBeRemovedOnBackPress()) {
            return
        }
        super.onHiddenChanged(hidden)
        if (hidden) onHidden()
        else onRestored()
    }

    protected fun scrollToTopOfErrorPosition(rootView: ScrollView, view: View) {
        scrollToTopOfErrorPosition(rootView, view.top)
    }

    /**
     * Posting queues the scroll on the view's message queue so it runs after pending work such as
     * layout. The x position stays at 0.
     */
    protected fun scrollToTopOfErrorPosition(rootView: ScrollView, top: Int) {
        rootView.post { rootView.smoothScrollTo(0, top) }
    }

    /**
     * Each field gets its own focus listener, set up with that field's length, type and mandatory
     * rules and with the scroll view used to reach it.
     */
    protected fun setFieldsListeners(fieldList: List<FieldForm>, rootView: ScrollView) {
        for (item: FieldForm in fieldList) {
            FormValidationUtils.setFocusListener(
                    item.editText,
                    item.inputLayout,
                    context,
                    item.minLength,
                    item.maxLength,
                    item.isPhoneNr,
                    item.isMandatory,
                    item.initDisplayLengthHint,
                    item.isPostCode,
                    item.isEmail,
                    item.postCodeValidation,
                    rootView,
                    item.correlationWithForm
            )
        }
    }

    fun hideSoftKeyboard() {
        activity?.hideSoftKeyboard()
    }

    fun showSoftKeyboard() {
        activity?.showSoftKeyboard()
    }

    /**
     * The default false means this fragment does not claim back presses.
     */
    open fun isBackPressedHandled() = false

    open fun onConnectionChanged(isConnected: Boolean) {
    }

    open fun onHidden() = Unit

    /**
     * Overriding this to return true lets hide and show changes through even for fragments removed
     * on back press.
     */
    open fun shouldAllowOnExplicitRestore() = false

    open fun shouldBeRemovedOnBackPress() = false
}
