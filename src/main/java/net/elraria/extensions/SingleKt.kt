/*
 * Helpers for RxJava Singles: one merges a list of Singles into one value through a combiner, the
 * other subscribes and ignores both result and error.
 */
package net.elraria.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

fun <T> List<Single<T>>.combineLatest(combiner: (List<T>) -> T): Single<T> {
    // Each Single becomes a one-item Observable, so combineLatest emits once after all of them
    // succeed, and that single emission becomes the result.
    return Single.fromObservable(Observable.combineLatest(this.map { single -> single.toObservable() }) { value ->
        combiner(value.toList() as List<T>)
    })
}

fun <T> Single<T>.subscribeByEmptyConsumers(): Disposable {
    return this.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
}
