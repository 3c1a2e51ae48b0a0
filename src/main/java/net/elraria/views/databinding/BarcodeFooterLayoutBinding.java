/*
 * Binds a barcode footer with two buttons, an "or" label, a progress bar with its text, and top
 * and bottom lines under a ConstraintLayout root. The left and right buttons are found as plain
 * views and then wrapped with BarcodeFooterButtonBinding.bind, so each field holds a nested
 * binding that exposes its own icon and text. Lookups run in a fixed order, and the first absent
 * child stops binding with a NullPointerException that names it.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#barcode_footer_layout} layout.
 */
public final class BarcodeFooterLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomLine;

    /**
     * This is a nested binding, not a view; its root is the view with ID left_button.
     */
    @NonNull
    public final BarcodeFooterButtonBinding leftButton;

    @NonNull
    public final TextView or;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressBarText;

    @NonNull
    public final BarcodeFooterButtonBinding rightButton;

    @NonNull
    public final View topLine;

    private BarcodeFooterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
            @NonNull BarcodeFooterButtonBinding leftButton, @NonNull TextView or,
            @NonNull ProgressBar progressBar, @NonNull TextView progressBarText,
            @NonNull BarcodeFooterButtonBinding rightButton, @NonNull View topLine) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.leftButton = leftButton;
        this.or = or;
        this.progressBar = progressBar;
        this.progressBarText = progressBarText;
        this.rightButton = rightButton;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached, so parent only supplies layout params. Attaching
        // happens below through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.barcode_footer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeFooterLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run top to bottom. A break leaves id on the absent child and skips to the throw
        // after the block.
        missingId: {
            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.left_button;
            View leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            // Binding the nested button here means a missing icon or text inside it throws from
            // BarcodeFooterButtonBinding.bind, with that child's name, before or, progress_bar and
            // the later IDs are checked.
            BarcodeFooterButtonBinding binding_leftButton = BarcodeFooterButtonBinding.bind(leftButton);

            id = R.id.or;
            TextView or = ViewBindings.findChildViewById(rootView, id);
            if (or == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_text;
            TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
            if (progressBarText == null) {
                break missingId;
            }

            id = R.id.right_button;
            View rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            // This is the same nested binding as for the left button; a failure here comes only
            // after every earlier lookup has succeeded.
            BarcodeFooterButtonBinding binding_rightButton = BarcodeFooterButtonBinding.bind(rightButton);

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a ConstraintLayout, and that
            // is reached only after all lookups succeed.
            return new BarcodeFooterLayoutBinding((ConstraintLayout) rootView, bottomLine, binding_leftButton, or,
                    progressBar, progressBarText, binding_rightButton, topLine);
        }
        // For example, if only top_line is absent, every earlier lookup passes, id is
        // R.id.top_line here, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
