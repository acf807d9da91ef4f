/*
 * Holds a cart reply: success flag, message, product lines, total rows, an overall total string
 * and time taken, each bound to a JSON key.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CartModel( @Expose @SerializedName("success") val success : Boolean,@Expose @SerializedName("message") val message :String,
                      @Expose @SerializedName("products") val products :List<ProductList>,@Expose @SerializedName("totals") val totals :List<TotalCart>,
                      @Expose @SerializedName("total") val total :String,@Expose @SerializedName("time_taken") val timeTaken :Double)
