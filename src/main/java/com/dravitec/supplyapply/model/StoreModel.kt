/*
 * Holds one category entry that Gson fills from JSON, with every field a string, plus a selection
 * flag kept on the client.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreModel(
    @SerializedName("category_id")
    @Expose
    val categoryId: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("count")
    @Expose
    val count: String,

    @SerializedName("thumb")
    @Expose
    val thumb: String,

    @SerializedName("background_color")
    @Expose
    val backgroundColor: String

) {
    var seltext: String? = null
        private set
    /**
     * Because this is declared in the body, the data class equals, hashCode, copy and toString
     * ignore it.
     */
    var isSelected: Boolean = false
}
