/*
 * Holds one selectable option value decoded by Gson from JSON: its id, name, sort order, is_color
 * flag and hex_code, all kept as raw strings.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PacketSizeOption(

	@field:Expose
	@field:SerializedName("option_value_id")
	val optionValueId: String,

	@field:Expose
	@field:SerializedName("name")
	val name: String,

	@field:Expose
	@field:SerializedName("sort_order")
	val sortOrder: String,

	@field:Expose
	@field:SerializedName("is_color")
	val isColor: String,

	@field:Expose
	@field:SerializedName("hex_code")
	val hexCode: String
)
