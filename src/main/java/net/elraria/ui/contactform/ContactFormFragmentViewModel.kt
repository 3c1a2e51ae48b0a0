/*
 * Backs the contact form screen. It passes version checks, category lookups and form submissions
 * to the contact form services, and exposes the user's status from the user repository. It also
 * keeps the attachment between calls. Each network Single does its work on the io scheduler and
 * delivers on the Android main thread, so callers can subscribe from the UI and update views
 * directly. addAttachment and getAttachments share one list, so what a caller adds is what it
 * later reads back.
 */
package net.elraria.ui.contactform

import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.filenameFormat
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.contactform.ContactFormAttachment
import net.elraria.models.dto.contactform.ContactFormBody
import net.elraria.models.dto.contactform.categories.ContactFormCategoriesResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.contactform.ContactFormServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ContactFormFragmentViewModel(
    private val contactFormServices: ContactFormServices,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Holds at most one attachment, because addAttachment clears the list before adding.
     * getAttachments hands out this same list instance.
     */
    private var attachments: ArrayList<ContactFormAttachment> = ArrayList()

    fun checkApiVersion(): Single<ApiVersionResponse> = contactFormServices.checkVersionUpdate()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun sendContactForm(
        isLoggedIn: Boolean,
        payload: ContactFormBody
    ): Single<ServerResponse> {
        // The login flag alone picks the endpoint, and the payload is sent unchanged either way.
        return (if (isLoggedIn) {
            contactFormServices.sendContactFormDataForLoggedIn(payload)
        } else {
            contactFormServices.sendContactFormDataForNotLoggedIn(payload)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchCategories(): Single<ContactFormCategoriesResponse> {
        return contactFormServices.fetchContactFormCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getObservableUserStatus(): LiveData<UserEntity.UserStatus> =
        userRepository.observableUserStatus

    fun addAttachment(
        filename: String,
        fileInBase64: String
    ): String {
        // The stored attachment carries the formatted name, while the method returns the filename
        // exactly as passed in.
        val newName = filename.filenameFormat()
        attachments.apply {
            clear()
            add(
                ContactFormAttachment(
                    fileInBase64,
                    newName
                )
            )
        }
        return filename
    }

    fun getAttachments(): ArrayList<ContactFormAttachment> = attachments
}
