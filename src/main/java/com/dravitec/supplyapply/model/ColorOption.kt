/*
 * Holds one option value from the JSON, with a hex code for color options, plus two fields that
 * Gson does not fill.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ColorOption(
    @SerializedName("option_value_id") @Expose
    val optionValueId: String,
    @SerializedName("name") @Expose
    val name: String,
    @SerializedName("sort_order") @Expose
    val sortOrder: String,
    @SerializedName("is_color") @Expose
    val isColor: String,
    @SerializedName("hex_code") @Expose
    val hexCode: String
){
    /**
     * Only this class can set coltext, so from outside it can only be read.
     */
    var coltext:String?=null
        private set
    /**
     * This property is declared in the body, so it is left out of equals, hashCode and copy.
     */
    var isSelected:Boolean=false

}
