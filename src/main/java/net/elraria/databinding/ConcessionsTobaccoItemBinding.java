/*
 * Binds the concessions_tobacco_item layout to typed fields for its ConstraintLayout root and ten
 * required children: three nested ConstraintLayout containers and seven TextViews. inflate creates
 * the view tree and hands it to bind, while callers that already hold the view call bind directly.
 * bind resolves each child by id in field order and returns a binding only when all ten are
 * present. Otherwise it throws, naming the first missing id.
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

public final class ConcessionsTobaccoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView concessionNumber;

  @NonNull
  public final TextView concessionTitle;

  @NonNull
  public final TextView eoid;

  @NonNull
  public final TextView eoidDesc;

  /**
   * Unlike the alcohol item's field of the same name, this one is a ConstraintLayout, so code
   * shared between the two bindings cannot treat itemRow as one type.
   */
  @NonNull
  public final ConstraintLayout itemRow;

  @NonNull
  public final ConstraintLayout noConcessionsInfo;

  @NonNull
  public final TextView placeholderInfo;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout tobaccoConcession;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees non-null
   * arguments.
   */
  private ConcessionsTobaccoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView concessionNumber, @NonNull TextView concessionTitle, @NonNull TextView eoid,
      @NonNull TextView eoidDesc, @NonNull ConstraintLayout itemRow,
      @NonNull ConstraintLayout noConcessionsInfo, @NonNull TextView placeholderInfo,
      @NonNull TextView placeholderTitle, @NonNull TextView title,
      @NonNull ConstraintLayout tobaccoConcession) {
    this.rootView = rootView;
    this.concessionNumber = concessionNumber;
    this.concessionTitle = concessionTitle;
    this.eoid = eoid;
    this.eoidDesc = eoidDesc;
    this.itemRow = itemRow;
    this.noConcessionsInfo = noConcessionsInfo;
    this.placeholderInfo = placeholderInfo;
    this.placeholderTitle = placeholderTitle;
    this.title = title;
    this.tobaccoConcession = tobaccoConcession;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcessionsTobaccoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcessionsTobaccoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView, so callers that attach
    // must pass a parent.
    View root = inflater.inflate(R.layout.concessions_tobacco_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcessionsTobaccoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. For example, if both
    // eoid and title are absent, eoid is reported because it is checked first.
    missingId: {
      id = R.id.concession_number;
      TextView concessionNumber = ViewBindings.findChildViewById(rootView, id);
      if (concessionNumber == null) {
        break missingId;
      }

      id = R.id.concession_title;
      TextView concessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (concessionTitle == null) {
        break missingId;
      }

      id = R.id.eoid;
      TextView eoid = ViewBindings.findChildViewById(rootView, id);
      if (eoid == null) {
        break missingId;
      }

      id = R.id.eoid_desc;
      TextView eoidDesc = ViewBindings.findChildViewById(rootView, id);
      if (eoidDesc == null) {
        break missingId;
      }

      id = R.id.item_row;
      ConstraintLayout itemRow = ViewBindings.findChildViewById(rootView, id);
      if (itemRow == null) {
        break missingId;
      }

      id = R.id.no_concessions_info;
      ConstraintLayout noConcessionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (noConcessionsInfo == null) {
        break missingId;
      }

      id = R.id.placeholder_info;
      TextView placeholderInfo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInfo == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tobacco_concession;
      ConstraintLayout tobaccoConcession = ViewBindings.findChildViewById(rootView, id);
      if (tobaccoConcession == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has succeeded. A root
      // of another type therefore surfaces as ClassCastException rather than as the missing-view
      // error.
      return new ConcessionsTobaccoItemBinding((ConstraintLayout) rootView, concessionNumber,
          concessionTitle, eoid, eoidDesc, itemRow, noConcessionsInfo, placeholderInfo,
          placeholderTitle, title, tobaccoConcession);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the layout child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
