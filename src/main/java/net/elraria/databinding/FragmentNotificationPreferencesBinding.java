/*
 * Gives access to the single required child of the fragment_notification_preferences layout, a
 * MaterialButton, under a LinearLayout root. inflate creates the view tree and hands its root to
 * bind, which checks that the button exists and casts the root before building the holder.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_notification_preferences} layout.
 */
public final class FragmentNotificationPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton systemSettingsButton;

  private FragmentNotificationPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton systemSettingsButton) {
    this.rootView = rootView;
    this.systemSettingsButton = systemSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to create layout parameters from, so the
    // root's layout_ attributes are dropped. Use the three-argument form when those attributes
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.system_settings_button;
      MaterialButton systemSettingsButton = ViewBindings.findChildViewById(rootView, id);
      // A missing button leaves the block with id still set to system_settings_button, and the
      // code after the block turns that ID into the error message.
      if (systemSettingsButton == null) {
        break missingId;
      }

      return new FragmentNotificationPreferencesBinding((LinearLayout) rootView,
          systemSettingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
