/*
 * Holds one product option as Gson reads it from JSON, with the option's selectable values nested
 * as a list of SProductOptionValue entries.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SOption(
    @Expose
    @SerializedName(value = "product_option_id")
    val productOptionId: String,

    @Expose
    @SerializedName(value = "product_option_value")
    val productOptionValue: List<SProductOptionValue>,

    @Expose
    @SerializedName(value = "option_id")
    val optionId: String,

    @Expose
    @SerializedName(value = "name")
    val name: String,

    @Expose
    @SerializedName(value = "type")
    val type: String,

    @Expose
    @SerializedName(value = "value")
    val value: String,

    @Expose
    @SerializedName(value = "required")
    val required: String
)
