/*
 * Holds one selectable option value, with its own id, the id of the option it belongs to, its
 * label and its price as text, all mapped by Gson from JSON keys.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductOptionValue(
    @Expose
    @SerializedName("product_option_value_id")  val productOptionValueId: String,
    @Expose
    @SerializedName("option_value_id")  val optionValueId: String,
    @Expose
    @SerializedName("name")  val name: String,
    @Expose
    @SerializedName("price")  val price: String

)
