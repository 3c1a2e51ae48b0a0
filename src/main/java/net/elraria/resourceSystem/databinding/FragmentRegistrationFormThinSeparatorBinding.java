/*
 * Holds a separator layout whose root is also its only exposed view, so rootView and
 * b2bCompanyDescriptionSeparator always point at the same LinearLayout. Both inflate overloads end
 * in bind, and bind is also the way in for a view that was inflated elsewhere.
 */
package net.elraria.resourceSystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elraria.resourceSystem.R;

/**
 * A view binding for the {@link R.layout#fragment_registration_form_thin_separator} layout.
 */
public final class FragmentRegistrationFormThinSeparatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout b2bCompanyDescriptionSeparator;

    private FragmentRegistrationFormThinSeparatorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout b2bCompanyDescriptionSeparator) {
        this.rootView = rootView;
        this.b2bCompanyDescriptionSeparator = b2bCompanyDescriptionSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegistrationFormThinSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegistrationFormThinSeparatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens in the next step, which calls addView on parent, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_registration_form_thin_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegistrationFormThinSeparatorBinding bind(@NonNull View rootView) {
        // This check is explicit because the root is used without any child lookup. A root that is
        // not a LinearLayout fails the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout b2bCompanyDescriptionSeparator = (LinearLayout) rootView;

        return new FragmentRegistrationFormThinSeparatorBinding((LinearLayout) rootView,
                b2bCompanyDescriptionSeparator);
    }
}
