/*
 * Binds the fragment_my_hall layout, rooted at a NestedScrollView, to typed fields, two of which
 * are nested bindings for included layouts. bind looks up each view by id in order. For
 * contact_form_layout and other_halls_layout it finds the included root and wraps it at once with
 * ContactFormBinding.bind or OtherHallsBinding.bind, storing that binding rather than the raw
 * view. myHallScroll is the root itself, and the first missing id stops the search and throws a
 * NullPointerException naming it.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentMyHallBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the nested binding for the included contact form, so its views are reached through this
   * object rather than by looking them up again.
   */
  @NonNull
  public final ContactFormBinding contactFormLayout;

  @NonNull
  public final TextView hallNameHeader;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView myHallAddress;

  @NonNull
  public final ImageView myHallEdit;

  @NonNull
  public final ImageView myHallMap;

  @NonNull
  public final TextView myHallName;

  @NonNull
  public final TextView myHallNavigate;

  @NonNull
  public final TextView myHallOpeningHours;

  @NonNull
  public final RecyclerView myHallPhoneNumbers;

  @NonNull
  public final TextView myHallPhoneNumbersTitle;

  /**
   * The same object as rootView, so it is also what getRoot returns.
   */
  @NonNull
  public final NestedScrollView myHallScroll;

  @NonNull
  public final OtherHallsBinding otherHallsLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only caller and every reference, including both nested bindings, was
   * found first.
   */
  private FragmentMyHallBinding(@NonNull NestedScrollView rootView,
      @NonNull ContactFormBinding contactFormLayout, @NonNull TextView hallNameHeader,
      @NonNull ImageView imageView2, @NonNull TextView myHallAddress, @NonNull ImageView myHallEdit,
      @NonNull ImageView myHallMap, @NonNull TextView myHallName, @NonNull TextView myHallNavigate,
      @NonNull TextView myHallOpeningHours, @NonNull RecyclerView myHallPhoneNumbers,
      @NonNull TextView myHallPhoneNumbersTitle, @NonNull NestedScrollView myHallScroll,
      @NonNull OtherHallsBinding otherHallsLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.contactFormLayout = contactFormLayout;
    this.hallNameHeader = hallNameHeader;
    this.imageView2 = imageView2;
    this.myHallAddress = myHallAddress;
    this.myHallEdit = myHallEdit;
    this.myHallMap = myHallMap;
    this.myHallName = myHallName;
    this.myHallNavigate = myHallNavigate;
    this.myHallOpeningHours = myHallOpeningHours;
    this.myHallPhoneNumbers = myHallPhoneNumbers;
    this.myHallPhoneNumbersTitle = myHallPhoneNumbersTitle;
    this.myHallScroll = myHallScroll;
    this.otherHallsLayout = otherHallsLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind; with attachment it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_my_hall, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if my_hall_map is missing, id stays R.id.my_hall_map, and every lookup after
    // it, including the other_halls_layout nested binding, never runs.
    missingId: {
      id = R.id.contact_form_layout;
      // Found as a plain View because it is only the root of the included layout; its typed
      // children come from the nested bind that follows.
      View contactFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactFormLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown inside ContactFormBinding.bind
      // propagates from here, ahead of the checks on later views.
      ContactFormBinding binding_contactFormLayout = ContactFormBinding.bind(contactFormLayout);

      id = R.id.hall_name_header;
      TextView hallNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (hallNameHeader == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.my_hall_address;
      TextView myHallAddress = ViewBindings.findChildViewById(rootView, id);
      if (myHallAddress == null) {
        break missingId;
      }

      id = R.id.my_hall_edit;
      ImageView myHallEdit = ViewBindings.findChildViewById(rootView, id);
      if (myHallEdit == null) {
        break missingId;
      }

      id = R.id.my_hall_map;
      ImageView myHallMap = ViewBindings.findChildViewById(rootView, id);
      if (myHallMap == null) {
        break missingId;
      }

      id = R.id.my_hall_name;
      TextView myHallName = ViewBindings.findChildViewById(rootView, id);
      if (myHallName == null) {
        break missingId;
      }

      id = R.id.my_hall_navigate;
      TextView myHallNavigate = ViewBindings.findChildViewById(rootView, id);
      if (myHallNavigate == null) {
        break missingId;
      }

      id = R.id.my_hall_opening_hours;
      TextView myHallOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (myHallOpeningHours == null) {
        break missingId;
      }

      id = R.id.my_hall_phone_numbers;
      RecyclerView myHallPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (myHallPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.my_hall_phone_numbers_title;
      TextView myHallPhoneNumbersTitle = ViewBindings.findChildViewById(rootView, id);
      if (myHallPhoneNumbersTitle == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, since findChildViewById searches only below the
      // root. No null check is needed, but a root of another type throws ClassCastException here.
      NestedScrollView myHallScroll = (NestedScrollView) rootView;

      id = R.id.other_halls_layout;
      View otherHallsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherHallsLayout == null) {
        break missingId;
      }
      // Same pattern as the contact form: the included root is wrapped in its own binding, and
      // only that binding reaches the constructor.
      OtherHallsBinding binding_otherHallsLayout = OtherHallsBinding.bind(otherHallsLayout);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both nested bindings are passed instead of the views found for them; the root cast repeats
      // the one already done for myHallScroll and so cannot fail here.
      return new FragmentMyHallBinding((NestedScrollView) rootView, binding_contactFormLayout,
          hallNameHeader, imageView2, myHallAddress, myHallEdit, myHallMap, myHallName,
          myHallNavigate, myHallOpeningHours, myHallPhoneNumbers, myHallPhoneNumbersTitle,
          myHallScroll, binding_otherHallsLayout, textView);
    }
    // Runs only after a break; getResourceName resolves the failed id to a package:type/entry
    // string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
