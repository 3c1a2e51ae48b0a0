/*
 * Gives typed access to the two text rows of a tab item built from
 * offers_fragment_tab_layout_item. bind finds the first-row and second-row texts by id and keeps
 * them with the top LinearLayout. inflate only creates the layout and hands the result to bind,
 * attaching it by hand when asked.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#offers_fragment_tab_layout_item} layout.
 */
public final class OffersFragmentTabLayoutItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstRowTv;

    @NonNull
    public final TextView secondRowTv;

    private OffersFragmentTabLayoutItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView firstRowTv, @NonNull TextView secondRowTv) {
        this.rootView = rootView;
        this.firstRowTv = firstRowTv;
        this.secondRowTv = secondRowTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffersFragmentTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffersFragmentTabLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the item's own view; the optional attach
        // follows.
        View root = inflater.inflate(R.layout.offers_fragment_tab_layout_item, parent, false);
        if (attachToParent) {
            // parent is nullable in the signature, so callers passing true must also pass a
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffersFragmentTabLayoutItemBinding bind(@NonNull View rootView) {
        int id;
        // Both rows are required: a missing first row stops the search before the second is tried.
        missingId: {
            id = R.id.first_row_tv;
            TextView firstRowTv = ViewBindings.findChildViewById(rootView, id);
            if (firstRowTv == null) {
                break missingId;
            }

            id = R.id.second_row_tv;
            TextView secondRowTv = ViewBindings.findChildViewById(rootView, id);
            if (secondRowTv == null) {
                break missingId;
            }

            // This is reached only once both rows are found, and rootView must be a LinearLayout
            // for the cast.
            return new OffersFragmentTabLayoutItemBinding((LinearLayout) rootView, firstRowTv,
                    secondRowTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
