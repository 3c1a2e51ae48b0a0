/*
 * Binds the contact form layout, whose root is a ScrollView, to final fields for its buttons, text
 * inputs, labels, checkbox, multi-select spinner and two Groups. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up eighteen children by id and takes the
 * nineteenth field, contactFormRoot, from the root itself. The private constructor is called only
 * when every lookup succeeds; otherwise bind throws with the resource name of the first missing
 * id. contactFormRoot and getRoot return the same ScrollView, so either reference may be used.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;
import net.elraria.views.MultiSpinner;

public final class FragmentContactFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addAFile;

  @NonNull
  public final TextView cardNumberDisclaimer;

  /**
   * Each text input here comes as a pair, the TextInputEditText that holds the text and the
   * TextInputLayout wrapping it, bound from separate ids.
   */
  @NonNull
  public final TextInputEditText cardNumberForNotLoggedEt;

  @NonNull
  public final TextInputLayout cardNumberForNotLoggedLayout;

  @NonNull
  public final AppCompatTextView categoriesText;

  /**
   * A custom view class from the app's views package; bind accepts it only if the view at its id
   * is an instance of MultiSpinner.
   */
  @NonNull
  public final MultiSpinner categoryMultiSpinner;

  /**
   * Group is a View subclass, so it is found by id like any child; in a ConstraintLayout its
   * visibility is applied to the views it references.
   */
  @NonNull
  public final Group categorySpinnersLayout;

  @NonNull
  public final AppCompatCheckBox consentForNotLogged;

  @NonNull
  public final TextView consentForNotLoggedRequiredTv;

  /**
   * The same ScrollView as rootView, exposed again as a public field under the layout's own id
   * name.
   */
  @NonNull
  public final ScrollView contactFormRoot;

  @NonNull
  public final TextView contactFormTitle;

  @NonNull
  public final TextInputEditText emailForNotLoggedEt;

  @NonNull
  public final TextInputLayout emailForNotLoggedLayout;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextInputEditText messageEt;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final TextView messageLengthInfo;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * A second Group, bound from its own id and distinct from categorySpinnersLayout.
   */
  @NonNull
  public final Group viewForNotLogged;

  private FragmentContactFormBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton addAFile, @NonNull TextView cardNumberDisclaimer,
      @NonNull TextInputEditText cardNumberForNotLoggedEt,
      @NonNull TextInputLayout cardNumberForNotLoggedLayout,
      @NonNull AppCompatTextView categoriesText, @NonNull MultiSpinner categoryMultiSpinner,
      @NonNull Group categorySpinnersLayout, @NonNull AppCompatCheckBox consentForNotLogged,
      @NonNull TextView consentForNotLoggedRequiredTv, @NonNull ScrollView contactFormRoot,
      @NonNull TextView contactFormTitle, @NonNull TextInputEditText emailForNotLoggedEt,
      @NonNull TextInputLayout emailForNotLoggedLayout, @NonNull TextView fileName,
      @NonNull TextInputEditText messageEt, @NonNull TextInputLayout messageLayout,
      @NonNull TextView messageLengthInfo, @NonNull MaterialButton submitButton,
      @NonNull Group viewForNotLogged) {
    this.rootView = rootView;
    this.addAFile = addAFile;
    this.cardNumberDisclaimer = cardNumberDisclaimer;
    this.cardNumberForNotLoggedEt = cardNumberForNotLoggedEt;
    this.cardNumberForNotLoggedLayout = cardNumberForNotLoggedLayout;
    this.categoriesText = categoriesText;
    this.categoryMultiSpinner = categoryMultiSpinner;
    this.categorySpinnersLayout = categorySpinnersLayout;
    this.consentForNotLogged = consentForNotLogged;
    this.consentForNotLoggedRequiredTv = consentForNotLoggedRequiredTv;
    this.contactFormRoot = contactFormRoot;
    this.contactFormTitle = contactFormTitle;
    this.emailForNotLoggedEt = emailForNotLoggedEt;
    this.emailForNotLoggedLayout = emailForNotLoggedLayout;
    this.fileName = fileName;
    this.messageEt = messageEt;
    this.messageLayout = messageLayout;
    this.messageLengthInfo = messageLengthInfo;
    this.submitButton = submitButton;
    this.viewForNotLogged = viewForNotLogged;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below is the only attach step; a true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found and the
    // throw below reports it.
    missingId: {
      id = R.id.add_a_file;
      MaterialButton addAFile = ViewBindings.findChildViewById(rootView, id);
      if (addAFile == null) {
        break missingId;
      }

      id = R.id.card_number_disclaimer;
      TextView cardNumberDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberDisclaimer == null) {
        break missingId;
      }

      id = R.id.card_number_for_not_logged_et;
      TextInputEditText cardNumberForNotLoggedEt = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberForNotLoggedEt == null) {
        break missingId;
      }

      id = R.id.card_number_for_not_logged_layout;
      TextInputLayout cardNumberForNotLoggedLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberForNotLoggedLayout == null) {
        break missingId;
      }

      id = R.id.categories_text;
      AppCompatTextView categoriesText = ViewBindings.findChildViewById(rootView, id);
      if (categoriesText == null) {
        break missingId;
      }

      id = R.id.category_multi_spinner;
      // The assignment's type drives the cast, so a view at this id of another class fails with
      // ClassCastException.
      MultiSpinner categoryMultiSpinner = ViewBindings.findChildViewById(rootView, id);
      if (categoryMultiSpinner == null) {
        break missingId;
      }

      id = R.id.category_spinners_layout;
      Group categorySpinnersLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinnersLayout == null) {
        break missingId;
      }

      id = R.id.consent_for_not_logged;
      AppCompatCheckBox consentForNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (consentForNotLogged == null) {
        break missingId;
      }

      id = R.id.consent_for_not_logged_required_tv;
      TextView consentForNotLoggedRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (consentForNotLoggedRequiredTv == null) {
        break missingId;
      }

      // Taken directly from rootView rather than looked up, because findChildViewById searches
      // only the root's children and would never match the root's own id. This cast sits in the
      // middle of the lookups, so a root that is not a ScrollView throws ClassCastException before
      // the later ids are checked, and no missing id after this point is reported.
      ScrollView contactFormRoot = (ScrollView) rootView;

      id = R.id.contact_form_title;
      TextView contactFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactFormTitle == null) {
        break missingId;
      }

      id = R.id.email_for_not_logged_et;
      TextInputEditText emailForNotLoggedEt = ViewBindings.findChildViewById(rootView, id);
      if (emailForNotLoggedEt == null) {
        break missingId;
      }

      id = R.id.email_for_not_logged_layout;
      TextInputLayout emailForNotLoggedLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailForNotLoggedLayout == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.message_et;
      TextInputEditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.message_layout;
      TextInputLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_length_info;
      TextView messageLengthInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageLengthInfo == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.view_for_not_logged;
      // Last lookup; a null here still reports view_for_not_logged because id was set on the line
      // above.
      Group viewForNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (viewForNotLogged == null) {
        break missingId;
      }

      // This cast repeats the one that built contactFormRoot, so both arguments refer to the same
      // object.
      return new FragmentContactFormBinding((ScrollView) rootView, addAFile, cardNumberDisclaimer,
          cardNumberForNotLoggedEt, cardNumberForNotLoggedLayout, categoriesText,
          categoryMultiSpinner, categorySpinnersLayout, consentForNotLogged,
          consentForNotLoggedRequiredTv, contactFormRoot, contactFormTitle, emailForNotLoggedEt,
          emailForNotLoggedLayout, fileName, messageEt, messageLayout, messageLengthInfo,
          submitButton, viewForNotLogged);
    }
    // Reached only through a break; the id's resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
