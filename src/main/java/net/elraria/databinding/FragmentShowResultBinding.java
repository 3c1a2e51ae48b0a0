/*
 * Binds the result screen's layout, made of an image, a title, a text and a next button, to typed
 * fields. inflate builds the tree from that layout and hands the root to bind. bind checks the
 * four children in turn and either returns a full instance through the private constructor or
 * throws on the first absent one.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentShowResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resultIv;

  @NonNull
  public final MaterialButton resultNextButton;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultTv;

  /**
   * Private, so every instance comes from bind and has all four children found.
   */
  private FragmentShowResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView resultIv,
      @NonNull MaterialButton resultNextButton, @NonNull TextView resultTitle,
      @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.resultIv = resultIv;
    this.resultNextButton = resultNextButton;
    this.resultTitle = resultTitle;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even with a parent; attaching is done below, so bind sees the same root
    // either way.
    View root = inflater.inflate(R.layout.fragment_show_result, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the ID of the child that was not found and jumps to the throw.
    missingId: {
      id = R.id.result_iv;
      ImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.result_next_button;
      MaterialButton resultNextButton = ViewBindings.findChildViewById(rootView, id);
      if (resultNextButton == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentShowResultBinding((ConstraintLayout) rootView, resultIv, resultNextButton,
          resultTitle, resultTv);
    }
    // For example, if only result_tv is missing, three lookups pass, id stays at result_tv, and
    // the message ends in package:id/result_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
