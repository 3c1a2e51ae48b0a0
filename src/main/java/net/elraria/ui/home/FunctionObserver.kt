/*
 * Adapts a plain function to a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around the same function instance count as the same observer wherever
 * observers are compared with equals.
 */
package net.elraria.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any) {
        function(t)
    }

    /**
     * Any object that is both an Observer and a FunctionAdapter with an equal delegate compares
     * equal, not only FunctionObserver.
     */
    override fun equals(other: Any?) =
        (other is Observer<*> && other is FunctionAdapter) && (getFunctionDelegate() == other.getFunctionDelegate())

    override fun hashCode() = getFunctionDelegate().hashCode()
}
