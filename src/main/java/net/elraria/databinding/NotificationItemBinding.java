/*
 * Gives typed access to the views of the notification_item layout: date, title and description
 * texts, an image held in a card, a content container, and a redirect text inside its own layout.
 * Either inflate overload inflates the layout and hands the root to bind. bind resolves every
 * child by id and only then calls the private constructor. The fields are final, so a binding
 * always refers to the view tree it was built from, and rebinding means calling bind again on a
 * new root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class NotificationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CardView imageCV;

    @NonNull
    public final ConstraintLayout notificationContent;

    @NonNull
    public final TextView redirect;

    @NonNull
    public final LinearLayout redirectLayout;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only views it has
     * already found to be non-null.
     */
    private NotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
            @NonNull TextView description, @NonNull ImageView image, @NonNull CardView imageCV,
            @NonNull ConstraintLayout notificationContent, @NonNull TextView redirect,
            @NonNull LinearLayout redirectLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.date = date;
        this.description = description;
        this.image = image;
        this.imageCV = imageCV;
        this.notificationContent = notificationContent;
        this.redirect = redirect;
        this.redirectLayout = redirectLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Inflating with true would return parent itself, so bind would
        // receive the wrong root. Attaching happens just after, and parent must be non-null
        // whenever attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.notification_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the first view that
        // was not found.
        int id;
        // Lookups run in a fixed order, and the first missing view breaks out to the throw below.
        // Reaching the return means all eight children exist.
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageCV;
            CardView imageCV = ViewBindings.findChildViewById(rootView, id);
            if (imageCV == null) {
                break missingId;
            }

            id = R.id.notification_content;
            ConstraintLayout notificationContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationContent == null) {
                break missingId;
            }

            id = R.id.redirect;
            TextView redirect = ViewBindings.findChildViewById(rootView, id);
            if (redirect == null) {
                break missingId;
            }

            id = R.id.redirect_layout;
            LinearLayout redirectLayout = ViewBindings.findChildViewById(rootView, id);
            if (redirectLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // even though every child was found.
            return new NotificationItemBinding((ConstraintLayout) rootView, date, description,
                    image, imageCV, notificationContent, redirect, redirectLayout, title);
        }
        // Resolves the numeric id to its resource name, in package:type/entry form, so the message
        // names the missing view rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
