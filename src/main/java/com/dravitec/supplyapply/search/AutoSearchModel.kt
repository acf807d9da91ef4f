/*
 * Holds one product suggestion parsed by Gson from the JSON fields product_id, name, image, model
 * and price, all kept as strings.
 */
package com.dravitec.supplyapply.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AutoSearchModel(
        @Expose
        @SerializedName("product_id")
        val productId: String,
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("image")
        val image: String,
        @Expose
        @SerializedName("model")
        val model: String,
        @Expose
        @SerializedName("price")
        val price: String){

        /**
         * Only the name is returned, so anything that shows an item through toString shows just
         * the product name.
         */
        override fun toString(): String {
                return name
        }
}
