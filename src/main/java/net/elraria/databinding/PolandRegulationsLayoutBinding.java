/*
 * Binds the poland_regulations_layout, a LinearLayout of consent checkboxes, rule and info texts,
 * and several included sub-layouts. Plain children are stored as views. Each included sub-layout
 * is found as a View and wrapped by its own binding class's bind, so fields such as
 * polandCheckbox1RequiredTv are bindings, not views. inflate produces the tree and passes the root
 * to bind, which resolves every piece in a fixed order and throws a NullPointerException naming
 * the first one absent. The root also serves as the polandRegulations field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class PolandRegulationsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox polandCheckbox1;

    /**
     * A nested binding over an included layout, not a view; its own fields reach the views inside
     * that include.
     */
    @NonNull
    public final FieldRequiredBinding polandCheckbox1RequiredTv;

    @NonNull
    public final AppCompatCheckBox polandCheckbox3;

    @NonNull
    public final ConfirmNewsletterBinding polandCheckbox3ConfirmNewsletterTv;

    @NonNull
    public final FillEmailBinding polandCheckbox3FillEmailTv;

    @NonNull
    public final FieldRequiredConditionalBinding polandCheckbox3RequiredTv;

    @NonNull
    public final AppCompatCheckBox polandCheckbox4;

    @NonNull
    public final AppCompatCheckBox polandCheckbox5;

    @NonNull
    public final AppCompatCheckBox polandCheckbox6;

    @NonNull
    public final TextView polandNecessaryFields;

    /**
     * The same object as rootView: bind assigns the root here instead of searching for a child.
     */
    @NonNull
    public final LinearLayout polandRegulations;

    @NonNull
    public final TextView polandRule1Tv;

    @NonNull
    public final TextView polandRule2Tv;

    @NonNull
    public final TextView polandRule4Tv;

    @NonNull
    public final TextView polandRulesInfo1;

    @NonNull
    public final TextView polandRulesInfo2;

    /**
     * This field and the next both use FillPhoneBinding, so the two included layouts share one
     * structure but are separate instances under different ids.
     */
    @NonNull
    public final FillPhoneBinding registrationPolandCheckbox5FillPhoneTv;

    @NonNull
    public final FillPhoneBinding registrationPolandCheckbox6FillPhoneTv;

    /**
     * Parameter order must match the argument order in bind. Several parameters share a type: five
     * AppCompatCheckBox, six TextView and two FillPhoneBinding. Swapping two of the same type
     * would still compile but wire the wrong views.
     */
    private PolandRegulationsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox polandCheckbox1,
            @NonNull FieldRequiredBinding polandCheckbox1RequiredTv,
            @NonNull AppCompatCheckBox polandCheckbox3,
            @NonNull ConfirmNewsletterBinding polandCheckbox3ConfirmNewsletterTv,
            @NonNull FillEmailBinding polandCheckbox3FillEmailTv,
            @NonNull FieldRequiredConditionalBinding polandCheckbox3RequiredTv,
            @NonNull AppCompatCheckBox polandCheckbox4, @NonNull AppCompatCheckBox polandCheckbox5,
            @NonNull AppCompatCheckBox polandCheckbox6, @NonNull TextView polandNecessaryFields,
            @NonNull LinearLayout polandRegulations, @NonNull TextView polandRule1Tv,
            @NonNull TextView polandRule2Tv, @NonNull TextView polandRule4Tv,
            @NonNull TextView polandRulesInfo1, @NonNull TextView polandRulesInfo2,
            @NonNull FillPhoneBinding registrationPolandCheckbox5FillPhoneTv,
            @NonNull FillPhoneBinding registrationPolandCheckbox6FillPhoneTv) {
        this.rootView = rootView;
        this.polandCheckbox1 = polandCheckbox1;
        this.polandCheckbox1RequiredTv = polandCheckbox1RequiredTv;
        this.polandCheckbox3 = polandCheckbox3;
        this.polandCheckbox3ConfirmNewsletterTv = polandCheckbox3ConfirmNewsletterTv;
        this.polandCheckbox3FillEmailTv = polandCheckbox3FillEmailTv;
        this.polandCheckbox3RequiredTv = polandCheckbox3RequiredTv;
        this.polandCheckbox4 = polandCheckbox4;
        this.polandCheckbox5 = polandCheckbox5;
        this.polandCheckbox6 = polandCheckbox6;
        this.polandNecessaryFields = polandNecessaryFields;
        this.polandRegulations = polandRegulations;
        this.polandRule1Tv = polandRule1Tv;
        this.polandRule2Tv = polandRule2Tv;
        this.polandRule4Tv = polandRule4Tv;
        this.polandRulesInfo1 = polandRulesInfo1;
        this.polandRulesInfo2 = polandRulesInfo2;
        this.registrationPolandCheckbox5FillPhoneTv = registrationPolandCheckbox5FillPhoneTv;
        this.registrationPolandCheckbox6FillPhoneTv = registrationPolandCheckbox6FillPhoneTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PolandRegulationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolandRegulationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root, which bind casts to
        // LinearLayout. Passing attachToRoot true would return parent instead.
        View root = inflater.inflate(R.layout.poland_regulations_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolandRegulationsLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break from any step leaves the failing id
        // here for the message after the block.
        int id;
        missingId: {
            id = R.id.poland_checkbox_1;
            // findChildViewById searches the descendants of rootView, not rootView itself, and the
            // result is cast to AppCompatCheckBox on assignment.
            AppCompatCheckBox polandCheckbox1 = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox1 == null) {
                break missingId;
            }

            id = R.id.poland_checkbox_1_required_tv;
            // Looked up as a plain View because it is the root of an included layout; the views
            // inside it are handled by the nested bind below.
            View polandCheckbox1RequiredTv = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox1RequiredTv == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null. If it throws
            // for a view missing inside the include, that exception leaves this method directly
            // and skips the message built after the block.
            FieldRequiredBinding binding_polandCheckbox1RequiredTv = FieldRequiredBinding.bind(polandCheckbox1RequiredTv);

            id = R.id.poland_checkbox_3;
            AppCompatCheckBox polandCheckbox3 = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox3 == null) {
                break missingId;
            }

            id = R.id.poland_checkbox_3_confirm_newsletter_tv;
            View polandCheckbox3ConfirmNewsletterTv = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox3ConfirmNewsletterTv == null) {
                break missingId;
            }
            // Same pattern as above: the included view is wrapped in a ConfirmNewsletterBinding
            // whose fields reach inside it.
            ConfirmNewsletterBinding binding_polandCheckbox3ConfirmNewsletterTv = ConfirmNewsletterBinding.bind(polandCheckbox3ConfirmNewsletterTv);

            id = R.id.poland_checkbox_3_fill_email_tv;
            View polandCheckbox3FillEmailTv = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox3FillEmailTv == null) {
                break missingId;
            }
            // Bound as soon as it is found, before later lookups run, so an error inside this
            // include stops binding before checkbox 4 is looked up.
            FillEmailBinding binding_polandCheckbox3FillEmailTv = FillEmailBinding.bind(polandCheckbox3FillEmailTv);

            id = R.id.poland_checkbox_3_required_tv;
            View polandCheckbox3RequiredTv = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox3RequiredTv == null) {
                break missingId;
            }
            // Uses a different binding class from the required marker of checkbox 1, so the two
            // included layouts are not interchangeable.
            FieldRequiredConditionalBinding binding_polandCheckbox3RequiredTv = FieldRequiredConditionalBinding.bind(polandCheckbox3RequiredTv);

            id = R.id.poland_checkbox_4;
            AppCompatCheckBox polandCheckbox4 = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox4 == null) {
                break missingId;
            }

            id = R.id.poland_checkbox_5;
            AppCompatCheckBox polandCheckbox5 = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox5 == null) {
                break missingId;
            }

            id = R.id.poland_checkbox_6;
            AppCompatCheckBox polandCheckbox6 = ViewBindings.findChildViewById(rootView, id);
            if (polandCheckbox6 == null) {
                break missingId;
            }

            id = R.id.poland_necessary_fields;
            TextView polandNecessaryFields = ViewBindings.findChildViewById(rootView, id);
            if (polandNecessaryFields == null) {
                break missingId;
            }

            // No lookup or null check here: the root itself becomes this field, so the cast throws
            // ClassCastException if the root is any other type.
            LinearLayout polandRegulations = (LinearLayout) rootView;

            id = R.id.poland_rule_1_tv;
            TextView polandRule1Tv = ViewBindings.findChildViewById(rootView, id);
            if (polandRule1Tv == null) {
                break missingId;
            }

            id = R.id.poland_rule_2_tv;
            TextView polandRule2Tv = ViewBindings.findChildViewById(rootView, id);
            if (polandRule2Tv == null) {
                break missingId;
            }

            id = R.id.poland_rule_4_tv;
            TextView polandRule4Tv = ViewBindings.findChildViewById(rootView, id);
            if (polandRule4Tv == null) {
                break missingId;
            }

            id = R.id.poland_rules_info_1;
            TextView polandRulesInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (polandRulesInfo1 == null) {
                break missingId;
            }

            id = R.id.poland_rules_info_2;
            TextView polandRulesInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (polandRulesInfo2 == null) {
                break missingId;
            }

            // The fill-phone includes for checkboxes 5 and 6 come last in the lookup order, so if
            // both are missing the message names the one for checkbox 5.
            id = R.id.registration_poland_checkbox_5_fill_phone_tv;
            View registrationPolandCheckbox5FillPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (registrationPolandCheckbox5FillPhoneTv == null) {
                break missingId;
            }
            FillPhoneBinding binding_registrationPolandCheckbox5FillPhoneTv = FillPhoneBinding.bind(registrationPolandCheckbox5FillPhoneTv);

            id = R.id.registration_poland_checkbox_6_fill_phone_tv;
            View registrationPolandCheckbox6FillPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (registrationPolandCheckbox6FillPhoneTv == null) {
                break missingId;
            }
            FillPhoneBinding binding_registrationPolandCheckbox6FillPhoneTv = FillPhoneBinding.bind(registrationPolandCheckbox6FillPhoneTv);

            // Arguments follow the constructor's parameter order. The rootView cast here is the
            // same object as polandRegulations.
            return new PolandRegulationsLayoutBinding((LinearLayout) rootView, polandCheckbox1,
                    binding_polandCheckbox1RequiredTv, polandCheckbox3,
                    binding_polandCheckbox3ConfirmNewsletterTv, binding_polandCheckbox3FillEmailTv,
                    binding_polandCheckbox3RequiredTv, polandCheckbox4, polandCheckbox5,
                    polandCheckbox6, polandNecessaryFields, polandRegulations, polandRule1Tv,
                    polandRule2Tv, polandRule4Tv, polandRulesInfo1, polandRulesInfo2,
                    binding_registrationPolandCheckbox5FillPhoneTv,
                    binding_registrationPolandCheckbox6FillPhoneTv);
        }
        // Reached only through a break, with id naming the first missing top-level view; failures
        // inside nested binds never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
