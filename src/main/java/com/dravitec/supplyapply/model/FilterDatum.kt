/*
 * Groups the filter choices that a JSON response offers: lists of colour, packet size, brand and
 * category options, plus one price option. The JSON keys "Color" and "Packet Size" are mixed case,
 * and "Packet Size" contains a space.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterDatum(
    @Expose @SerializedName("Color") val color: List<ColorOption>,
    @Expose @SerializedName("Packet Size") val packetSize: List<PacketSizeOption>,
    @Expose @SerializedName("price") val price: PriceOption,
    @Expose @SerializedName("brand") val brand: List<BrandOption>,
    @Expose @SerializedName("categories") val categories: List<FilterCat>
)
