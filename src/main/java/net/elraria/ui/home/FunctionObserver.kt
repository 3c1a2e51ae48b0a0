package net.elraria.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer whose equality follows the lambda, not the wrapper.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Lets removeObserver find the registered observer when given a fresh wrapper of the same
     * function.
     */
    override fun equals(other: Any?) =
        (other is Observer<*> && other is FunctionAdapter) && (functionDelegate == other.functionDelegate)

    override fun hashCode() = functionDelegate.hashCode()
}
