/*
 * Title and text pair mapped by Gson, with the same shape as Total and no Parcelable support.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TotalCart(
        @Expose
        @SerializedName("title") val title: String,
        @Expose
        @SerializedName("text") val text: String )
