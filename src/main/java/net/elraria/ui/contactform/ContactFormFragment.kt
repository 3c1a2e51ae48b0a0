/*
 * Shows a contact form where the user picks a category, writes a message, attaches an image and
 * sends it, with an extra email and consent section for users who are not logged in. When the view
 * is created, setupUi wires the field listeners, starts loading categories and reads the user
 * status once to show or hide that section. On submit the status is read again, the fields are
 * validated, and then the buttons are disabled and a ContactFormBody is built from the fields and
 * the view model's attachments and sent. The reply re-enables the buttons and asks a hosting
 * ContactFormActivity to switch to a result fragment. Picked files go to the view model as a
 * filename plus Base64 content, and Rx subscriptions are collected in fragmentDisposables.
 */
package net.elraria.ui.contactform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.R
import net.elraria.databinding.FragmentContactFormBinding
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.getBase64
import net.elraria.extensions.getFilename
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.isMoreThanZero
import net.elraria.extensions.isVisible
import net.elraria.extensions.text
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.contactform.ContactFormBody
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils
import net.elraria.views.fieldForm.FieldForm
import net.elraria.views.fieldForm.FormValidationUtils

class ContactFormFragment : BaseFragment() {

    /**
     * Supplied through Koin and used for categories, user status, attachments and sending the
     * form.
     */
    private val viewModel: ContactFormFragmentViewModel by viewModel()

    private var _binding: FragmentContactFormBinding? = null
    /**
     * Only valid after onCreateView has set _binding; any earlier access throws through the !!
     * operator.
     */
    private val binding get() = _binding!!

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires. A cancelled pick, or a result with no Uri, imports nothing.
     */
    private val fragmentResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result?.data?.data?.let { uri ->
                importFile(uri)
            }
        }
    }

    companion object {
        fun newInstance() = ContactFormFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentContactFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        setupConsentForNotLoggedIn()
        setupFieldsListeners()
        downloadCategories()
        setViewVisibilityBasedOnUserStatus()
        // Multi-line with sentence capitalisation, so the message box accepts line breaks.
        binding.messageEt.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.submitButton.setOnClickListener { submit() }
        binding.addAFile.setOnClickListener { pickAFile() }
    }

    private fun setupConsentForNotLoggedIn() {
        // Skipped when the fragment has no context, leaving the consent text plain.
        context?.let {
            ClickableTextUtils.setTextClickable(
                    R.string.contact_form_consent_text,
                    R.string.contact_form_consent_text_underline,
                    binding.consentForNotLogged,
                    WrapperActivity.defaultIntent(it, "regulations-ecommerce"),
                    it
            )
        }
    }

    private fun setupFieldsListeners() {
        // The email flag and the 1024 limit here match validateEmailForNotLoggedIn and
        // validateMessageField, so live checks and submit-time checks agree only while both are
        // kept the same.
        val fields = mutableListOf<FieldForm>(
            FieldForm(
                editText = binding.emailForNotLoggedEt,
                inputLayout = binding.emailForNotLoggedLayout,
                isEmail = true
            ),
            FieldForm(
                editText = binding.messageEt,
                inputLayout = binding.messageLayout,
                maxLength = 1024
            )
        )

        setFieldsListeners(
            fieldList = fields,
            rootView = binding.contactFormRoot
        )

        // Each toggle re-runs the consent check, and checking the box hides the required-field
        // note if it is showing.
        binding.consentForNotLogged.setOnCheckedChangeListener { _, isChecked ->
            validateConsentForNotLoggedIn()
            if (isChecked && binding.consentForNotLoggedRequiredTv.isVisible()) {
                binding.consentForNotLoggedRequiredTv.goneAnimated()
            }
        }
    }

    private fun downloadCategories() {
        // Progress is stopped in both the success and error branches, so the spinner never stays
        // busy.
        binding.categoryMultiSpinner.startProgress()
        viewModel.fetchCategories().subscribeBy(
            onSuccess = { resp ->
                val size = resp.data.size
                binding.categorySpinnersLayout.visibleOrGone(size.isMoreThanZero())
                binding.categoryMultiSpinner.stopProgress()
                binding.categoryMultiSpinner.setData(resp.data)
            },
            onError = { e ->
                binding.categoryMultiSpinner.stopProgress()
                ErrorHandler().handleError(
                    e,
                    viewModel.checkApiVersion(),
                    activity as BaseActivity,
                    false,
                    fragmentDisposables
                )
            }
        ).addTo(fragmentDisposables)
    }

    private fun setViewVisibilityBasedOnUserStatus() {
        val observableUserStatus = viewModel.getObservableUserStatus()
        // Reads the status once and stops observing.
        observableUserStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(userStatus: UserEntity.UserStatus?) {
                userStatus?.let {
                    // Compares the status field, so any status other than CURRENTLY_LOGGED_IN
                    // shows the email and consent section. A null status leaves visibility
                    // unchanged but still removes the observer.
                    binding.viewForNotLogged.visibleOrGone(it.status != UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status)
                }
                observableUserStatus.removeObserver(this)
            }
        })
    }

    private fun pickAFile() {
        val mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg")
        val photoPicker = Intent().apply {
            // The wildcard type is narrowed by EXTRA_MIME_TYPES to PNG and JPEG images in pickers
            // that honour that extra.
            type = "*/*"
            action = Intent.ACTION_GET_CONTENT
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        fragmentResult.launch(Intent.createChooser(photoPicker, getString(R.string.select_file)))
    }

    private fun submit() {
        checkFormData()
    }

    private fun checkFormData() {
        val observableUserStatus = viewModel.getObservableUserStatus()
        // Reads the status once and stops observing.
        observableUserStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(userStatus: UserEntity.UserStatus?) {
                // A null status means nothing is validated and no request is sent.
                userStatus?.let {
                    validateData(it.status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status)
                }
                observableUserStatus.removeObserver(this)
            }
        })
    }

    private fun validateConsentForNotLoggedIn(): Boolean {
        return FormValidationUtils.checkIsChecked(binding.consentForNotLogged, binding.consentForNotLoggedRequiredTv, context)
    }

    private fun validateEmailForNotLoggedIn(): Boolean {
        return FormValidationUtils.isEditTextLengthCorrect(
            editText = binding.emailForNotLoggedEt,
            inputLayout = binding.emailForNotLoggedLayout,
            context = context,
            isEmail = true
        )
    }

    private fun validateMessageField(): Boolean {
        return FormValidationUtils.isEditTextLengthCorrect(
            editText = binding.messageEt,
            inputLayout = binding.messageLayout,
            context = context,
            maxLength = 1024
        )
    }

    internal fun validateData(isLoggedIn: Boolean) {
        // Logged-in users skip the email and consent checks. Because && short-circuits, a guest
        // with a valid email but an unchecked consent box never has the message validated, and
        // nothing is sent.
        if ((isLoggedIn || (validateEmailForNotLoggedIn() && validateConsentForNotLoggedIn())) && validateMessageField()) {
            collectFormData(isLoggedIn)
        }
    }

    private fun collectFormData(isLoggedIn: Boolean) {
        // Both buttons stay disabled until handleSubmitRequestResponse runs, so a second tap
        // cannot start another send.
        binding.submitButton.disable()
        binding.addAFile.disable()
        // The email and card number are read even for logged-in users, whose guest section is
        // hidden.
        sendFormDataToServer(isLoggedIn, ContactFormBody(
            message = binding.messageEt.text(),
            categoryId = binding.categoryMultiSpinner.getChosenCategory().id,
            email = binding.emailForNotLoggedEt.text(),
            cardNr = binding.cardNumberForNotLoggedEt.text(),
            attachments = viewModel.getAttachments()
        ))
    }

    private fun sendFormDataToServer(isLoggedIn: Boolean, payload: ContactFormBody) {
        // Both outcomes go to the same handler, and the error itself is not passed on.
        viewModel.sendContactForm(isLoggedIn, payload)
            .subscribeBy(
                onSuccess = { handleSubmitRequestResponse(true) },
                onError = { handleSubmitRequestResponse(false) }
            ).addTo(fragmentDisposables)
    }

    private fun handleSubmitRequestResponse(isSuccess: Boolean) {
        binding.addAFile.enable()
        binding.submitButton.enable()
        (activity as? ContactFormActivity)?.setFragmentWithData("ContactFormResultFragment",
            if (isSuccess) 1 else 2, false, isSuccess, 0)
    }

    private fun importFile(uri: Uri) {
        context?.let {
            // The label shows whatever text addAttachment returns for the added file.
            binding.fileName.text = viewModel.addAttachment(it.getFilename(uri), it.getBase64(uri))
        }
    }
}
