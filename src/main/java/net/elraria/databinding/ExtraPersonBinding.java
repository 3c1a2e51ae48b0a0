/*
 * Binds a person entry form to its views. inflate builds the tree from R.layout.extra_person and
 * hands the root to bind. bind casts the root to a LinearLayout and looks up seventeen children by
 * id: text inputs with their layouts, two spinners, a disclaimer text and two section containers.
 * Two of the ids are required-field markers. Each marker is wrapped in its own
 * FieldRequiredBinding instead of being stored as a raw view. bind stops with a
 * NullPointerException at the first missing id, so a returned binding has every field set.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

public final class ExtraPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as the root, not a child found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emailDisclaimer;

  @NonNull
  public final TextInputEditText extraEmailEt;

  @NonNull
  public final TextInputLayout extraEmailInputLayout;

  @NonNull
  public final TextInputEditText extraNameEt;

  @NonNull
  public final TextInputLayout extraNameInputLayout;

  @NonNull
  public final TextInputEditText extraPatronymicEt;

  @NonNull
  public final TextInputLayout extraPatronymicInputLayout;

  @NonNull
  public final TextInputEditText extraPhoneEt;

  @NonNull
  public final TextInputLayout extraPhoneInputLayout;

  @NonNull
  public final AppCompatSpinner extraRoleSpinner;

  @NonNull
  public final AppCompatSpinner extraSexSpinner;

  /**
   * A nested binding, not a view. Reach the marker TextView through its getRoot or requiredTv.
   */
  @NonNull
  public final FieldRequiredBinding extraSexTvRequired;

  @NonNull
  public final TextInputEditText extraSurnameEt;

  @NonNull
  public final TextInputLayout extraSurnameInputLayout;

  @NonNull
  public final LinearLayout forms;

  @NonNull
  public final LinearLayout header;

  /**
   * Also a nested binding wrapping a single marker view, like extraSexTvRequired.
   */
  @NonNull
  public final FieldRequiredBinding roleTvRequired;

  /**
   * Private and called only from bind. Nine parameters are TextInputEditText or TextInputLayout
   * pairs of matching types, so arguments placed in the wrong slot would compile and silently
   * cross the fields.
   */
  private ExtraPersonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView emailDisclaimer, @NonNull TextInputEditText extraEmailEt,
      @NonNull TextInputLayout extraEmailInputLayout, @NonNull TextInputEditText extraNameEt,
      @NonNull TextInputLayout extraNameInputLayout, @NonNull TextInputEditText extraPatronymicEt,
      @NonNull TextInputLayout extraPatronymicInputLayout, @NonNull TextInputEditText extraPhoneEt,
      @NonNull TextInputLayout extraPhoneInputLayout, @NonNull AppCompatSpinner extraRoleSpinner,
      @NonNull AppCompatSpinner extraSexSpinner,
      @NonNull FieldRequiredBinding extraSexTvRequired,
      @NonNull TextInputEditText extraSurnameEt,
      @NonNull TextInputLayout extraSurnameInputLayout, @NonNull LinearLayout forms,
      @NonNull LinearLayout header, @NonNull FieldRequiredBinding roleTvRequired) {
    this.rootView = rootView;
    this.container = container;
    this.emailDisclaimer = emailDisclaimer;
    this.extraEmailEt = extraEmailEt;
    this.extraEmailInputLayout = extraEmailInputLayout;
    this.extraNameEt = extraNameEt;
    this.extraNameInputLayout = extraNameInputLayout;
    this.extraPatronymicEt = extraPatronymicEt;
    this.extraPatronymicInputLayout = extraPatronymicInputLayout;
    this.extraPhoneEt = extraPhoneEt;
    this.extraPhoneInputLayout = extraPhoneInputLayout;
    this.extraRoleSpinner = extraRoleSpinner;
    this.extraSexSpinner = extraSexSpinner;
    this.extraSexTvRequired = extraSexTvRequired;
    this.extraSurnameEt = extraSurnameEt;
    this.extraSurnameInputLayout = extraSurnameInputLayout;
    this.forms = forms;
    this.header = header;
    this.roleTvRequired = roleTvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. addView below attaches, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.extra_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is first assigned. A root that is not a
      // LinearLayout throws ClassCastException before any child is checked.
      LinearLayout container = (LinearLayout) rootView;

      // Setting id before each lookup keeps it naming the view being searched for. A break then
      // reports the first missing one in this order.
      id = R.id.email_disclaimer;
      TextView emailDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (emailDisclaimer == null) {
        break missingId;
      }

      id = R.id.extra_email_et;
      TextInputEditText extraEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (extraEmailEt == null) {
        break missingId;
      }

      id = R.id.extra_email_input_layout;
      TextInputLayout extraEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.extra_name_et;
      TextInputEditText extraNameEt = ViewBindings.findChildViewById(rootView, id);
      if (extraNameEt == null) {
        break missingId;
      }

      id = R.id.extra_name_input_layout;
      TextInputLayout extraNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraNameInputLayout == null) {
        break missingId;
      }

      id = R.id.extra_patronymic_et;
      TextInputEditText extraPatronymicEt = ViewBindings.findChildViewById(rootView, id);
      if (extraPatronymicEt == null) {
        break missingId;
      }

      id = R.id.extra_patronymic_input_layout;
      TextInputLayout extraPatronymicInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraPatronymicInputLayout == null) {
        break missingId;
      }

      id = R.id.extra_phone_et;
      TextInputEditText extraPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (extraPhoneEt == null) {
        break missingId;
      }

      id = R.id.extra_phone_input_layout;
      TextInputLayout extraPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.extra_role_spinner;
      AppCompatSpinner extraRoleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (extraRoleSpinner == null) {
        break missingId;
      }

      id = R.id.extra_sex_spinner;
      AppCompatSpinner extraSexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (extraSexSpinner == null) {
        break missingId;
      }

      id = R.id.extra_sex_tv_required;
      // Looked up as a plain View because it is only handed on to FieldRequiredBinding.bind.
      View extraSexTvRequired = ViewBindings.findChildViewById(rootView, id);
      if (extraSexTvRequired == null) {
        break missingId;
      }
      // FieldRequiredBinding.bind casts this view to TextView. A marker with this id that is not a
      // TextView ends bind with ClassCastException, not the missing-view exception.
      FieldRequiredBinding binding_extraSexTvRequired = FieldRequiredBinding.bind(extraSexTvRequired);

      id = R.id.extra_surname_et;
      TextInputEditText extraSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (extraSurnameEt == null) {
        break missingId;
      }

      id = R.id.extra_surname_input_layout;
      TextInputLayout extraSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraSurnameInputLayout == null) {
        break missingId;
      }

      // forms and header are looked up by id like the other children. The missing-view check
      // applies to them in the same way.
      id = R.id.forms;
      LinearLayout forms = ViewBindings.findChildViewById(rootView, id);
      if (forms == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.role_tv_required;
      // This is the last lookup. A break here names role_tv_required even though the field is
      // declared last among the markers.
      View roleTvRequired = ViewBindings.findChildViewById(rootView, id);
      if (roleTvRequired == null) {
        break missingId;
      }
      // Wrapped like the sex marker, so both required markers expose the same FieldRequiredBinding
      // shape.
      FieldRequiredBinding binding_roleTvRequired = FieldRequiredBinding.bind(roleTvRequired);

      // The root and container are the same object. Both markers are passed as the nested bindings
      // built above, not as raw views.
      return new ExtraPersonBinding((LinearLayout) rootView, container, emailDisclaimer,
          extraEmailEt, extraEmailInputLayout, extraNameEt, extraNameInputLayout,
          extraPatronymicEt, extraPatronymicInputLayout, extraPhoneEt, extraPhoneInputLayout,
          extraRoleSpinner, extraSexSpinner, binding_extraSexTvRequired, extraSurnameEt,
          extraSurnameInputLayout, forms, header, binding_roleTvRequired);
    }
    // Only a break reaches this point. getResourceName turns the failing id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
