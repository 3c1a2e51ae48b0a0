/*
 * Wraps an inflated FrameLayout and the appcompat SearchView inside it, which is exposed as a
 * field. Both inflate overloads pass through bind, which is the only path to the private
 * constructor. bind throws unless the search_view child is found, so searchView is never null.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#selgros_search_view_layout} layout.
 */
public final class SelgrosSearchViewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SearchView searchView;

    private SelgrosSearchViewLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelgrosSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelgrosSearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here, because the view is added below.
        // attachToParent true with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.selgros_search_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelgrosSearchViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With only one required child, a failed lookup always reports search_view.
        // getResourceName turns the int ID into its package:type/entry name for the message.
        missingId: {
            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new SelgrosSearchViewLayoutBinding((FrameLayout) rootView, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
