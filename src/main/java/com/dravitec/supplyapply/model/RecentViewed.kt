/*
 * Models a recently viewed product as Gson reads it from JSON, and lets it travel inside Intents
 * or Bundles as a Parcelable. Seven strings and then one Int rating are written and read back in
 * one fixed order, so both sides of the parcel code must change together.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecentViewed(

        @Expose
        @SerializedName("product_id")    val  productId: String,
        @Expose
        @SerializedName("thumb")   val  thumb: String,
        @Expose
        @SerializedName("name")    val  name: String,
        @Expose
        @SerializedName("price")    val  price: String,
        @Expose
        @SerializedName("special")    val  special: String,
        @Expose
        @SerializedName("tax")    val  tax: String,
        @Expose
        @SerializedName("minimum")    val  minimum: String,
        @Expose
        @SerializedName("rating")    val  rating: Int

) : Parcelable {

    /**
     * Rating goes last with writeInt, which matches the readInt that closes createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(thumb)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(special)
        parcel.writeString(tax)
        parcel.writeString(minimum)
        parcel.writeInt(rating)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<RecentViewed> {
        override fun createFromParcel(parcel: Parcel): RecentViewed {
            return RecentViewed(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt())
        }

        /**
         * Gives Android a null-filled array of the requested size for unparceling many items at
         * once.
         */
        override fun newArray(size: Int): Array<RecentViewed?> {
            return arrayOfNulls(size)
        }
    }
}
