/*
 * Holds a subcategory entry parsed from JSON and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the four strings in constructor order, and the Parcel
 * constructor reads them back in that same order, so the two sides must change together.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubCatModel(
    @SerializedName("category_id")
    @Expose
    val category_id: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("count")
    @Expose
    val count: String,

    @SerializedName("thumb")
    @Expose
    val thumb: String
) : Parcelable {
    /**
     * Each !! throws if the slot holds a null string, which writeToParcel never writes because all
     * four fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category_id)
        parcel.writeString(name)
        parcel.writeString(count)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubCatModel> {
        override fun createFromParcel(parcel: Parcel): SubCatModel {
            return SubCatModel(parcel)
        }

        override fun newArray(size: Int): Array<SubCatModel?> {
            return arrayOfNulls(size)
        }
    }
}
