package net.elraria.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

/**
 * Emits only when the value differs from the previous one (compared with equals). The first value
 * is always emitted.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> = distinctUntilChanged()

/**
 * Same as getDistinct, read as a property. Each read wraps the source again.
 */
val <T> LiveData<T>.distinct: LiveData<T>
    @JvmName("distinctLiveData")
    get() = getDistinct()

/**
 * Delivers a single value to onChanged and then stops observing. The fragment is the lifecycle
 * owner, so nothing is delivered while it is stopped. The value may be null (e.g. no user yet).
 */
fun <T> Fragment.observeLiveDataOnce(liveData: LiveData<T>, onChanged: (T?) -> Unit) {
    liveData.observe(this, object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before the callback runs, so a callback that changes the same LiveData does
            // not get a second delivery.
            liveData.removeObserver(this)
            onChanged(value)
        }
    })
}
