/*
 * Reads menu and terms items from MenuDao as LiveData, and replaces or clears them in tasks handed
 * to the diskIO executor, so the write methods return before the work runs.
 */
package net.elraria.repositories

import androidx.lifecycle.LiveData
import net.elraria.local.dao.MenuDao
import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.TermsItemEntity
import net.elraria.utils.AppExecutors

class MenuRepository(
    private val executor: AppExecutors,
    private val menuDao: MenuDao
) {
    fun getAllMenuItems(): LiveData<List<MenuItemEntity>> {
        return menuDao.allMenuItems()
    }

    fun getAllTermsItems(): LiveData<List<TermsItemEntity>> {
        return menuDao.allTermsItems()
    }

    /**
     * Deletes all old menu rows and then inserts the new list within one task, so an empty list
     * leaves no menu items at all.
     */
    fun saveMenuItems(menuItems: List<MenuItemEntity>) {
        executor.diskIO().execute {
            menuDao.deleteAllMenuItems()
            menuDao.insertMenuItems(menuItems)
        }
    }

    fun saveTermsItems(termsItems: List<TermsItemEntity>) {
        executor.diskIO().execute {
            menuDao.deleteAllTermsItems()
            menuDao.insertTermsItems(termsItems)
        }
    }

    fun clearMenu() {
        executor.diskIO().execute {
            menuDao.deleteAllMenuItems()
            menuDao.deleteAllTermsItems()
        }
    }
}
