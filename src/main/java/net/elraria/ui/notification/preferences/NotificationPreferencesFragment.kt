/*
 * Shows the notification preferences screen. The view is inflated through a view binding, and a
 * button opens the system notification settings. Each time the screen resumes, it asks its view
 * model to record whether notifications are enabled and then to send registration data to the
 * server.
 */
package net.elraria.ui.notification.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentNotificationPreferencesBinding
import net.elraria.ui.BaseFragment
import net.elraria.utils.NotificationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationPreferencesFragment : BaseFragment() {

    private val viewModel: NotificationPreferencesFragmentViewModel by viewModel()
    private var _binding: FragmentNotificationPreferencesBinding? = null


    /**
     * Non-null view of _binding; reading it before onCreateView assigns the binding throws.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = NotificationPreferencesFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.systemSettingsButton.setOnClickListener {
            NotificationUtils.openSystemNotificationPreferences(activity)
        }
    }

    /**
     * Resume also runs when the user comes back from the system settings opened by the button, so
     * any change made there is recorded and sent right away.
     */
    override fun onResume() {
        super.onResume()
        viewModel.storeFirebaseAnalysisNotificationsEnabled()
        viewModel.sendFirebaseAnalysisDataToServer()
    }
}
