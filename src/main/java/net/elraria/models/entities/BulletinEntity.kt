/*
 * Room row that stores a read flag for each bulletin id.
 */
package net.elraria.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bulletins")
data class BulletinEntity (
    @PrimaryKey @ColumnInfo(name = "id") val bulletinId: Long
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    @ColumnInfo(name = "read")
    var read: Boolean = true
}
