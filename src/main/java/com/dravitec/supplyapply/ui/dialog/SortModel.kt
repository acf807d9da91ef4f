/*
 * Gson model of the product/sort response. The fragment lists sorts only when success is true and
 * otherwise toasts message. timeTaken is not read there.
 */
package com.dravitec.supplyapply.ui.dialog

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortModel (
    @SerializedName("success")
    @Expose
    val success : Boolean,
    @SerializedName("message")
    @Expose
    val message : String,
    @SerializedName("sorts")
    @Expose
    val sorts : List<SortItem>,
    @SerializedName("time_taken")
    @Expose
    val timeTaken : Double)
