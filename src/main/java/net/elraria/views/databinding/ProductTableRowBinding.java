/*
 * Wraps an inflated row whose root is a LinearLayout, with its two TextView children, type and
 * value, exposed as fields so callers avoid repeated lookups. Both inflate overloads end in bind,
 * which is the only caller of the private constructor. bind returns an instance only after it
 * finds each child, so every field is non-null.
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
 * A view binding for the {@link R.layout#product_table_row} layout.
 */
public final class ProductTableRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView type;

    @NonNull
    public final TextView value;

    private ProductTableRowBinding(@NonNull LinearLayout rootView, @NonNull TextView type,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.type = type;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductTableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductTableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached even when attaching, so the parent only supplies layout
        // params. With attachToParent true, parent must not be null, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.product_table_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductTableRowBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID looked up last, so a failed lookup breaks out of the block and
        // the message names that view. If both views are missing, type is reported because it is
        // checked first.
        missingId: {
            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new ProductTableRowBinding((LinearLayout) rootView, type, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
