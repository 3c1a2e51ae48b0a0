/*
 * Binds the retro_joint_accounts_section layout: a title, a LinearLayoutCompat of table titles and
 * a RecyclerView for the account list. inflate builds the root and hands it to bind, which
 * resolves each child once and throws naming the first missing id, so a returned binding never
 * holds a null view. Nothing here gives the list an adapter or layout manager; the binding only
 * holds the reference.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class RetroJointAccountsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final LinearLayoutCompat tableTitles;

  @NonNull
  public final TextView title;

  private RetroJointAccountsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountList, @NonNull LinearLayoutCompat tableTitles,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.tableTitles = tableTitles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetroJointAccountsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetroJointAccountsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.retro_joint_accounts_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetroJointAccountsSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out with id still set, e.g. an absent table_titles after
    // account_list was found leaves id at R.id.table_titles.
    missingId: {
      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.table_titles;
      LinearLayoutCompat tableTitles = ViewBindings.findChildViewById(rootView, id);
      if (tableTitles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout for this cast to succeed.
      return new RetroJointAccountsSectionBinding((ConstraintLayout) rootView, accountList,
          tableTitles, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
