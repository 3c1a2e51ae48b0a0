/*
 * Receives the list of opened bulletin ids, flags each bulletin of the home data in place, then
 * pushes the updated items to the holder's bulletins adapter.
 */
package net.elraria.adapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.models.dto.home.HomeBulletinsData

/**
 * One-shot observer that marks bulletins as new unless their id is in the observed list.
 */
class HomeBulletinsBindObserver(
    private val data: LiveData<Any?>,
    private val homeBulletinsData: HomeBulletinsData,
    private val holder: HomeAdapter.HomeBulletinsViewHolder
) : Observer<Any?> {
    override fun onChanged(items: Any?) {
        items?.let {
            val openedBulletins = items as List<*>
            homeBulletinsData.items.forEach { bulletin ->
                bulletin.isNew = !openedBulletins.contains(bulletin.id)
            }
            holder.bulletinsAdapter.updateData(homeBulletinsData.items)
        }
        // Detaching also runs for a null value, so a null emission ends observation without
        // touching the list.
        data.removeObserver(this)
    }
}
