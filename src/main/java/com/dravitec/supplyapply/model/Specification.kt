/*
 * Specification group record that Gson fills from JSON, holding a name and a list of Attribute
 * entries, and that can travel in an Android Parcel. writeToParcel writes both strings, the list
 * length, then each Attribute into the same parcel; CREATOR reads back in that order.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Specification(
        @Expose @SerializedName("attribute_group_id") val attributeGroupId: String,
        @Expose @SerializedName("name") val name: String,
        @Expose @SerializedName("attribute") val attribute: List<Attribute>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeGroupId)
        parcel.writeString(name)
        // With an empty list only 0 is written and the reader adds no attributes.
        parcel.writeInt(attribute.size)
        for (i in attribute) {
            // Attributes write inline, so each Attribute.CREATOR read must consume exactly what
            // its write produced.
            i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Specification> {
        override fun createFromParcel(parcel: Parcel): Specification {
            val attributeGroupId = parcel.readString()
            val name = parcel.readString()
            // Count followed by the attributes, as written by writeToParcel
            val size = parcel.readInt()
            val attribute = ArrayList<Attribute>(size)
            var index = 0
            while (index != size) {
                attribute.add(Attribute.CREATOR.createFromParcel(parcel))
                index++
            }
            return Specification(attributeGroupId, name, attribute)
        }

        override fun newArray(size: Int): Array<Specification?> {
            return arrayOfNulls(size)
        }
    }
}
