/*
 * Retrofit declarations for posting a contact form and listing its categories. A post sends the
 * hall number as a header, and sends the session header only when a session id is given. The
 * category request sends no headers.
 */
package net.elraria.remote.services.contactform

import io.reactivex.Single

import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.contactform.ContactFormBody
import net.elraria.models.dto.contactform.categories.raw.RawContactFormCategoriesResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ContactFormApiServices {

  @POST("contact-form")
  fun sendContactForm(
      @Header("X-REST-HALL") hallNr: String,
      @Body contactFormBody: ContactFormBody,
      @Header("X-REST-SESSION-ID") sessionId: String? = null
  ): Single<ServerResponse>

  @GET("contact-form/category")
  fun fetchContactFormCategories(): Single<RawContactFormCategoriesResponse>
}
