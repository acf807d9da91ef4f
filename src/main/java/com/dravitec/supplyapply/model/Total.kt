/*
 * Title and text pair mapped by Gson. Unlike SummaryTotal, it is not Parcelable.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Total(@Expose @SerializedName("title")
                  val title: String, @Expose @SerializedName("text") val text: String)
