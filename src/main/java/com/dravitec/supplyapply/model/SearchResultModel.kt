/*
 * Top-level search response that Gson parses into SearchResultModel, carrying a status flag, a
 * message, the product list and paging data. Each SProduct inside brings its own options and
 * option values.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The paging fields mix types: totalPage and limit are Int, while totalProduct and currentPage are
 * Strings that need parsing before any comparison.
 */
data class SearchResultModel(
    @Expose
    @SerializedName(value = "success")
    val success: Boolean,

    @Expose
    @SerializedName(value = "message")
    val message: String,

    @Expose
    @SerializedName(value = "products")
    val products: List<SProduct>,

    @Expose
    @SerializedName(value = "filter_available")
    val filterAvailable: Boolean,

    @Expose
    @SerializedName(value = "total_product")
    val totalProduct: String,

    @Expose
    @SerializedName(value = "total_page")
    val totalPage: Int,

    @Expose
    @SerializedName(value = "current_page")
    val currentPage: String,

    @Expose
    @SerializedName(value = "limit")
    val limit: Int,

    @Expose
    @SerializedName(value = "time_taken")
    val timeTaken: Double
)
