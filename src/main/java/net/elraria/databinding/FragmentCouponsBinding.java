/*
 * Gives typed, final references to the eighteen views of the coupons screen layout plus its root,
 * so callers reach them as fields instead of searching the tree. The inflate methods build the
 * tree from R.layout.fragment_coupons and pass its root to bind. bind looks up each view under
 * that root in a fixed order. It either constructs the binding with all eighteen or throws, naming
 * the first one that is absent, so a binding never exists with a view missing. The layout's root
 * must be a ConstraintLayout, since bind casts it to that type.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentCouponsBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; it is the very view that bind received,
     * not a copy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView couponPlaceholder;

    @NonNull
    public final LinearLayout couponPlaceholderData;

    @NonNull
    public final ConstraintLayout couponPlaceholderLayout;

    @NonNull
    public final MaterialButton goToLoginPageButton;

    /**
     * A ConstraintLayout Guideline is a positioning helper that draws nothing, yet bind still
     * requires it, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView loginForCouponsDescriptionTv;

    /**
     * Declared only as View, so only View methods are reachable here without a cast; the same
     * holds for noCouponsDivider.
     */
    @NonNull
    public final View loginForCouponsDivider;

    @NonNull
    public final TextView loginForCouponsHeaderTv;

    @NonNull
    public final ImageView loginForCouponsIv;

    @NonNull
    public final ConstraintLayout loginForCouponsLayout;

    @NonNull
    public final TextView noCouponsAvailableDescriptionTv;

    @NonNull
    public final TextView noCouponsAvailableHeaderTv;

    @NonNull
    public final ImageView noCouponsAvailableIv;

    @NonNull
    public final View noCouponsDivider;

    @NonNull
    public final ConstraintLayout noCouponsLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentCouponsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView couponPlaceholder,
            @NonNull LinearLayout couponPlaceholderData,
            @NonNull ConstraintLayout couponPlaceholderLayout,
            @NonNull MaterialButton goToLoginPageButton, @NonNull Guideline guideline,
            @NonNull TextView loginForCouponsDescriptionTv, @NonNull View loginForCouponsDivider,
            @NonNull TextView loginForCouponsHeaderTv, @NonNull ImageView loginForCouponsIv,
            @NonNull ConstraintLayout loginForCouponsLayout,
            @NonNull TextView noCouponsAvailableDescriptionTv,
            @NonNull TextView noCouponsAvailableHeaderTv, @NonNull ImageView noCouponsAvailableIv,
            @NonNull View noCouponsDivider, @NonNull ConstraintLayout noCouponsLayout,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.couponPlaceholder = couponPlaceholder;
        this.couponPlaceholderData = couponPlaceholderData;
        this.couponPlaceholderLayout = couponPlaceholderLayout;
        this.goToLoginPageButton = goToLoginPageButton;
        this.guideline = guideline;
        this.loginForCouponsDescriptionTv = loginForCouponsDescriptionTv;
        this.loginForCouponsDivider = loginForCouponsDivider;
        this.loginForCouponsHeaderTv = loginForCouponsHeaderTv;
        this.loginForCouponsIv = loginForCouponsIv;
        this.loginForCouponsLayout = loginForCouponsLayout;
        this.noCouponsAvailableDescriptionTv = noCouponsAvailableDescriptionTv;
        this.noCouponsAvailableHeaderTv = noCouponsAvailableHeaderTv;
        this.noCouponsAvailableIv = noCouponsAvailableIv;
        this.noCouponsDivider = noCouponsDivider;
        this.noCouponsLayout = noCouponsLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Returns the root narrowed to ConstraintLayout, so callers can use ConstraintLayout methods
     * on it without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; with true, LayoutInflater.inflate would
        // return the parent instead of the layout's root, and bind would then search and cast the
        // wrong view. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
        // Attaching requires a non-null parent, since addView is called on it directly; passing
        // true with a null parent throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if bind throws, the root has already been added to
        // the parent.
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, provided it is this layout: all eighteen ids must
     * be found under rootView, and rootView itself must be a ConstraintLayout or the return step
     * throws ClassCastException.
     */
    @NonNull
    public static FragmentCouponsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step stores the id before looking it up, so a break leaves id naming exactly the
        // view not found; the return inside the block skips the throw below.
        missingId: {
            id = R.id.coupon_placeholder;
            ImageView couponPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (couponPlaceholder == null) {
                break missingId;
            }

            // Lookups run in this fixed order and stop at the first miss: if coupon_placeholder is
            // found but coupon_placeholder_data is not, id is R.id.coupon_placeholder_data on exit
            // and no later view is looked up, so only that one is named even when several are
            // missing.
            id = R.id.coupon_placeholder_data;
            LinearLayout couponPlaceholderData = ViewBindings.findChildViewById(rootView, id);
            if (couponPlaceholderData == null) {
                break missingId;
            }

            id = R.id.coupon_placeholder_layout;
            ConstraintLayout couponPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponPlaceholderLayout == null) {
                break missingId;
            }

            id = R.id.go_to_login_page_button;
            MaterialButton goToLoginPageButton = ViewBindings.findChildViewById(rootView, id);
            if (goToLoginPageButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.login_for_coupons_description_tv;
            TextView loginForCouponsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (loginForCouponsDescriptionTv == null) {
                break missingId;
            }

            id = R.id.login_for_coupons_divider;
            View loginForCouponsDivider = ViewBindings.findChildViewById(rootView, id);
            if (loginForCouponsDivider == null) {
                break missingId;
            }

            id = R.id.login_for_coupons_header_tv;
            TextView loginForCouponsHeaderTv = ViewBindings.findChildViewById(rootView, id);
            if (loginForCouponsHeaderTv == null) {
                break missingId;
            }

            id = R.id.login_for_coupons_iv;
            ImageView loginForCouponsIv = ViewBindings.findChildViewById(rootView, id);
            if (loginForCouponsIv == null) {
                break missingId;
            }

            id = R.id.login_for_coupons_layout;
            ConstraintLayout loginForCouponsLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginForCouponsLayout == null) {
                break missingId;
            }

            id = R.id.no_coupons_available_description_tv;
            TextView noCouponsAvailableDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (noCouponsAvailableDescriptionTv == null) {
                break missingId;
            }

            id = R.id.no_coupons_available_header_tv;
            TextView noCouponsAvailableHeaderTv = ViewBindings.findChildViewById(rootView, id);
            if (noCouponsAvailableHeaderTv == null) {
                break missingId;
            }

            id = R.id.no_coupons_available_iv;
            ImageView noCouponsAvailableIv = ViewBindings.findChildViewById(rootView, id);
            if (noCouponsAvailableIv == null) {
                break missingId;
            }

            id = R.id.no_coupons_divider;
            View noCouponsDivider = ViewBindings.findChildViewById(rootView, id);
            if (noCouponsDivider == null) {
                break missingId;
            }

            id = R.id.no_coupons_layout;
            ConstraintLayout noCouponsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noCouponsLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the cast is checked at runtime and
            // fails if the layout's root is some other type.
            return new FragmentCouponsBinding((ConstraintLayout) rootView, couponPlaceholder,
                    couponPlaceholderData, couponPlaceholderLayout, goToLoginPageButton, guideline,
                    loginForCouponsDescriptionTv, loginForCouponsDivider, loginForCouponsHeaderTv,
                    loginForCouponsIv, loginForCouponsLayout, noCouponsAvailableDescriptionTv,
                    noCouponsAvailableHeaderTv, noCouponsAvailableIv, noCouponsDivider,
                    noCouponsLayout, progressBar, recyclerView, swipeRefreshLayout);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, for example
        // one ending in id/recycler_view, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never receive a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
