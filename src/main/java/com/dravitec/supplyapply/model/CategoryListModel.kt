/*
 * Holds one category entry read by Gson and makes it Parcelable, so it can travel inside an
 * Android Parcel. writeToParcel and createFromParcel are a pair and must stay in step.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryListModel(
        @SerializedName("category_id") @Expose
        val category_id: String,
        @SerializedName("name") @Expose
        val name: String,
        @SerializedName("count") @Expose
        val count: String,
        @SerializedName("thumb") @Expose
        val thumb: String
) : Parcelable {

    /**
     * Writes the four strings in declaration order. createFromParcel reads them back in that same
     * order, so adding or reordering a field needs the same change in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category_id)
        out.writeString(name)
        out.writeString(count)
        out.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that name as the creator that
     * Parcelable types require.
     */
    companion object CREATOR : Parcelable.Creator<CategoryListModel> {
        override fun createFromParcel(parcel: Parcel): CategoryListModel {
            return CategoryListModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * The platform calls this to allocate arrays while unmarshalling, and every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<CategoryListModel?> {
            return arrayOfNulls(size)
        }
    }


}
