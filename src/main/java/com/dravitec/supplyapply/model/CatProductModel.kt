/*
 * Gson maps a paged product-list response onto this class. It holds the product list, the paging
 * counts, a filter flag and a timing value, each read from the JSON key named in its annotation.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * totalPage is an Int, but total_product, current_page and limit are Strings, so comparing the
 * current page with the page count needs a conversion first.
 */
data class CatProductModel (
    @SerializedName("success") @Expose
    val success: Boolean,
    @SerializedName("message") @Expose
    val message: String,
    @SerializedName("products") @Expose
    val products: List<Product>,
    @SerializedName("filter_available") @Expose
    val filterAvailable: Boolean,
    @SerializedName("total_product") @Expose
    val totalProduct: String,
    @SerializedName("total_page") @Expose
    val totalPage: Int,
    @SerializedName("current_page") @Expose
    val currentPage: String,
    @SerializedName("limit") @Expose
    val limit: String,
    @SerializedName("time_taken") @Expose
    val timeTaken: Double
)
