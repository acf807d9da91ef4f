/*
 * Describes one category offered as a filter and read from JSON, with its count kept as text.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterCat(
    @Expose @SerializedName("category_id") val categoryId: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("count") val count: String,
    @Expose @SerializedName("thumb") val thumb: String
) {
    val cattext: String? = null

    /**
     * Because this flag is declared in the body, equals, hashCode, toString and copy ignore it,
     * and a copy starts at false.
     */
    var isCatSelected = false
}
