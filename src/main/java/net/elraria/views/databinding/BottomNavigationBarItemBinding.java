/*
 * Binds one bottom navigation bar item: an icon and a text child under a ConstraintLayout root,
 * which is kept both as rootView and as bottomNavigationBarItemRoot. bind checks the icon, casts
 * the root, then checks the text, and throws a NullPointerException naming the first absent child.
 * Both inflate overloads end in bind.
 */
package net.elraria.views.databinding;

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

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#bottom_navigation_bar_item} layout.
 */
public final class BottomNavigationBarItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomNavigationBarItemIcon;

    @NonNull
    public final ConstraintLayout bottomNavigationBarItemRoot;

    @NonNull
    public final TextView bottomNavigationBarItemText;

    private BottomNavigationBarItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomNavigationBarItemIcon, @NonNull ConstraintLayout bottomNavigationBarItemRoot,
            @NonNull TextView bottomNavigationBarItemText) {
        this.rootView = rootView;
        this.bottomNavigationBarItemIcon = bottomNavigationBarItemIcon;
        this.bottomNavigationBarItemRoot = bottomNavigationBarItemRoot;
        this.bottomNavigationBarItemText = bottomNavigationBarItemText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomNavigationBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavigationBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params. Attachment happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_navigation_bar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavigationBarItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break leaves id on the child that was absent and jumps past the return to the throw.
        missingId: {
            id = R.id.bottom_navigation_bar_item_icon;
            ImageView bottomNavigationBarItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBarItemIcon == null) {
                break missingId;
            }

            // The root is cast after the icon lookup, so an absent icon is reported before a root
            // of the wrong type can raise a ClassCastException.
            ConstraintLayout bottomNavigationBarItemRoot = (ConstraintLayout) rootView;

            id = R.id.bottom_navigation_bar_item_text;
            TextView bottomNavigationBarItemText = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBarItemText == null) {
                break missingId;
            }

            return new BottomNavigationBarItemBinding((ConstraintLayout) rootView, bottomNavigationBarItemIcon,
                    bottomNavigationBarItemRoot, bottomNavigationBarItemText);
        }
        // If the icon is present and the text is absent, id is
        // R.id.bottom_navigation_bar_item_text here and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
