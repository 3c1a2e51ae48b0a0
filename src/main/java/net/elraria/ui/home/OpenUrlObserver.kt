/*
 * Opens a destination URL once the card number arrives. The URL first passes through the
 * fragment's withCardNrIfNeeded with that number, then destinationPlaceParam1 chooses between an
 * in-app web view and an outside app. The observer unregisters after the first value.
 */
package net.elraria.ui.home

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.models.dto.home.DestinationPlaceUrl
import net.elraria.ui.webview.WebViewActivity

internal class OpenUrlObserver(
    private val data: LiveData<Any>,
    private val fragment: HomeFragment,
    private val destinationPlace: String,
    private val destinationPlaceParam1: String
) : Observer<Any> {
    override fun onChanged(cardNr: Any) {
        if (cardNr != null) {
            val url = fragment.withCardNrIfNeeded(
                url = destinationPlace,
                cardNr = cardNr as String
            )

            // valueOf needs destinationPlaceParam1 to match an enum constant name exactly, such as
            // "INTERNAL"; any other string throws IllegalArgumentException.
            when (DestinationPlaceUrl.valueOf(destinationPlaceParam1)) {
                DestinationPlaceUrl.INTERNAL -> {
                    // Without a context, for example while the fragment is detached, nothing is
                    // opened.
                    fragment.context?.let { ctx ->
                        fragment.startActivity(
                            WebViewActivity.defaultIntent(
                                context = ctx,
                                url = url
                            )
                        )
                    }
                }
                DestinationPlaceUrl.EXTERNAL -> {
                    // An ACTION_VIEW intent lets the system pick an app for the URI. If no app can
                    // handle it, startActivity throws ActivityNotFoundException.
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }
        }
        data.removeObserver(this)
    }
}
