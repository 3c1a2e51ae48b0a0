/*
 * Redirect callbacks: by product id, by FlyerRedirection object, or by external URL.
 */
package net.elraria.adapters

import net.elraria.models.dto.flyer.FlyerRedirection

interface FlyerContentClickListener {
    fun onProductRedirect(productId: String)
    fun onInternalRedirect(redirection: FlyerRedirection)
    fun onExternalRedirect(url: String)
}
