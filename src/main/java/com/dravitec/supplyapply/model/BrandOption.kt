/*
 * Wraps a single brand option name, mapped from the JSON key name, and parcels it as one string.
 */
package com.dravitec.supplyapply.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel

@SuppressLint("ParcelCreator")
data class BrandOption(@Expose @SerializedName("name") val name : String):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BrandOption> {
        /**
         * Reading back takes the one string written by writeToParcel; a null read makes !! throw a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BrandOption = BrandOption(parcel.readString()!!)

        override fun newArray(size: Int): Array<BrandOption?> = arrayOfNulls(size)
    }
}
