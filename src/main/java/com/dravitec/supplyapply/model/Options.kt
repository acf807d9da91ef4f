package com.dravitec.supplyapply.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable counterpart of Option with an extra is_color key, so it can travel in an Intent or
 * Bundle. required and is_color stay raw strings.
 */
@Parcelize
data class Options(

	@field:Expose
	@field:SerializedName("product_option_id")
	val productOptionId: String,

	@field:Expose
	@field:SerializedName("product_option_value")
	val productOptionValue: List<ProductOptionValuedesc>,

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
	val required: String,

	@field:Expose
	@field:SerializedName("is_color")
	val isColor: String
): Parcelable
