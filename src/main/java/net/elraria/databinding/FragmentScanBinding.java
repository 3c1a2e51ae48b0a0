/*
 * Binds the views of the fragment_scan layout to typed fields. These include a BarcodeFooter from
 * net.elraria.views, a CompoundBarcodeView from the journeyapps barcode scanner library, a card-id
 * text input with its layout and card, and several image and text views. inflate creates the tree
 * and hands its root to bind. bind finds the nine required children by id and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. The binding is either built
 * complete or not at all, since the first missing view ends bind with an exception.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import net.elraria.R;
import net.elraria.views.BarcodeFooter;

public final class FragmentScanBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarcodeFooter barcodeFooter;

  /**
   * The declared type comes from the barcode scanner library, so the view found under
   * camera_surface must be that class or a subclass.
   */
  @NonNull
  public final CompoundBarcodeView cameraSurface;

  @NonNull
  public final CardView cardIdCardView;

  /**
   * cardIdEt and cardIdInputLayout are found by separate id lookups over the whole tree. bind does
   * not check that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText cardIdEt;

  @NonNull
  public final TextInputLayout cardIdInputLayout;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final FrameLayout numberInput;

  @NonNull
  public final ImageView scanIndicator;

  @NonNull
  public final TextView scanTitle;

  private FragmentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarcodeFooter barcodeFooter, @NonNull CompoundBarcodeView cameraSurface,
      @NonNull CardView cardIdCardView, @NonNull TextInputEditText cardIdEt,
      @NonNull TextInputLayout cardIdInputLayout, @NonNull ImageView flash,
      @NonNull FrameLayout numberInput, @NonNull ImageView scanIndicator,
      @NonNull TextView scanTitle) {
    this.rootView = rootView;
    this.barcodeFooter = barcodeFooter;
    this.cameraSurface = cameraSurface;
    this.cardIdCardView = cardIdCardView;
    this.cardIdEt = cardIdEt;
    this.cardIdInputLayout = cardIdInputLayout;
    this.flash = flash;
    this.numberInput = numberInput;
    this.scanIndicator = scanIndicator;
    this.scanTitle = scanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and ignores layout params that only a
    // container would supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind needs. A non-null
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // Attaching is manual and requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Lookups run in the order below and stop at the first null. If flash and scan_title were both
    // absent, only flash, checked sixth, is reported.
    missingId: {
      id = R.id.barcode_footer;
      BarcodeFooter barcodeFooter = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFooter == null) {
        break missingId;
      }

      id = R.id.camera_surface;
      CompoundBarcodeView cameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.card_id_card_view;
      CardView cardIdCardView = ViewBindings.findChildViewById(rootView, id);
      if (cardIdCardView == null) {
        break missingId;
      }

      id = R.id.card_id_et;
      TextInputEditText cardIdEt = ViewBindings.findChildViewById(rootView, id);
      if (cardIdEt == null) {
        break missingId;
      }

      id = R.id.card_id_input_layout;
      TextInputLayout cardIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardIdInputLayout == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.number_input;
      FrameLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.scan_indicator;
      ImageView scanIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scanIndicator == null) {
        break missingId;
      }

      id = R.id.scan_title;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast here is the last point where
      // binding can fail.
      return new FragmentScanBinding((ConstraintLayout) rootView, barcodeFooter, cameraSurface,
          cardIdCardView, cardIdEt, cardIdInputLayout, flash, numberInput, scanIndicator,
          scanTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id. It throws
    // Resources.NotFoundException if that id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
