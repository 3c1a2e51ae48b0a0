/*
 * Tries each wrapped provider in list order and returns the first instance created without
 * throwing. If every provider throws, the last exception is rethrown.
 */
package com.nhaarman.mockito_kotlin.createinstance

import kotlin.reflect.KClass

internal class NonNullProviderImpl(
    private val nonNullProviders: List<NonNullProvider>
) : NonNullProvider {

    override fun <T : Any> createInstance(kClass: KClass<T>): T {
        val functions = nonNullProviders.map<NonNullProvider, () -> Any> { nonNullProvider ->
            { nonNullProvider.createInstance(kClass) }
        }

        @Suppress("UNCHECKED_CAST")
        return firstNonErroring(functions) as T
    }

    private fun <T> firstNonErroring(callables: List<() -> T>): T {
        var lastException: Throwable? = null
        callables.forEach {
            try {
                return it.invoke()
            } catch (t: Throwable) {
                // next
                lastException = t
            }
        }
        // An empty provider list leaves lastException null, so an IllegalStateException is thrown
        // instead.
        throw lastException ?: IllegalStateException()
    }

}
