/*
 * Gives typed access to the views of the multi_spinner_layout layout. Both inflate overloads end
 * in bind, which finds the progress bar and the inner linear layout by id and wraps them with the
 * top view. A layout lacking either id makes bind throw.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#multi_spinner_layout} layout.
 */
public final class MultiSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar multiSpinnerProgress;

    @NonNull
    public final LinearLayout multiSpinnerRoot;

    private MultiSpinnerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar multiSpinnerProgress, @NonNull LinearLayout multiSpinnerRoot) {
        this.rootView = rootView;
        this.multiSpinnerProgress = multiSpinnerProgress;
        this.multiSpinnerRoot = multiSpinnerRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by inflate itself, because with attaching the call would
        // return the parent instead of the inflated view that bind needs.
        View root = inflater.inflate(R.layout.multi_spinner_layout, parent, false);
        // A true attachToParent with a null parent makes addView fail with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiSpinnerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it naming the first
        // view not found.
        missingId: {
            id = R.id.multi_spinner_progress;
            ProgressBar multiSpinnerProgress = ViewBindings.findChildViewById(rootView, id);
            if (multiSpinnerProgress == null) {
                break missingId;
            }

            id = R.id.multi_spinner_root;
            LinearLayout multiSpinnerRoot = ViewBindings.findChildViewById(rootView, id);
            if (multiSpinnerRoot == null) {
                break missingId;
            }

            // The cast needs the bound view to be a LinearLayout.
            return new MultiSpinnerLayoutBinding((LinearLayout) rootView, multiSpinnerProgress,
                    multiSpinnerRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
