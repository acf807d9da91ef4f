/*
 * Gson model of one sort option: on tap, text goes to ItemClickListener and value becomes
 * sort_value.
 */
package com.dravitec.supplyapply.ui.dialog

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortItem (
    @SerializedName("text")
    @Expose
    val text : String,
    @SerializedName("value")
    @Expose
    val value : String)
