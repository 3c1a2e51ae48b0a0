/*
 * Defines two story variants, a message story with optional emoji rows and a placeholder and a
 * plain story, each parcelling itself field by field. Nullable fields are written behind a
 * presence int, so each reader must consume values in exactly the order its writer produced them.
 */
package com.alrelio.storyui.compose.configuration

import android.os.Parcel
import android.os.Parcelable

sealed class StoryType : Parcelable {

    data class Message(
        val config: StoryInteractionConfig? = null,
        val emojis: List<List<String>>? = null,
        val placeholder: String
    ) : StoryType() {


        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            if (config == null) writeInt(0) else {
                writeInt(1)
                // The config is written inline without a class name, so after reading the flag 1
                // the reader calls StoryInteractionConfig.CREATOR directly.
                config.writeToParcel(this, flags)
            }

            if (emojis == null) writeInt(0) else {
                writeInt(1)
                // Rows are written as a count followed by one string list each, e.g. [[a, b], [c]]
                // gives 1, 2, [a, b], [c].
                writeInt(emojis.size)
                emojis.forEach {
                    writeStringList(it)
                }
            }
            writeString(placeholder)
        }

        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val config = if (readInt() == 0) null else
                    StoryInteractionConfig.CREATOR.createFromParcel(this)

                val emojis = if (readInt() == 0) null else
                    arrayListOf<List<String>>().also {
                        // Reads the row count, then that many string lists, rebuilding the rows in
                        // written order.
                        repeat(readInt()) { _ ->
                            it.add(createStringArrayList()!!)
                        }
                    }
                Message(
                    config = config,
                    emojis = emojis,
                    placeholder = readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Message>(size)
        }
    }


    data class Plain(
        val config: StoryInteractionConfig? = null
    ) : StoryType() {

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // Uses the same presence flag as Message, so a Plain with no config parcels as a
            // single 0.
            if (config == null) writeInt(0) else {
                writeInt(1)
                config.writeToParcel(this, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Plain> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Plain(
                    config = if (readInt() == 0) null else StoryInteractionConfig.CREATOR
                        .createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Plain>(size)
        }
    }
}
