/*
 * Host activities of activation fragments implement this to share a clear-fields flag and an
 * ActivationDataManager.
 */
package net.elraria.ui.activation

interface IActivationDataManager {

    fun setClearFieldsFlag(clearFlags: Boolean)

    fun checkClearFieldsFlag(): Boolean

    fun getDataManager(): ActivationDataManager
}
