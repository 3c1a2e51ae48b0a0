/*
 * Binds a layout whose root is itself the spinner, so rootView and singleCategorySpinner always
 * refer to the same AppCompatSpinner and no child lookup is done. Both inflate overloads end in
 * bind.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#contact_form_category_spinner_view} layout.
 */
public final class ContactFormCategorySpinnerViewBinding implements ViewBinding {
    @NonNull
    private final AppCompatSpinner rootView;

    @NonNull
    public final AppCompatSpinner singleCategorySpinner;

    private ContactFormCategorySpinnerViewBinding(@NonNull AppCompatSpinner rootView,
            @NonNull AppCompatSpinner singleCategorySpinner) {
        this.rootView = rootView;
        this.singleCategorySpinner = singleCategorySpinner;
    }

    @Override
    @NonNull
    public AppCompatSpinner getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactFormCategorySpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactFormCategorySpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. addView below attaches the spinner and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.contact_form_category_spinner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactFormCategorySpinnerViewBinding bind(@NonNull View rootView) {
        // With no lookup to fail, this null check is the only missing-view error. A root of
        // another type throws a ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatSpinner singleCategorySpinner = (AppCompatSpinner) rootView;

        return new ContactFormCategorySpinnerViewBinding((AppCompatSpinner) rootView, singleCategorySpinner);
    }
}
