/*
 * Holds one disk executor for callers to share, by default a single-thread executor.
 */
package net.elraria.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class AppExecutors (private val diskIO: Executor) {
    constructor() : this(Executors.newSingleThreadExecutor())

    fun diskIO(): Executor = diskIO
}
