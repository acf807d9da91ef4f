/*
 * Carries one option value with its images, price prefix and hex colour code, read from JSON by
 * Gson and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the eight strings in the same order, since a Parcel stores
 * no field names.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductOptionValuedesc(
    @Expose
    @SerializedName("product_option_value_id")  val productOptionValueId: String,
    @Expose
    @SerializedName("option_value_id")  val optionValueId: String,
    @Expose
    @SerializedName("name")  val name: String,
    @Expose
    @SerializedName("image")  val image: String,
    @Expose
    @SerializedName("big-image")  val bigImage: String,
    @Expose
    @SerializedName("price")  val price: String,
    @Expose
    @SerializedName("price_prefix")  val pricePrefix: String,
    @Expose
    @SerializedName("hex_code")  val hexCode: String

) : Parcelable {

    /**
     * Writes the fields in constructor order, so a new field has to go here and in
     * createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productOptionValueId)
        parcel.writeString(optionValueId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(bigImage)
        parcel.writeString(price)
        parcel.writeString(pricePrefix)
        parcel.writeString(hexCode)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<ProductOptionValuedesc> {
        override fun createFromParcel(parcel: Parcel): ProductOptionValuedesc {
            // Reads back the eight strings in the order they were written, and each !! throws
            // NullPointerException when its slot holds a null string.
            return ProductOptionValuedesc(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductOptionValuedesc?> {
            return arrayOfNulls(size)
        }
    }
}
