/*
 * Room access to two separate tables, menu_items and terms_items, each with observe-all, bulk
 * insert that replaces on conflict, and delete-all; no call touches both tables.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.TermsItemEntity

@Dao
abstract class MenuDao {
    @Query("SELECT * FROM menu_items")
    abstract fun allMenuItems(): LiveData<List<MenuItemEntity>>

    @Query("SELECT * FROM terms_items")
    abstract fun allTermsItems(): LiveData<List<TermsItemEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMenuItems(menuItems: List<MenuItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTermsItems(termsItems: List<TermsItemEntity>)

    /**
     * Inserts replace only rows whose keys match, so items missing from a new list stay unless
     * this runs before insertMenuItems.
     */
    @Query("DELETE FROM menu_items")
    abstract fun deleteAllMenuItems()

    @Query("DELETE FROM terms_items")
    abstract fun deleteAllTermsItems()
}
