/*
 * Defines two story kinds, Plain and Message, and each one parcels itself field by field with its
 * own CREATOR. Every optional field is preceded by an int marker, 0 for absent and 1 for present.
 * The interaction config is written inline, not as a nested parcelable. Readers must consume
 * values in exactly the written order: config marker and config, then, for Message only, the emoji
 * marker, row count, each row, and finally the placeholder.
 */
package net.elraria.models.dto.stories.configuration

import android.os.Parcel
import android.os.Parcelable

sealed class StoryType : Parcelable {
    data class Plain(
        val config: StoryInteractionConfig? = null
    ) : StoryType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Marker 0 means no config follows; the reader tests for 0 before reading any config
            // fields.
            if(config == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                config.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Plain> {
            override fun createFromParcel(parcel: Parcel): Plain {
                return Plain(
                    if(parcel.readInt() == 0) null
                        else StoryInteractionConfig.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Plain?> = arrayOfNulls(size)
        }
    }
    data class Message(
        val config: StoryInteractionConfig? = null,
        val emojis: List<List<String>>? = null,
        val placeholder: String,
    ) : StoryType() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(config == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                config.writeToParcel(parcel, flags)
            }
            // Layout is marker, row count, then one string list per row; for example,
            // [["a","b"],["c"]] is written as 1, 2, list a,b, list c.
            if(emojis == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(emojis.size)
                emojis.forEach {
                    parcel.writeStringList(it)
                }
            }
            parcel.writeString(placeholder)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Message> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Message {
                return Message(
                    if(parcel.readInt() == 0) null
                    else StoryInteractionConfig.createFromParcel(parcel),
                    if(parcel.readInt() != 0) {
                        // Reads the row count first, then exactly that many string lists, matching
                        // the write loop.
                        val size = parcel.readInt()
                        val emojis: ArrayList<List<String>?> = ArrayList(size)
                        repeat(size) {
                            emojis.add(parcel.createStringArrayList())
                        }
                        emojis as List<List<String>>
                    } else {
                        null
                    },
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }
}
