/*
 * Holds one product option decoded by Gson from JSON. Each property is bound to its snake_case key
 * through @SerializedName, and its nested values are kept as a list of ProductOptionValue.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Option(

	@field:Expose
	@field:SerializedName("product_option_id")
	val productOptionId: String,

	@field:Expose
	@field:SerializedName("product_option_value")
	val productOptionValue: List<ProductOptionValue>,

	@field:Expose
	@field:SerializedName("option_id")
	val optionId: String,

	@field:Expose
	@field:SerializedName("name")
	val name: String,

	@field:Expose
	@field:SerializedName("type")
	val type: String,

	@field:Expose
	@field:SerializedName("value")
	val value: String,

	@field:Expose
	@field:SerializedName("required")
	val required: String
)
