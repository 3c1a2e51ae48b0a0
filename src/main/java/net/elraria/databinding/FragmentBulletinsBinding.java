/*
 * Binds the fragment_bulletins layout to typed fields for a progress bar, a no-results text, a
 * RecyclerView and an extended floating action button. inflate builds the views from the layout
 * and passes the root to bind. bind finds the four children by id in declaration order and only
 * then constructs the binding, so every public field is non-null on a returned instance. A missing
 * child makes bind throw with that child's resource name, and the root itself must be a
 * ConstraintLayout.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import net.elraria.R;

public final class FragmentBulletinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar bulletinProgress;

  @NonNull
  public final TextView bulletinsNoResults;

  @NonNull
  public final RecyclerView bulletinsRv;

  @NonNull
  public final ExtendedFloatingActionButton nextOfferButton;

  /**
   * Private, so it is built only by bind and only after all four lookups have succeeded.
   */
  private FragmentBulletinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar bulletinProgress, @NonNull TextView bulletinsNoResults,
      @NonNull RecyclerView bulletinsRv, @NonNull ExtendedFloatingActionButton nextOfferButton) {
    this.rootView = rootView;
    this.bulletinProgress = bulletinProgress;
    this.bulletinsNoResults = bulletinsNoResults;
    this.bulletinsRv = bulletinsRv;
    this.nextOfferButton = nextOfferButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBulletinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBulletinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the new root rather than the parent, while a
    // given parent still supplies the root's layout params. Passing attachToParent true with a
    // null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_bulletins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBulletinsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The order of lookups decides the error. If bulletin_progress and next_offer_button are
      // both absent, the message names bulletin_progress, because the search breaks off there.
      id = R.id.bulletin_progress;
      ProgressBar bulletinProgress = ViewBindings.findChildViewById(rootView, id);
      if (bulletinProgress == null) {
        break missingId;
      }

      id = R.id.bulletins_no_results;
      TextView bulletinsNoResults = ViewBindings.findChildViewById(rootView, id);
      if (bulletinsNoResults == null) {
        break missingId;
      }

      id = R.id.bulletins_rv;
      RecyclerView bulletinsRv = ViewBindings.findChildViewById(rootView, id);
      if (bulletinsRv == null) {
        break missingId;
      }

      id = R.id.next_offer_button;
      ExtendedFloatingActionButton nextOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (nextOfferButton == null) {
        break missingId;
      }

      return new FragmentBulletinsBinding((ConstraintLayout) rootView, bulletinProgress,
          bulletinsNoResults, bulletinsRv, nextOfferButton);
    }
    // Reached only through a break, so id holds the resource id of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
