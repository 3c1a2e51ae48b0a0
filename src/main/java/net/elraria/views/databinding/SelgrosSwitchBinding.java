/*
 * Wraps an inflated LinearLayout and its two TextView children, leftButton and rightButton, as
 * fields. Inflating and binding follow one path: both inflate overloads call bind. bind builds an
 * instance only once it has found both children; otherwise it throws with the missing view's
 * resource name.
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
 * A view binding for the {@link R.layout#selgros_switch} layout.
 */
public final class SelgrosSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    private SelgrosSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView leftButton,
            @NonNull TextView rightButton) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelgrosSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment. With no parent, the root's XML
        // layout attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelgrosSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selgros_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelgrosSwitchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run left, then right, and id is set before each one. If both views are
            // missing, the error names left_button.
            id = R.id.left_button;
            TextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.right_button;
            TextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new SelgrosSwitchBinding((LinearLayout) rootView, leftButton, rightButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
