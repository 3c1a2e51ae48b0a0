package net.elraria.ui.notification.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentNotificationPreferencesBinding
import net.elraria.ui.BaseDialogFragment
import net.elraria.utils.NotificationUtils

/**
 * The notification preferences screen as a dialog. Home shows it after an app update when the
 * notification permission was refused, so the user can turn notifications on in the system
 * settings.
 */
class NotificationPreferencesDialogFragment : BaseDialogFragment() {

    private var _binding: FragmentNotificationPreferencesBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = NotificationPreferencesDialogFragment()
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
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
