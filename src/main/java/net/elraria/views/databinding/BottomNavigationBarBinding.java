/*
 * Binds a bottom navigation bar with five BottomNavigationBarItem children under a
 * ConstraintLayout root, which is also exposed as bottomNavigationBarContainer. bind casts the
 * root first, then looks up the card, coupons, menu, offer and scan items in that order. It stops
 * at the first absent one with a NullPointerException that names it. The inflate overloads inflate
 * the layout and pass the result to bind.
 */
package net.elraria.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.views.BottomNavigationBarItem;
import net.elraria.views.R;

/**
 * A view binding for the {@link R.layout#bottom_navigation_bar} layout.
 */
public final class BottomNavigationBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView; bind hands the root view to both.
     */
    @NonNull
    public final ConstraintLayout bottomNavigationBarContainer;

    @NonNull
    public final BottomNavigationBarItem cardItem;

    @NonNull
    public final BottomNavigationBarItem couponsItem;

    @NonNull
    public final BottomNavigationBarItem menuItem;

    @NonNull
    public final BottomNavigationBarItem offerItem;

    @NonNull
    public final BottomNavigationBarItem scanItem;

    private BottomNavigationBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomNavigationBarContainer, @NonNull BottomNavigationBarItem cardItem,
            @NonNull BottomNavigationBarItem couponsItem, @NonNull BottomNavigationBarItem menuItem,
            @NonNull BottomNavigationBarItem offerItem, @NonNull BottomNavigationBarItem scanItem) {
        this.rootView = rootView;
        this.bottomNavigationBarContainer = bottomNavigationBarContainer;
        this.cardItem = cardItem;
        this.couponsItem = couponsItem;
        this.menuItem = menuItem;
        this.offerItem = offerItem;
        this.scanItem = scanItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params here. Attaching is done by addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_navigation_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavigationBarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type throws a
            // ClassCastException before any missing ID can be reported.
            ConstraintLayout bottomNavigationBarContainer = (ConstraintLayout) rootView;

            id = R.id.card_item;
            // The lookup's result is cast to BottomNavigationBarItem on assignment. A view with
            // this ID but another type therefore throws a ClassCastException instead of the
            // missing-ID error.
            BottomNavigationBarItem cardItem = ViewBindings.findChildViewById(rootView, id);
            if (cardItem == null) {
                break missingId;
            }

            id = R.id.coupons_item;
            BottomNavigationBarItem couponsItem = ViewBindings.findChildViewById(rootView, id);
            if (couponsItem == null) {
                break missingId;
            }

            id = R.id.menu_item;
            BottomNavigationBarItem menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.offer_item;
            BottomNavigationBarItem offerItem = ViewBindings.findChildViewById(rootView, id);
            if (offerItem == null) {
                break missingId;
            }

            id = R.id.scan_item;
            BottomNavigationBarItem scanItem = ViewBindings.findChildViewById(rootView, id);
            if (scanItem == null) {
                break missingId;
            }

            return new BottomNavigationBarBinding((ConstraintLayout) rootView, bottomNavigationBarContainer, cardItem,
                    couponsItem, menuItem, offerItem, scanItem);
        }
        // id is left on the first absent item. With card_item and coupons_item present but
        // menu_item absent, the message names menu_item even if offer_item and scan_item are also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
