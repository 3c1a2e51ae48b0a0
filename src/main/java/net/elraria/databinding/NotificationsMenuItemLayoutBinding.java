/*
 * Binds the notifications_menu_item_layout, a LinearLayout holding two ImageViews found by the ids
 * flag and notification. inflate builds the view tree and passes its root to bind. bind looks up
 * both children and throws a NullPointerException naming the first one that is absent.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class NotificationsMenuItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final ImageView notification;

    private NotificationsMenuItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView flag, @NonNull ImageView notification) {
        this.rootView = rootView;
        this.flag = flag;
        this.notification = notification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params. Adding to parent is done separately
        // so that bind gets the inflated root; a null parent with attachToParent true makes
        // addView throw.
        View root = inflater.inflate(R.layout.notifications_menu_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsMenuItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the throw after the block can name whichever of the two
        // views was missing. flag is checked first, so if both are absent the message names flag.
        missingId: {
            id = R.id.flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }

            id = R.id.notification;
            ImageView notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout or this cast fails.
            return new NotificationsMenuItemLayoutBinding((LinearLayout) rootView, flag,
                    notification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
