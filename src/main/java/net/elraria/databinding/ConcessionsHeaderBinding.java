/*
 * Binds the concessions_header layout, a ConstraintLayout root with one required title TextView,
 * to typed fields. Both inflate overloads end in bind, which either finds the title by id and
 * returns a binding or throws naming the missing id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ConcessionsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView concessionsHeaderTitle;

  private ConcessionsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView concessionsHeaderTitle) {
    this.rootView = rootView;
    this.concessionsHeaderTitle = concessionsHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcessionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcessionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.concessions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcessionsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Only the root's descendants are searched, so the root itself can never satisfy this id.
      id = R.id.concessions_header_title;
      TextView concessionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (concessionsHeaderTitle == null) {
        break missingId;
      }

      return new ConcessionsHeaderBinding((ConstraintLayout) rootView, concessionsHeaderTitle);
    }
    // id is the title's id here, since that is the only lookup that can break out, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
