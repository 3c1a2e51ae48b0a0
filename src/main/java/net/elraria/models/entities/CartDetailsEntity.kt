/*
 * Holds a cart's pickup details as a Room row in cart_details: a packing flag, the chosen time
 * slot and the hall's number, name and address.
 */
package net.elraria.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id defaults to 1 rather than 0, Room keeps that value instead of generating one, so rows
 * built without an explicit id share key 1.
 */
@Entity(tableName = "cart_details")
data class CartDetailsEntity (
    @PrimaryKey(autoGenerate = true) val id: Int = 1,
    val packing: Boolean = false,
    @ColumnInfo(name = "hall_nr") val hallNr: Int,
    @ColumnInfo(name = "slot_day") val slotDay: String,
    @ColumnInfo(name = "slot_hours") val slotHours: String,
    @ColumnInfo(name = "slot_id") val slotId: Long,
    @ColumnInfo(name = "name") val hallName: String,
    @ColumnInfo(name = "street") val hallStreet: String,
    @ColumnInfo(name = "postcode") val hallPostcode: String,
    @ColumnInfo(name = "city") val hallCity: String
)
