/*
 * Binds the other_halls_row layout, whose RelativeLayout root holds an image and a name text.
 * inflate creates the row, and bind looks up its two children by id, returning a binding only when
 * both exist.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class OtherHallsRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView hallsRowImage;

    @NonNull
    public final TextView hallsRowName;

    private OtherHallsRowBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView hallsRowImage, @NonNull TextView hallsRowName) {
        this.rootView = rootView;
        this.hallsRowImage = hallsRowImage;
        this.hallsRowName = hallsRowName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so the caller must add getRoot() to a container. The XML
     * root's layout_ attributes are dropped because no parent is there to build params from.
     */
    @NonNull
    public static OtherHallsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherHallsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.other_halls_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherHallsRowBinding bind(@NonNull View rootView) {
        int id;
        // If halls_row_image is missing, halls_row_name is never looked up, so the message names
        // only the first missing view.
        missingId: {
            id = R.id.halls_row_image;
            ImageView hallsRowImage = ViewBindings.findChildViewById(rootView, id);
            if (hallsRowImage == null) {
                break missingId;
            }

            id = R.id.halls_row_name;
            TextView hallsRowName = ViewBindings.findChildViewById(rootView, id);
            if (hallsRowName == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a RelativeLayout, matching the return type of
            // getRoot.
            return new OtherHallsRowBinding((RelativeLayout) rootView, hallsRowImage, hallsRowName);
        }
        // Turns the numeric id into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
