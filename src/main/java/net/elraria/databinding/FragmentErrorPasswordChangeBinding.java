/*
 * Binds an error layout of four views, a MaterialButton, an ImageView and two TextViews, under a
 * ConstraintLayout root. inflate creates R.layout.fragment_error_password_change and forwards its
 * root to bind. bind requires all four ids to be present and otherwise throws, naming the first
 * one that is absent.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentErrorPasswordChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton errorButton;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView errorInfo;

    @NonNull
    public final TextView errorTitle;

    /**
     * Private; bind supplies only non-null views.
     */
    private FragmentErrorPasswordChangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton errorButton, @NonNull ImageView errorImage,
            @NonNull TextView errorInfo, @NonNull TextView errorTitle) {
        this.rootView = rootView;
        this.errorButton = errorButton;
        this.errorImage = errorImage;
        this.errorInfo = errorInfo;
        this.errorTitle = errorTitle;
    }

    /**
     * Returns the same root bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentErrorPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentErrorPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only contributes layout params here; attaching is done below so bind
        // gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_error_password_change, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentErrorPasswordChangeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups go button, image, info, title; if error_button and error_image exist but
        // error_info does not, id exits as R.id.error_info and error_title is never searched.
        missingId: {
            id = R.id.error_button;
            MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
            if (errorButton == null) {
                break missingId;
            }

            id = R.id.error_image;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.error_info;
            TextView errorInfo = ViewBindings.findChildViewById(rootView, id);
            if (errorInfo == null) {
                break missingId;
            }

            id = R.id.error_title;
            TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentErrorPasswordChangeBinding((ConstraintLayout) rootView, errorButton,
                    errorImage, errorInfo, errorTitle);
        }
        // Converts the failing id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
