/*
 * Wraps the agreements service call so the request is subscribed on the io scheduler and its
 * result is delivered on the Android main thread, letting the fragment update views inside
 * onSuccess.
 */
package net.elraria.ui.consents.fragments.romania

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.agreements.UserAgreementsResponse
import net.elraria.remote.services.user.agreements.AgreementsServices

class ConsentsRomaniaFragmentViewModel(private val services: AgreementsServices) : ViewModel() {
  fun fetchConsents(): Single<UserAgreementsResponse> {
    return services.fetchUserAgreements()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }
}
