/*
 * Describes one selectable option of a DODProduct, with its allowed values nested as
 * DODProductOptionValue entries. Gson parses it from snake_case keys, and the required flag stays
 * a string.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DODOption(
    @Expose
    @SerializedName("product_option_id")
    val productOptionId: String,
    @Expose
    @SerializedName("product_option_value")
    val productOptionValue: @JvmSuppressWildcards List<DODProductOptionValue>,
    @Expose
    @SerializedName("option_id")
    val optionId: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("value")
    val value: String,
    @Expose
    @SerializedName("required")
    val required: String
)
