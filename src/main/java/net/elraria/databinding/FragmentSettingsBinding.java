/*
 * Holds typed references to the settings screen's views: a set of settings rows, the app version
 * text, the profi group and rows, and a switch. Construction runs inflate, then bind, then the
 * private constructor. bind checks that each of the twelve looked-up children exists and throws on
 * the first that does not, so no instance is returned with a null field. The root is a
 * NestedScrollView and is exposed twice, through getRoot and through the scroll field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;
import net.elraria.views.SelgrosSwitch;
import net.elraria.views.SettingsItem;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SettingsItem accountItem;

  @NonNull
  public final TextView appVersionTv;

  @NonNull
  public final SettingsItem changePasswordItem;

  @NonNull
  public final SettingsItem countryItem;

  @NonNull
  public final SettingsItem deleteAccountItem;

  @NonNull
  public final SettingsItem notificationPreferencesItem;

  @NonNull
  public final SettingsItem profiBrand;

  @NonNull
  public final SettingsItem profiConcession;

  @NonNull
  public final LinearLayoutCompat profiGroup;

  @NonNull
  public final SettingsItem profiReto;

  @NonNull
  public final SettingsItem rulesPreferencesItem;

  /**
   * Not looked up as a child: bind fills it with the root itself, cast to NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * findChildViewById is generic, so the view under vat_switch is cast to this switch type on
   * assignment; any other class there fails with ClassCastException instead of a missing-view
   * message.
   */
  @NonNull
  public final SelgrosSwitch vatSwitch;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SettingsItem accountItem, @NonNull TextView appVersionTv,
      @NonNull SettingsItem changePasswordItem, @NonNull SettingsItem countryItem,
      @NonNull SettingsItem deleteAccountItem, @NonNull SettingsItem notificationPreferencesItem,
      @NonNull SettingsItem profiBrand, @NonNull SettingsItem profiConcession,
      @NonNull LinearLayoutCompat profiGroup, @NonNull SettingsItem profiReto,
      @NonNull SettingsItem rulesPreferencesItem, @NonNull NestedScrollView scroll,
      @NonNull SelgrosSwitch vatSwitch) {
    this.rootView = rootView;
    this.accountItem = accountItem;
    this.appVersionTv = appVersionTv;
    this.changePasswordItem = changePasswordItem;
    this.countryItem = countryItem;
    this.deleteAccountItem = deleteAccountItem;
    this.notificationPreferencesItem = notificationPreferencesItem;
    this.profiBrand = profiBrand;
    this.profiConcession = profiConcession;
    this.profiGroup = profiGroup;
    this.profiReto = profiReto;
    this.rulesPreferencesItem = rulesPreferencesItem;
    this.scroll = scroll;
    this.vatSwitch = vatSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is built with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater; a given parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and reaches the throw, with id set to the lookup that failed.
    missingId: {
      id = R.id.account_item;
      SettingsItem accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.app_version_tv;
      TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.change_password_item;
      SettingsItem changePasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordItem == null) {
        break missingId;
      }

      id = R.id.country_item;
      SettingsItem countryItem = ViewBindings.findChildViewById(rootView, id);
      if (countryItem == null) {
        break missingId;
      }

      id = R.id.delete_account_item;
      SettingsItem deleteAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountItem == null) {
        break missingId;
      }

      id = R.id.notification_preferences_item;
      SettingsItem notificationPreferencesItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferencesItem == null) {
        break missingId;
      }

      id = R.id.profi_brand;
      SettingsItem profiBrand = ViewBindings.findChildViewById(rootView, id);
      if (profiBrand == null) {
        break missingId;
      }

      id = R.id.profi_concession;
      SettingsItem profiConcession = ViewBindings.findChildViewById(rootView, id);
      if (profiConcession == null) {
        break missingId;
      }

      id = R.id.profi_group;
      LinearLayoutCompat profiGroup = ViewBindings.findChildViewById(rootView, id);
      if (profiGroup == null) {
        break missingId;
      }

      id = R.id.profi_reto;
      SettingsItem profiReto = ViewBindings.findChildViewById(rootView, id);
      if (profiReto == null) {
        break missingId;
      }

      id = R.id.rules_preferences_item;
      SettingsItem rulesPreferencesItem = ViewBindings.findChildViewById(rootView, id);
      if (rulesPreferencesItem == null) {
        break missingId;
      }

      // The root is cast here, between the rules_preferences_item and vat_switch lookups, so a
      // root that is not a NestedScrollView throws ClassCastException before vat_switch is ever
      // checked.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.vat_switch;
      SelgrosSwitch vatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vatSwitch == null) {
        break missingId;
      }

      // rootView is cast again for the root argument; both casts give the same object, so
      // getRoot() and scroll are equal references.
      return new FragmentSettingsBinding((NestedScrollView) rootView, accountItem, appVersionTv,
          changePasswordItem, countryItem, deleteAccountItem, notificationPreferencesItem,
          profiBrand, profiConcession, profiGroup, profiReto, rulesPreferencesItem, scroll,
          vatSwitch);
    }
    // For example, if only vat_switch is missing, eleven lookups pass, id is left at vat_switch,
    // and the message ends in the resource name package:id/vat_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
