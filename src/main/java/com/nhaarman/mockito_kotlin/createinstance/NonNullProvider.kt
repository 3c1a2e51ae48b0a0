package com.nhaarman.mockito_kotlin.createinstance

import kotlin.reflect.KClass

/**
 * Creates a non-null instance of the given class.
 */
interface NonNullProvider {

    fun <T : Any> createInstance(kClass: KClass<T>): T
}
