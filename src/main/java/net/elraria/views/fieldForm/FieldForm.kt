package net.elraria.views.fieldForm

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * FieldForm class, responsible to hold data to handle specific validation to EditText fields
 * */

class FieldForm(
    var editText: TextInputEditText,
    var inputLayout: TextInputLayout,
    var minLength: Int = 3, // by default minimum length of field needs to be 3 letters
    var maxLength: Int = Int.MAX_VALUE, // by default maximum length of field could be very big number (default number to handle situations for fields that does not have specific maxLength restrictions)
    var isB2b: Boolean = false, // check for b2b validations
    val isEmail: Boolean = false, // check for email validations
    var isMandatory: Boolean = true, // check for mandatory fields
    val isPhoneNr: Boolean = false, // for validating phone numbers
    val isServerValidation: Boolean = false, // checks if the call for validation is for back-end or front-end
    val initDisplayLengthHint: Boolean = false, // initiates the first display of length hint if field at least has one char
    val isPostCode: Boolean = false, // checks for field that have post-code validation case
    val postCodeValidation: String = "", // keeps track of each post-code type for each country nationally
    var correlationWithForm: FieldForm? = null // checks for correlated form for validations
)
