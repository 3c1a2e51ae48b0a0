/*
 * Collects the twenty-two views of the delete-account layout, plus its ConstraintLayout root, into
 * final fields so screen code can reach them directly. inflate builds
 * R.layout.fragment_delete_account and hands the root to bind. bind resolves each id in turn and
 * constructs the binding only when every one is found; otherwise it throws with the name of the
 * first id that failed. Three of the fields are ConstraintLayout Groups, which let one visibility
 * change reach every view a group references. No view is optional, so a layout lacking any one of
 * these ids cannot be bound.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
    /**
     * The root passed to bind, held privately and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deleteAccountEmail;

    @NonNull
    public final MaterialButton deleteAccountErrorButton;

    @NonNull
    public final TextView deleteAccountErrorCustomerService;

    @NonNull
    public final LinearLayout deleteAccountErrorCustomerServiceSection;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views
     * it references, so one call can show or hide a whole set of views at once.
     */
    @NonNull
    public final Group deleteAccountErrorGroup;

    @NonNull
    public final ImageView deleteAccountErrorImage;

    @NonNull
    public final TextView deleteAccountErrorInfo;

    @NonNull
    public final TextView deleteAccountErrorTitle;

    /**
     * Same kind of helper as deleteAccountErrorGroup; which views each group references is set in
     * the layout, not here.
     */
    @NonNull
    public final Group deleteAccountGroup;

    @NonNull
    public final TextView deleteAccountInfo;

    @NonNull
    public final TextView deleteAccountPhoneNumber;

    @NonNull
    public final MaterialButton deleteAccountResultButton;

    /**
     * The third Group; as with the other two, bind needs it present even when the views it governs
     * are hidden.
     */
    @NonNull
    public final Group deleteAccountResultGroup;

    @NonNull
    public final ImageView deleteAccountResultImage;

    @NonNull
    public final TextView deleteAccountResultInfo;

    @NonNull
    public final TextView deleteAccountResultTitle;

    @NonNull
    public final TextView deleteAccountTitle;

    @NonNull
    public final MaterialButton deleteButton;

    /**
     * All three divider fields are declared only as View, so only View methods apply to them
     * without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View errorDivider;

    /**
     * Shares the progress_bar id with other layouts, which is harmless because bind searches only
     * under this binding's own root.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View resultDivider;

    /**
     * Only bind calls this, with every lookup already checked for null, so no field is ever null
     * once constructed.
     */
    private FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView deleteAccountEmail,
            @NonNull MaterialButton deleteAccountErrorButton,
            @NonNull TextView deleteAccountErrorCustomerService,
            @NonNull LinearLayout deleteAccountErrorCustomerServiceSection,
            @NonNull Group deleteAccountErrorGroup,
            @NonNull ImageView deleteAccountErrorImage,
            @NonNull TextView deleteAccountErrorInfo,
            @NonNull TextView deleteAccountErrorTitle,
            @NonNull Group deleteAccountGroup,
            @NonNull TextView deleteAccountInfo,
            @NonNull TextView deleteAccountPhoneNumber,
            @NonNull MaterialButton deleteAccountResultButton,
            @NonNull Group deleteAccountResultGroup,
            @NonNull ImageView deleteAccountResultImage,
            @NonNull TextView deleteAccountResultInfo,
            @NonNull TextView deleteAccountResultTitle,
            @NonNull TextView deleteAccountTitle,
            @NonNull MaterialButton deleteButton,
            @NonNull View divider,
            @NonNull View errorDivider,
            @NonNull ProgressBar progressBar,
            @NonNull View resultDivider) {
        this.rootView = rootView;
        this.deleteAccountEmail = deleteAccountEmail;
        this.deleteAccountErrorButton = deleteAccountErrorButton;
        this.deleteAccountErrorCustomerService = deleteAccountErrorCustomerService;
        this.deleteAccountErrorCustomerServiceSection = deleteAccountErrorCustomerServiceSection;
        this.deleteAccountErrorGroup = deleteAccountErrorGroup;
        this.deleteAccountErrorImage = deleteAccountErrorImage;
        this.deleteAccountErrorInfo = deleteAccountErrorInfo;
        this.deleteAccountErrorTitle = deleteAccountErrorTitle;
        this.deleteAccountGroup = deleteAccountGroup;
        this.deleteAccountInfo = deleteAccountInfo;
        this.deleteAccountPhoneNumber = deleteAccountPhoneNumber;
        this.deleteAccountResultButton = deleteAccountResultButton;
        this.deleteAccountResultGroup = deleteAccountResultGroup;
        this.deleteAccountResultImage = deleteAccountResultImage;
        this.deleteAccountResultInfo = deleteAccountResultInfo;
        this.deleteAccountResultTitle = deleteAccountResultTitle;
        this.deleteAccountTitle = deleteAccountTitle;
        this.deleteButton = deleteButton;
        this.divider = divider;
        this.errorDivider = errorDivider;
        this.progressBar = progressBar;
        this.resultDivider = resultDivider;
    }

    /**
     * Hands back the root as ConstraintLayout, the type bind cast it to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: nothing is attached and no parent layout params are
     * applied.
     */
    @NonNull
    public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here. If it were told to attach, it would return the parent
        // rather than the new root, and bind would look up ids under the wrong view and try to
        // cast it.
        View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
        // When true, parent must not be null, because addView is invoked on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if bind throws, the root has already been added to
        // the parent.
        return bind(root);
    }

    /**
     * Accepts any root view, but it must be this layout's tree: every one of the twenty-two ids
     * must resolve under it, and it must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // On a miss, break jumps past the return to the throw, with id still holding the value set
        // just before the failed lookup.
        missingId: {
            id = R.id.delete_account_email;
            TextView deleteAccountEmail = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountEmail == null) {
                break missingId;
            }

            // Worked case: with delete_account_email found but delete_account_error_button absent,
            // the block exits here with id = R.id.delete_account_error_button, and every later
            // lookup is skipped.
            id = R.id.delete_account_error_button;
            MaterialButton deleteAccountErrorButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountErrorButton == null) {
                break missingId;
            }

            id = R.id.delete_account_error_customer_service;
            TextView deleteAccountErrorCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountErrorCustomerService == null) {
                break missingId;
            }

            id = R.id.delete_account_error_customer_service_section;
            LinearLayout deleteAccountErrorCustomerServiceSection = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountErrorCustomerServiceSection == null) {
                break missingId;
            }

            // A Group is looked up like any other view; lookups by id do not depend on visibility,
            // so a hidden group or view is still found.
            id = R.id.delete_account_error_group;
            Group deleteAccountErrorGroup = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountErrorGroup == null) {
                break missingId;
            }

            id = R.id.delete_account_error_image;
            ImageView deleteAccountErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountErrorImage == null) {
                break missingId;
            }

            id = R.id.delete_account_error_info;
            TextView deleteAccountErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountErrorInfo == null) {
                break missingId;
            }

            id = R.id.delete_account_error_title;
            TextView deleteAccountErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountErrorTitle == null) {
                break missingId;
            }

            id = R.id.delete_account_group;
            Group deleteAccountGroup = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountGroup == null) {
                break missingId;
            }

            id = R.id.delete_account_info;
            TextView deleteAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountInfo == null) {
                break missingId;
            }

            id = R.id.delete_account_phone_number;
            TextView deleteAccountPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountPhoneNumber == null) {
                break missingId;
            }

            id = R.id.delete_account_result_button;
            MaterialButton deleteAccountResultButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountResultButton == null) {
                break missingId;
            }

            id = R.id.delete_account_result_group;
            Group deleteAccountResultGroup = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountResultGroup == null) {
                break missingId;
            }

            id = R.id.delete_account_result_image;
            ImageView deleteAccountResultImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountResultImage == null) {
                break missingId;
            }

            id = R.id.delete_account_result_info;
            TextView deleteAccountResultInfo = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountResultInfo == null) {
                break missingId;
            }

            id = R.id.delete_account_result_title;
            TextView deleteAccountResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountResultTitle == null) {
                break missingId;
            }

            id = R.id.delete_account_title;
            TextView deleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountTitle == null) {
                break missingId;
            }

            id = R.id.delete_button;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.error_divider;
            View errorDivider = ViewBindings.findChildViewById(rootView, id);
            if (errorDivider == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.result_divider;
            View resultDivider = ViewBindings.findChildViewById(rootView, id);
            if (resultDivider == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. The arguments follow the
            // constructor's parameter order, which matches the field list, so reordering one
            // without the other would silently swap views of the same type.
            return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, deleteAccountEmail,
                    deleteAccountErrorButton, deleteAccountErrorCustomerService,
                    deleteAccountErrorCustomerServiceSection, deleteAccountErrorGroup,
                    deleteAccountErrorImage, deleteAccountErrorInfo, deleteAccountErrorTitle,
                    deleteAccountGroup, deleteAccountInfo, deleteAccountPhoneNumber,
                    deleteAccountResultButton, deleteAccountResultGroup, deleteAccountResultImage,
                    deleteAccountResultInfo, deleteAccountResultTitle, deleteAccountTitle,
                    deleteButton, divider, errorDivider, progressBar, resultDivider);
        }
        // Resolves the failing id to its resource name in package:id/entry form, so the message
        // reads like id/delete_button instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception carrying the missing name; no binding object is produced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
