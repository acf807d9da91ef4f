/*
 * Holds one country entry as Gson reads it. All seven values, including the id and the
 * postcode_required and status flags, are kept as Strings, so callers must compare or parse them
 * as text.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Country(
        @SerializedName("country_id") @Expose
        val countryId: String,
        @SerializedName("name") @Expose
        val name: String,
        @SerializedName("iso_code_2") @Expose
        val isoCode2: String,
        @SerializedName("iso_code_3") @Expose
        val isoCode3: String,
        @SerializedName("address_format") @Expose
        val addressFormat: String,
        @SerializedName("postcode_required") @Expose
        val postcodeRequired: String,
        @SerializedName("status") @Expose
        val status: String
)
