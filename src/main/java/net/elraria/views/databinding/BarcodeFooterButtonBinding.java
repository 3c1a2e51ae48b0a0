/*
 * Binds a footer button layout by finding its icon and text children under a LinearLayout root and
 * keeping them with that root. The inflate overloads inflate the layout and hand it to bind. bind
 * can also be called on an existing view, and it fails with a NullPointerException naming the
 * first child it cannot find.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#barcode_footer_button} layout.
 */
public final class BarcodeFooterButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private BarcodeFooterButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeFooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeFooterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so the parent only supplies layout params.
        // addView then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.barcode_footer_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeFooterButtonBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out of this block. That skips the return and reaches the throw
        // with id still set to the missing view.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new BarcodeFooterButtonBinding((LinearLayout) rootView, icon, text);
        }
        // getResourceName turns the id into its full resource name. With icon present but text
        // absent, id is R.id.text here and the message names text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
