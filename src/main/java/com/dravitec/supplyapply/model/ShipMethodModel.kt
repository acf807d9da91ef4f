/*
 * Shipping method record Gson fills from JSON; cost and tax class id stay strings, so arithmetic
 * on them needs parsing first.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShipMethodModel(
        @Expose @SerializedName("code") val code: String,
        @Expose @SerializedName("title") val title: String,
        @Expose @SerializedName("cost") val cost: String,
        @Expose @SerializedName("tax_class_id") val taxClassId: String,
        @Expose @SerializedName("text") val text: String
)
