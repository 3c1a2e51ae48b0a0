/*
 * Binds an expandable text block: a main text view and a more text view under a LinearLayout root.
 * bind looks them up in that order and throws a NullPointerException naming the first absent one.
 * Both inflate overloads end in bind.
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
 * A view binding for the {@link R.layout#expandable_text_layout} layout.
 */
public final class ExpandableTextLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mainText;

    @NonNull
    public final TextView moreText;

    private ExpandableTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView mainText,
            @NonNull TextView moreText) {
        this.rootView = rootView;
        this.mainText = mainText;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params. addView below attaches the block and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.expandable_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableTextLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break leaves id on the absent view and skips the return. If main_text is absent,
        // more_text is never looked up.
        missingId: {
            id = R.id.main_text;
            TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
                break missingId;
            }

            id = R.id.more_text;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a LinearLayout
            // throws a ClassCastException here.
            return new ExpandableTextLayoutBinding((LinearLayout) rootView, mainText, moreText);
        }
        // getResourceName gives the full resource name, so an absent more_text yields a message
        // ending in its name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
