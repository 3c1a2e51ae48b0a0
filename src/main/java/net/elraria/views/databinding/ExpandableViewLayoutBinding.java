/*
 * Binds an expandable section: a header text, a RotatingImageView arrow and a RecyclerView for the
 * content, all under a ConstraintLayout root that is also exposed as storageHeader. bind looks up
 * content, header and headerArrow in that order, casts the root, and throws a NullPointerException
 * naming the first absent child. Both inflate overloads end in bind.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.R;
import net.elraria.views.RotatingImageView;

/**
 * A view binding for the {@link R.layout#expandable_view_layout} layout.
 */
public final class ExpandableViewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView content;

    @NonNull
    public final TextView header;

    @NonNull
    public final RotatingImageView headerArrow;

    @NonNull
    public final ConstraintLayout storageHeader;

    private ExpandableViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView content,
            @NonNull TextView header, @NonNull RotatingImageView headerArrow,
            @NonNull ConstraintLayout storageHeader) {
        this.rootView = rootView;
        this.content = content;
        this.header = header;
        this.headerArrow = headerArrow;
        this.storageHeader = storageHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params. addView below attaches the section and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.expandable_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableViewLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break leaves id on the absent child. content is checked first, so with content and
        // header both absent the message names content.
        missingId: {
            id = R.id.content;
            RecyclerView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_arrow;
            // Assigning the lookup result casts it to RotatingImageView. A view of another type
            // with this ID therefore throws a ClassCastException instead of the missing-ID error.
            RotatingImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
            if (headerArrow == null) {
                break missingId;
            }

            // The root is cast after all three lookups, so missing children are reported before a
            // root of the wrong type fails here.
            ConstraintLayout storageHeader = (ConstraintLayout) rootView;

            return new ExpandableViewLayoutBinding((ConstraintLayout) rootView, content, header, headerArrow,
                    storageHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
