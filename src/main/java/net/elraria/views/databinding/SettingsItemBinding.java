/*
 * Wraps an inflated LinearLayout row and exposes its description TextView, title TextView and
 * ImageView as fields. The root is exposed twice: getRoot and the container field return the same
 * LinearLayout. Both inflate overloads end in bind. bind builds the instance only after it finds
 * each child; otherwise it throws with the missing view's resource name.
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
 * A view binding for the {@link R.layout#settings_item} layout.
 */
public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView descriptionTv;

    @NonNull
    public final ImageView imageIv;

    @NonNull
    public final TextView titleTv;

    private SettingsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView descriptionTv, @NonNull ImageView imageIv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.container = container;
        this.descriptionTv = descriptionTv;
        this.imageIv = imageIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the root itself, not a looked-up child. It needs no null check and is
            // set before any id is assigned, so a failed lookup can never report it. A root that
            // is not a LinearLayout throws ClassCastException here, before any lookup.
            LinearLayout container = (LinearLayout) rootView;

            // Lookups run description, then image, then title. When several views are missing, the
            // first one in this order is named.
            id = R.id.description_tv;
            TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.image_iv;
            ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootView and once as container.
            return new SettingsItemBinding((LinearLayout) rootView, container, descriptionTv,
                    imageIv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
