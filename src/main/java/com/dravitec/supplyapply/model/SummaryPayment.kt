/*
 * Holds a payment result that Gson fills from the JSON keys webview, redirect and action, and
 * makes it Parcelable so it can be passed between Android components. The private parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SummaryPayment(
        @Expose
        @SerializedName("webview") val webview: Boolean,
        @Expose
        @SerializedName("redirect") val redirect: String,
        @Expose
        @SerializedName("action") val action: String
): Parcelable {
    /**
     * The boolean is read back from an int, so any nonzero value becomes true.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (webview) 1 else 0)
        parcel.writeString(redirect)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by its CREATOR name when rebuilding instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SummaryPayment> {
        override fun createFromParcel(parcel: Parcel): SummaryPayment {
            return SummaryPayment(parcel)
        }

        override fun newArray(size: Int): Array<SummaryPayment?> {
            return arrayOfNulls(size)
        }
    }

}
