/*
 * Callback for an activity that LoginFragment notifies after a successful login.
 */
package net.elraria.ui.login

interface HandleLoginResultInterface {
    fun handleLoginResult()
}
