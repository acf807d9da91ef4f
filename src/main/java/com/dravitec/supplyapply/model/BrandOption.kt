package com.dravitec.supplyapply.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Holds only a name, parcelable so it can travel in a Bundle or Intent.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BrandOption(@Expose @SerializedName("name") val name : String):Parcelable
