/*
 * Binds the fragment_event_calendar layout to typed fields. inflate builds the view tree, then
 * bind finds each of the four required children by id and passes them to the private constructor.
 * If any child is absent, lookup stops at the first missing id and throws NullPointerException
 * naming that resource. Instances only hold the views found, and getRoot returns the FrameLayout
 * root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_event_calendar} layout.
 */
public final class FragmentEventCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RecyclerView eventCalendarRecycler;

  @NonNull
  public final TextView eyebrowText;

  @NonNull
  public final TextView titleText;

  private FragmentEventCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull RecyclerView eventCalendarRecycler,
      @NonNull TextView eyebrowText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.eventCalendarRecycler = eventCalendarRecycler;
    this.eyebrowText = eyebrowText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params here; attachToParent
    // true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCalendarBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so after a break it names the view that was missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; success returns
    // from inside the block.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.event_calendar_recycler;
      RecyclerView eventCalendarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarRecycler == null) {
        break missingId;
      }

      id = R.id.eyebrow_text;
      TextView eyebrowText = ViewBindings.findChildViewById(rootView, id);
      if (eyebrowText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentEventCalendarBinding((FrameLayout) rootView, backgroundImage,
          eventCalendarRecycler, eyebrowText, titleText);
    }
    // getResourceName gives the full name, so a missing title view yields a message ending in
    // "id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
