/*
 * Holds a publishable key and client secret that Gson fills from matching JSON names.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SecretModel(
        @Expose @SerializedName("publishableKey") val publishableKey: String,
        @Expose @SerializedName("clientSecret") val clientSecret: String
)
