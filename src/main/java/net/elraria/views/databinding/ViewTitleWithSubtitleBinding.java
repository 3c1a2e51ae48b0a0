/*
 * Wraps an inflated LinearLayout with two TextViews, a title and a subtitle, as fields. Both
 * inflate overloads end in bind, the only caller of the private constructor. bind checks the
 * children in turn and throws with the first missing one's resource name, so every field of an
 * instance is non-null.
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
 * A view binding for the {@link R.layout#view_title_with_subtitle} layout.
 */
public final class ViewTitleWithSubtitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final TextView titleTv;

    private ViewTitleWithSubtitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleWithSubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached even when attaching, so a given parent only supplies
        // layout params. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.view_title_with_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleWithSubtitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // subtitle_tv is checked before title_tv, so a layout missing both reports
            // subtitle_tv.
            id = R.id.subtitle_tv;
            TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The arguments go in subtitle-then-title order to match the constructor. The cast
            // throws ClassCastException if the root is not a LinearLayout.
            return new ViewTitleWithSubtitleBinding((LinearLayout) rootView, subtitleTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
