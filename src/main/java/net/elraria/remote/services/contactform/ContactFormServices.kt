/*
 * Sends contact forms and fetches form categories, checking each server reply for errors. Both
 * send methods read the current user to get the hall number, but only the logged-in variant
 * attaches the session id. A reply with errors goes to isSessionIDValid with a lambda that reruns
 * the same method, so a retry repeats the user lookup and the request.
 */
package net.elraria.remote.services.contactform

import io.reactivex.Single

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.contactform.ContactFormBody
import net.elraria.models.dto.contactform.categories.ContactFormCategoriesResponse
import net.elraria.models.dto.contactform.categories.raw.RawContactFormCategoriesResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class ContactFormServices(
    private val apiServices: ContactFormApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

  fun sendContactFormDataForLoggedIn(contactFormBody: ContactFormBody): Single<ServerResponse> {
    return getUserFromRepository().flatMapSingle {
      // A user without a hall number is sent with -1 as the hall header value.
      apiServices.sendContactForm(
          hallNr = (it.hallNr ?: -1).asString,
          contactFormBody = contactFormBody,
          sessionId = it.sessionId.asStringOrNull
      ).flatMap { serverResponse ->
        when (serverResponse.errors) {
          // Success here means only that errors is null; other fields of ServerResponse are not
          // checked.
          null -> Single.just(serverResponse)
          else -> isSessionIDValid(serverResponse.errors) { sendContactFormDataForLoggedIn(contactFormBody) }
        }
      }
    }
  }

  /**
   * Same request but without the session header. Errors still go through isSessionIDValid, with
   * this method as the retry.
   */
  fun sendContactFormDataForNotLoggedIn(contactFormBody: ContactFormBody): Single<ServerResponse> {
    return getUserFromRepository().flatMapSingle {
      apiServices.sendContactForm(
          hallNr = (it.hallNr ?: -1).asString,
          contactFormBody = contactFormBody
      ).flatMap { serverResponse ->
        when (serverResponse.errors) {
          null -> Single.just(serverResponse)
          else -> isSessionIDValid(serverResponse.errors) { sendContactFormDataForNotLoggedIn(contactFormBody) }
        }
      }
    }
  }

  fun fetchContactFormCategories(): Single<ContactFormCategoriesResponse> {
    return fetchContactFormCategoriesApiService()
        .flatMap { categories ->
          val response = ContactFormCategoriesResponse(categories)
          // Categories are fetched without any user or session, yet a failed response still goes
          // through isSessionIDValid, whose lambda refetches.
          if (response.isSuccessful()) {
            Single.just(response)
          } else {
            isSessionIDValid(categories.errors) { fetchContactFormCategories() }
          }
        }
  }

  private fun fetchContactFormCategoriesApiService(): Single<RawContactFormCategoriesResponse> {
    return apiServices.fetchContactFormCategories()
  }
}
