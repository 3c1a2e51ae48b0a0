/*
 * Callback the logout dialog invokes to make its host change language.
 */
package net.elraria.ui.language.logout

interface LogoutLanguageInterface {
    fun changeLanguage()
}
