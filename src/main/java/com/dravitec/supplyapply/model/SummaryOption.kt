/*
 * Holds one name and value pair from the summary JSON and makes it Parcelable, writing the name
 * and then the value and reading them back in that order.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SummaryOption(
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("value")
    @Expose
    val value: String
) : Parcelable {
    /**
     * The !! throws at once if either slot holds a null string instead of building an object with
     * a hidden null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When unparcelling, Android looks this creator up by the CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<SummaryOption> {
        override fun createFromParcel(parcel: Parcel): SummaryOption {
            return SummaryOption(parcel)
        }

        override fun newArray(size: Int): Array<SummaryOption?> {
            return arrayOfNulls(size)
        }
    }
}
