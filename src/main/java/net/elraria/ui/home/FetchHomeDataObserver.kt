/*
 * One-shot observer that, on the first non-null value, sends a home offer analytics event using
 * the fragment's context, with that value cast to String as the uid, and then unregisters itself.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.utils.fcm.Analytics

internal class FetchHomeDataObserver(
    private val data: LiveData<Any>,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(offerId: Any) {
        if (offerId != null) {
            Analytics.sendHomeOfferEvent(
                context = fragment.context,
                uid = offerId as String
            )
        }
        data.removeObserver(this)
    }
}
