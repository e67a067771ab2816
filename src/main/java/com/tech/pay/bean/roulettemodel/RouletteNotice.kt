/*
 * Holds a single optional notice text and lets Android pass it as a Parcelable. It writes and
 * reads that one string in the same order, so a null content survives the round trip.
 */
package com.tech.pay.bean.roulettemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RouletteNotice(
    @SerializedName("content") val content: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR to rebuild instances, and this companion's name supplies
     * it.
     */
    companion object CREATOR : Parcelable.Creator<RouletteNotice> {
        override fun createFromParcel(parcel: Parcel): RouletteNotice {
            return RouletteNotice(parcel.readString())
        }

        override fun newArray(size: Int): Array<RouletteNotice?> {
            return arrayOfNulls(size)
        }
    }
}
