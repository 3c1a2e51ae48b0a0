/*
 * Binds the other_halls layout: a LinearLayout root with a header row, an arrow in that header
 * drawn by RotatingImageView, and a RecyclerView. inflate creates the tree and bind resolves the
 * three children by id, so callers get typed fields without doing their own lookups. Any absent
 * child stops binding with a NullPointerException that names its resource.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;
import net.elraria.views.RotatingImageView;

public final class OtherHallsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView myHallOthers;

    @NonNull
    public final LinearLayout otherHallsHeader;

    /**
     * Typed as RotatingImageView, so the view under this id must be that class or a subclass. The
     * generic result of findChildViewById is cast on assignment and throws ClassCastException
     * otherwise.
     */
    @NonNull
    public final RotatingImageView otherHallsHeaderArrow;

    private OtherHallsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView myHallOthers, @NonNull LinearLayout otherHallsHeader,
            @NonNull RotatingImageView otherHallsHeaderArrow) {
        this.rootView = rootView;
        this.myHallOthers = myHallOthers;
        this.otherHallsHeader = otherHallsHeader;
        this.otherHallsHeaderArrow = otherHallsHeaderArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherHallsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherHallsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the returned view is the
        // layout root and not parent. parent.addView then does the attaching.
        View root = inflater.inflate(R.layout.other_halls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherHallsBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order my_hall_others, other_halls_header, other_halls_header_arrow.
        // The first failure leaves its id in id for the message.
        missingId: {
            id = R.id.my_hall_others;
            RecyclerView myHallOthers = ViewBindings.findChildViewById(rootView, id);
            if (myHallOthers == null) {
                break missingId;
            }

            id = R.id.other_halls_header;
            LinearLayout otherHallsHeader = ViewBindings.findChildViewById(rootView, id);
            if (otherHallsHeader == null) {
                break missingId;
            }

            id = R.id.other_halls_header_arrow;
            RotatingImageView otherHallsHeaderArrow = ViewBindings.findChildViewById(rootView, id);
            if (otherHallsHeaderArrow == null) {
                break missingId;
            }

            return new OtherHallsBinding((LinearLayout) rootView, myHallOthers, otherHallsHeader,
                    otherHallsHeaderArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
