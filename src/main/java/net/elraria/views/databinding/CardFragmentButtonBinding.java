/*
 * Binds a card button with an icon and a text child under a LinearLayout root, which is kept both
 * as rootView and as buttonRoot. bind looks up the icon, casts the root, then looks up the text,
 * and throws a NullPointerException that names the first absent child. Both inflate overloads end
 * in bind.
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
 * A view binding for the {@link R.layout#card_fragment_button} layout.
 */
public final class CardFragmentButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonIcon;

    @NonNull
    public final LinearLayout buttonRoot;

    @NonNull
    public final TextView buttonText;

    private CardFragmentButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonIcon,
            @NonNull LinearLayout buttonRoot, @NonNull TextView buttonText) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.buttonRoot = buttonRoot;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardFragmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardFragmentButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so parent only supplies layout params. addView
        // below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.card_fragment_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardFragmentButtonBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break exits with id on the absent child and reaches the throw instead of the return.
        missingId: {
            id = R.id.button_icon;
            ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
            if (buttonIcon == null) {
                break missingId;
            }

            // The root is cast only after the icon is found, so an absent icon is reported first.
            // A root that is not a LinearLayout then throws a ClassCastException.
            LinearLayout buttonRoot = (LinearLayout) rootView;

            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            return new CardFragmentButtonBinding((LinearLayout) rootView, buttonIcon, buttonRoot, buttonText);
        }
        // When button_icon is absent, id is still R.id.button_icon here and the text is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
