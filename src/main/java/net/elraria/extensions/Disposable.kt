/*
 * Adds this disposable to the container; a null container leaves it untracked.
 */
package net.elraria.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo as rxAddTo

fun Disposable.addTo(disposables: CompositeDisposable?)
{
  disposables?.let { this.rxAddTo(it) }
}
