/*
 * Binds the bulletin_row layout: a ShadowImageView image, title and date text views, a new_label
 * text view, and the root ConstraintLayout exposed twice, as the private rootView and as
 * bulletinLayout. inflate and bind follow the same path as the other row bindings. bind checks
 * four child IDs in order and throws on the first one absent.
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
import net.elraria.views.ShadowImageView;

public final class BulletinRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowImageView bulletinImage;

  @NonNull
  public final ConstraintLayout bulletinLayout;

  @NonNull
  public final TextView bulletinTitle;

  @NonNull
  public final TextView bulltetinDate;

  @NonNull
  public final TextView newLabel;

  private BulletinRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowImageView bulletinImage, @NonNull ConstraintLayout bulletinLayout,
      @NonNull TextView bulletinTitle, @NonNull TextView bulltetinDate,
      @NonNull TextView newLabel) {
    this.rootView = rootView;
    this.bulletinImage = bulletinImage;
    this.bulletinLayout = bulletinLayout;
    this.bulletinTitle = bulletinTitle;
    this.bulltetinDate = bulltetinDate;
    this.newLabel = newLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletinRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added afterwards, so the bound root is the row itself even
    // when attaching.
    View root = inflater.inflate(R.layout.bulletin_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.bulletin_image;
      ShadowImageView bulletinImage = ViewBindings.findChildViewById(rootView, id);
      if (bulletinImage == null) {
        break missingId;
      }

      // bulletinLayout is the root itself, so it is taken by cast instead of by lookup;
      // findChildViewById searches only beneath the root and would not match it.
      ConstraintLayout bulletinLayout = (ConstraintLayout) rootView;

      id = R.id.bulletin_title;
      TextView bulletinTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulletinTitle == null) {
        break missingId;
      }

      // The ID resource has the same bulltetin_date spelling as the field, and the lookup must use
      // that exact name.
      id = R.id.bulltetin_date;
      TextView bulltetinDate = ViewBindings.findChildViewById(rootView, id);
      if (bulltetinDate == null) {
        break missingId;
      }

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      // The rootView and bulletinLayout arguments are the same ConstraintLayout instance, so
      // changes through either field affect one view.
      return new BulletinRowBinding((ConstraintLayout) rootView, bulletinImage, bulletinLayout,
          bulletinTitle, bulltetinDate, newLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
