/*
 * Pushes each non-null VAT flag to the products adapter and, unlike the other observers here,
 * stays attached.
 */
package net.elraria.adapters

import androidx.lifecycle.Observer

/**
 * Observer for the products VAT setting.
 */
class HomeProductsVatObserver<T>(
    private val holder: HomeAdapter.HomeProductsViewHolder
) : Observer<Any?> {
    override fun onChanged(vat: Any?) {
        vat?.let {
            holder.productsAdapter.updateVat(it as Boolean)
        }
    }
}
