/*
 * Similar-product record that Gson fills from JSON and that can travel in an Android Parcel.
 * writeToParcel writes fields in declaration order, flattening the two booleans to ints, and
 * CREATOR reads them back in the same order.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimilarProduct(
        @Expose @SerializedName("product_id") val productId: String,
        @Expose @SerializedName("thumb") val thumb: String,
        @Expose @SerializedName("name") val name: String,
        @Expose @SerializedName("price") val price: String,
        @Expose @SerializedName("special") val special: Boolean,
        @Expose @SerializedName("tax") val tax: Boolean,
        @Expose @SerializedName("minimum") val minimum: String,
        @Expose @SerializedName("rating") val rating: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(thumb)
        parcel.writeString(name)
        parcel.writeString(price)
        // Booleans become 1 or 0; the reader treats any non-zero int as true, so special = true
        // writes 1 and reads back true.
        parcel.writeInt(if (special) 1 else 0)
        parcel.writeInt(if (tax) 1 else 0)
        parcel.writeString(minimum)
        parcel.writeInt(rating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimilarProduct> {
        override fun createFromParcel(parcel: Parcel): SimilarProduct {
            // Reads mirror writeToParcel: four strings, two ints turned to booleans, a string,
            // then rating; changing one side alone shifts every later field.
            return SimilarProduct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<SimilarProduct?> {
            return arrayOfNulls(size)
        }
    }
}
