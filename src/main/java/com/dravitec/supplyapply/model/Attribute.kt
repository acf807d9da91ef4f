/*
 * Maps one attribute record from JSON keys and writes it into an Android Parcel as three strings,
 * which CREATOR reads back in the same order.
 */
package com.dravitec.supplyapply.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel

/**
 * The lint rule is suppressed because the companion object named CREATOR itself supplies the
 * static CREATOR field that Android looks up.
 */
@SuppressLint("ParcelCreator")
data class Attribute(@Expose @SerializedName("attribute_id") val attributeId : String,@Expose @SerializedName("name") val name  : String,@Expose @SerializedName("text") val text :String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeId)
        parcel.writeString(name)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Attribute> {
        override fun createFromParcel(parcel: Parcel): Attribute =
            Attribute(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Attribute?> = arrayOfNulls(size)
    }
}
