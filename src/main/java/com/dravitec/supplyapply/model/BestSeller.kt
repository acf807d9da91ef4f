/*
 * Maps one best-seller product from JSON and round-trips it through an Android Parcel:
 * writeToParcel emits eight values and CREATOR rebuilds the object by reading them back in the
 * identical order.
 */
package com.dravitec.supplyapply.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel

@SuppressLint("ParcelCreator")
data class BestSeller(@Expose @SerializedName("product_id") val productId : String, @Expose @SerializedName("thumb") val thumb : String,
                      @Expose @SerializedName("name") val name : String, @Expose @SerializedName("price") val price : String,
                      @Expose @SerializedName("special") val special : Boolean,@Expose @SerializedName("tax") val tax : Boolean,
                      @Expose @SerializedName("minimum") val minimum : String,@Expose @SerializedName("rating") val rating : Int):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(thumb)
        parcel.writeString(name)
        parcel.writeString(price)
        // Booleans travel as ints, with true written as 1 and false as 0, and createFromParcel
        // turns any non-zero int back into true.
        parcel.writeInt(if (special) 1 else 0)
        parcel.writeInt(if (tax) 1 else 0)
        parcel.writeString(minimum)
        parcel.writeInt(rating)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BestSeller> {
        override fun createFromParcel(parcel: Parcel): BestSeller =
            BestSeller(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<BestSeller?> = arrayOfNulls(size)
    }
}
