/*
 * Shows the stored notifications as a vertical list, feeding the view model's notification
 * LiveData into the list adapter. onViewCreated attaches the lazily built adapter to the
 * RecyclerView before setupUI starts observing, so every emission finds the list ready. Each
 * non-null emission marks the ids as saved, wraps each entity in a NotificationItem for the
 * adapter, and switches to the empty view when the list is empty. Adapter callbacks route back
 * here: redirects go to the redirect helper, item taps open a details dialog, and expanding an
 * item scrolls the list to it.
 */
package net.elraria.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import net.elraria.databinding.FragmentNotificationsBinding
import net.elraria.extensions.gone
import net.elraria.extensions.isNullOrEmpty
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.models.dto.notifications.NotificationItem
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.main.MainActivity
import net.elraria.utils.NotificationRedirectUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseFragment() {

    /**
     * Resolved through Koin and scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel: NotificationsViewModel by viewModel()

    // The adapter's leading data parameter keeps its default value
    private val adapter: NotificationsAdapter by lazy {
        // Built on first access in setupAdapter and then kept for the fragment's lifetime, so a
        // recreated view reuses the same adapter and its data.
        NotificationsAdapter(
            onRedirectClick = { redirect -> goToRedirectPage(redirect) },
            onNotificationItemClicked = { title, description, imageUrl, redirect -> onNotificationItemClicked(title, description, imageUrl, redirect) },
            onExpandableItemClicked = { onExpandableItemClicked(it) }
        )
    }

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, so it may only be used after
     * onCreateView has stored the binding.
     */
    private val binding get() = _binding!!

    override fun shouldBeRemovedOnBackPress() = true
    /**
     * attachToRoot is false because the fragment manager attaches the returned root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentNotificationsBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached and the content group shown before setupUI observes,
        // because the first emission can arrive right away.
        setupAdapter()
        setupUI()
    }

    private fun setupUI() {
        showBackButton()
        (activity as? MainActivity)?.setElevation()
        (activity as? BaseActivity)?.setContainsNewIds(false)

        // Observed with the fragment as owner, so updates arrive only while it is at least
        // started; null emissions are ignored.
        viewModel.getNotificationsLiveData().observe(this, { notifications ->
            if (notifications != null) {
                // saveIds runs on every emission, empty lists included, before the adapter
                // receives the wrapped items.
                notifications.let { viewModel.saveIds(); adapter.updateData(notifications.map { NotificationItem(it) }) }

                // notifications is non-null here, so this is an emptiness check; the empty list
                // has already reached the adapter and only the visible group changes.
                if (notifications.isNullOrEmpty()) {
                    showEmptyListView()
                }
            }
        })
    }

    private fun showEmptyListView() {
        binding.contentGroup.gone()
        binding.emptyDataView.visible()
    }

    private fun setupAdapter() {
        binding.notificationsRv.apply {
            binding.contentGroup.visible()
            setItemsSeparator()
            layoutManager = LinearLayoutManager(activity)
            adapter = this@NotificationsFragment.adapter
        }
    }

    private fun goToRedirectPage(redirect: String) {
        // The host must be a MainActivity, because the unchecked cast throws ClassCastException
        // otherwise; the user status LiveData is passed along for the redirect helper.
        NotificationRedirectUtils.loadFragmentByTag(redirect, activity as MainActivity, viewModel.getObservableUserStatus(), context)
    }

    override fun onResume() {
        super.onResume()

        // Repeats the call from setupUI so the back button comes back when the fragment returns to
        // the foreground.
        showBackButton()
    }

    override fun onRestored() {
        super.onRestored()

        // Re-runs the toolbar setup and the LiveData observation when the fragment is restored.
        setupUI()
    }

    private fun onNotificationItemClicked(title: String, description: String, imageUrl: String, redirect: String) {
        // Shown under a fixed tag, with all four item fields passed on to the dialog.
        fragmentSetter.setDialogFragment(
            NotificationsDetailsDialogFragment.newInstance(
                title, description, imageUrl, redirect
            ), "NotificationsDetailsDialogFragment"
        )
    }

    private fun onExpandableItemClicked(position: Int) {
        // Scrolls so that the item the adapter reports as expanded comes into view.
        binding.notificationsRv.smoothScrollToPosition(position)
    }

    companion object {
        fun newInstance() = NotificationsFragment()
    }
}
