/*
 * Fetches a file through the services on the IO scheduler and maps the result to its byte stream,
 * delivering it on the main thread where the fragment renders it.
 */
package net.elraria.ui.product.energylabeldetails

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import net.elraria.remote.services.BaseServices
import net.elraria.ui.BaseViewModel

class EnergyLabelDetailsViewModel(
    private val services: BaseServices
) : BaseViewModel() {

    fun loadPdf(url: String): Single<InputStream> {
        return services.fetchFile(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.byteStream()
            }
    }
}
