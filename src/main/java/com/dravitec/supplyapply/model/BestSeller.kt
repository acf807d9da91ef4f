package com.dravitec.supplyapply.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Price and minimum stay strings as sent; special and tax are read as booleans, so a JSON value of
 * another type makes Gson fail on this object.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BestSeller(@Expose @SerializedName("product_id") val productId : String, @Expose @SerializedName("thumb") val thumb : String,
                      @Expose @SerializedName("name") val name : String, @Expose @SerializedName("price") val price : String,
                      @Expose @SerializedName("special") val special : Boolean,@Expose @SerializedName("tax") val tax : Boolean,
                      @Expose @SerializedName("minimum") val minimum : String,@Expose @SerializedName("rating") val rating : Int):Parcelable
