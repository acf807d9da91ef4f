package com.dravitec.supplyapply.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Attribute(@Expose @SerializedName("attribute_id") val attributeId : String,@Expose @SerializedName("name") val name  : String,@Expose @SerializedName("text") val text :String) : Parcelable
