/*
 * Maps one message from JSON, using Gson's serialized names, and lets Android pass it as a
 * Parcelable. Every field, including the flags, is a String.
 */
package com.tech.pay.ui.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("id")
    val id:String,
    @SerializedName("title")
    val title:String,
    @SerializedName("content")
    val content:String,

    @SerializedName("type")
    val type:String,
    @SerializedName("operator")
    val operator:String,
    @SerializedName("create_time")
    val createTime:String,
    @SerializedName("read")
    val read:String,

    @SerializedName("is_top")
    val isTop:String,
    @SerializedName("is_important")
    val isImportant:String

) : Parcelable {

    /**
     * Writes all nine fields in declaration order. createFromParcel must read them back in exactly
     * this order, or the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(type)
        parcel.writeString(operator)
        parcel.writeString(createTime)
        parcel.writeString(read)
        parcel.writeString(isTop)
        parcel.writeString(isImportant)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageData> {
        override fun createFromParcel(parcel: Parcel): MessageData {
            // Reads the strings in the order they were written. Each !! throws
            // NullPointerException if a null string was written.
            return MessageData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<MessageData?> {
            return arrayOfNulls(size)
        }
    }
}
