/*
 * Binds the phone_number_row layout: a RelativeLayout with a title, a number, a call icon and a
 * bottom divider. inflate creates the row and hands it to bind. bind finds the four children by id
 * and stores them in final fields that callers read directly.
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

public final class PhoneNumberRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Kept as a plain View, since bind requires only that a view with this id exists and checks no
     * narrower class.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView phoneRowCallIcon;

    @NonNull
    public final TextView phoneRowNumber;

    @NonNull
    public final TextView phoneRowTitle;

    private PhoneNumberRowBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
            @NonNull ImageView phoneRowCallIcon, @NonNull TextView phoneRowNumber,
            @NonNull TextView phoneRowTitle) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.phoneRowCallIcon = phoneRowCallIcon;
        this.phoneRowNumber = phoneRowNumber;
        this.phoneRowTitle = phoneRowTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneNumberRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneNumberRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the row stays detached and parent only supplies layout params.
        // With true, parent must not be null.
        View root = inflater.inflate(R.layout.phone_number_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneNumberRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is bottom_divider, phone_row_call_icon, phone_row_number, phone_row_title,
        // and id is reassigned before each one. Example: if only phone_row_number is absent, the
        // first two lookups succeed, id holds R.id.phone_row_number at the break, and the message
        // names that view.
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.phone_row_call_icon;
            ImageView phoneRowCallIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneRowCallIcon == null) {
                break missingId;
            }

            id = R.id.phone_row_number;
            TextView phoneRowNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneRowNumber == null) {
                break missingId;
            }

            id = R.id.phone_row_title;
            TextView phoneRowTitle = ViewBindings.findChildViewById(rootView, id);
            if (phoneRowTitle == null) {
                break missingId;
            }

            return new PhoneNumberRowBinding((RelativeLayout) rootView, bottomDivider,
                    phoneRowCallIcon, phoneRowNumber, phoneRowTitle);
        }
        // Builds the message from the resource name of whichever id caused the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
