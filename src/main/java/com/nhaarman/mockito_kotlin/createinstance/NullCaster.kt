package com.nhaarman.mockito_kotlin.createinstance

import kotlin.reflect.KClass

/**
 * Naively casts null to the desired type.
 */
internal class NullCaster : NonNullProvider {

    override fun <T : Any> createInstance(kClass: KClass<T>): T = castNull()

    @Suppress("NOTHING_TO_INLINE")
    private inline fun <T> castNull(): T = @Suppress("UNCHECKED_CAST") (null as T)
}
