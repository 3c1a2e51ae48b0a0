/*
 * Sorts a failed request's Throwable into one of the MaintenanceCallback outcomes, logging every
 * error through Timber first. Timeouts, unknown hosts and failed relogins each map to their own
 * callback. A 502 response subscribes to the supplied API version Single: its failure starts a
 * maintenance break and its success falls back to the ordinary error dialog. Exceptions thrown by
 * the callbacks are caught and logged rather than passed on.
 */
package net.elraria.ui.error

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.extensions.addTo
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.remote.NoConnectivityException
import net.elraria.utils.exceptions.ReloginFailedException
import retrofit2.HttpException
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorHandler {

    fun handleError(
        error: Throwable,
        single: Single<ApiVersionResponse>,
        callback: MaintenanceCallback,
        showDialog: Boolean = true,
        disposables: CompositeDisposable? = null
    ) {
        // Any exception thrown while dispatching, including from the callbacks, is logged instead
        // of reaching the caller.
        try {
            doOnError(error, single, showDialog, callback, disposables)
        } catch (e: Exception) {
            showServerProblemMessage(e)
        }
    }

    private fun doOnError(
        error: Throwable,
        single: Single<ApiVersionResponse>,
        showDialog: Boolean,
        callback: MaintenanceCallback,
        disposables: CompositeDisposable?
    ) {
        showServerProblemMessage(error)

        // Branches are checked in order and the first match wins. An HttpException with any code
        // other than 502 falls to the error dialog, and NoConnectivityException is only logged.
        when {
            error is NoConnectivityException -> return
            error is SocketTimeoutException -> callback.onTimeoutError()
            error is HttpException && error.code() == BAD_GATEWAY ->
                doOnBadGatewayError(single, showDialog, callback, error, disposables)
            error is UnknownHostException -> callback.onUnknownError()
            error is ReloginFailedException -> callback.onReloginFailed()
            else -> handleErrorDialog(showDialog, callback, error.message)
        }
    }

    // A failing API version check means the server is in a maintenance break
    private fun doOnBadGatewayError(
        single: Single<ApiVersionResponse>,
        showDialog: Boolean,
        callback: MaintenanceCallback,
        error: HttpException,
        disposables: CompositeDisposable?
    ) {
        // On success the dialog shows the original 502 exception's message, not anything from the
        // version response. The subscription is added to the given disposables.
        single.subscribeBy(onError = {
            doOnBadGatewayFailed(callback)
        }, onSuccess = {
            handleErrorDialog(showDialog, callback, error.message)
        }).addTo(disposables)
    }

    private fun doOnBadGatewayFailed(callback: MaintenanceCallback) {
        try {
            callback.startMaintenanceBreak()
        } catch (e: Exception) {
            showServerProblemMessage(e)
        }
    }

    private fun handleErrorDialog(
        showDialog: Boolean, callback: MaintenanceCallback,
        error: String?
    ) {
        // Nothing is shown when the caller passed showDialog false or the error has no message.
        if (showDialog && error != null) {
            try {
                callback.showErrorDialog(error)
            } catch (e: Exception) {
                showServerProblemMessage(e)
            }
        }
    }

    private fun showServerProblemMessage(exception: Throwable) {
        Timber.e(exception, "Problem with the server: ${exception.message}")
    }

    companion object {
        private const val BAD_GATEWAY = 502
    }
}
