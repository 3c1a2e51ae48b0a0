/*
 * Binds a spinner item row whose only exposed child is a text view under a ConstraintLayout root.
 * bind looks the text up by ID and throws a NullPointerException naming spinner_item_text when it
 * is absent. Both inflate overloads end in bind.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#contact_form_category_spinner_item_layout} layout.
 */
public final class ContactFormCategorySpinnerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView spinnerItemText;

    private ContactFormCategorySpinnerItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView spinnerItemText) {
        this.rootView = rootView;
        this.spinnerItemText = spinnerItemText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactFormCategorySpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactFormCategorySpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. addView below attaches the row and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.contact_form_category_spinner_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactFormCategorySpinnerItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // There is a single lookup, so the only ID that can reach the throw is
        // R.id.spinner_item_text.
        missingId: {
            id = R.id.spinner_item_text;
            TextView spinnerItemText = ViewBindings.findChildViewById(rootView, id);
            if (spinnerItemText == null) {
                break missingId;
            }

            // The root cast happens only after the text is found. It throws a ClassCastException
            // if the root is not a ConstraintLayout.
            return new ContactFormCategorySpinnerItemLayoutBinding((ConstraintLayout) rootView, spinnerItemText);
        }
        // getResourceName converts the numeric id into the package-qualified resource name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
