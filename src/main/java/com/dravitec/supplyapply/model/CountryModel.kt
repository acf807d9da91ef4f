/*
 * Gson maps the country-list response here: a success flag, a message, the Country entries, a
 * timing value and a default country.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * default_country is a plain String rather than a Country, and this class does not link it to any
 * entry in countries.
 */
data class CountryModel(
        @SerializedName("success") @Expose
        val success: Boolean,
        @SerializedName("message") @Expose
        val message: String,
        @SerializedName("countries") @Expose
        val countries: List<Country>,
        @SerializedName("time_taken") @Expose
        val timeTaken: Double,
        @SerializedName("default_country") @Expose
        val default_country: String
)
