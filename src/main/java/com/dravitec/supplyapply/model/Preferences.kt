/*
 * Two Gson-mapped user preference flags, one for notifications and one for the newsletter.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Preferences(
    @Expose @SerializedName("notification") val notification: Boolean,
    @Expose @SerializedName("newsletter") val newsletter: Boolean
)
