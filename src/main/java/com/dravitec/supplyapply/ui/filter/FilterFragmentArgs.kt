/*
 * Carries the filter screen's arguments and converts them to and from a Bundle. toBundle writes
 * each property under a fixed key, and fromBundle reads the same keys back, so a key renamed in
 * one place must be renamed in the other. Missing optional keys fall back to the same defaults the
 * constructor uses, while filter_color and filter_cat have no default.
 */
package com.dravitec.supplyapply.ui.filter

import android.os.Bundle

import androidx.navigation.NavArgs

data class FilterFragmentArgs(
        val filterid: String = "0",
        val filtername: String = ""+"\"\""+"",
        val filterBrand: String? = "Nails",
        val filterMin: String? = "1",
        val filterMax: String? = "1",
        val filterColor: Array<String>?,
        val filterCat: Array<String>? )
    : NavArgs
{
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("filterid", this.filterid)
        result.putString("filtername", this.filtername)
        // Keys use underscores (filter_brand) even though the properties are camel case, and
        // fromBundle looks up these exact spellings.
        result.putString("filter_brand", this.filterBrand)
        result.putString("filter_min", this.filterMin)
        result.putString("filter_max", this.filterMax)
        result.putStringArray("filter_color", this.filterColor)
        result.putStringArray("filter_cat", this.filterCat)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            val __filterid : String
            if (bundle.containsKey("filterid")) {
                // A key that is present but holds null is rejected here because filterid is
                // non-null. The nullable brand, min and max fields accept null in that case
                // instead.
                __filterid = bundle.getString("filterid") ?: throw IllegalArgumentException("Argument \"filterid\" is marked as non-null but was passed a null value.")
            } else {
                __filterid = "0"
            }
            val __filtername : String
            if (bundle.containsKey("filtername")) {
                __filtername = bundle.getString("filtername") ?: throw IllegalArgumentException("Argument \"filtername\" is marked as non-null but was passed a null value.")
            } else {
                __filtername = ""+"\"\""+""
            }
            val __filter_brand : String?
            if (bundle.containsKey("filter_brand")) {
                __filter_brand = bundle.getString("filter_brand")
            } else {
                __filter_brand = "Nails"
            }
            val __filter_min : String?
            if (bundle.containsKey("filter_min")) {
                __filter_min = bundle.getString("filter_min")
            } else {
                __filter_min = "1"
            }
            val __filter_max : String?
            if (bundle.containsKey("filter_max")) {
                __filter_max = bundle.getString("filter_max")
            } else {
                __filter_max = "1"
            }
            val __filter_color : Array<String>?
            if (bundle.containsKey("filter_color")) {
                // Only the key's presence is required, so a filter_color key mapped to null passes
                // and yields a null array.
                __filter_color = bundle.getStringArray("filter_color")
            } else {
                throw IllegalArgumentException("Required argument \"filter_color\" is missing and does not have an android:defaultValue")
            }
            val __filter_cat : Array<String>?
            if (bundle.containsKey("filter_cat")) {
                __filter_cat = bundle.getStringArray("filter_cat")
            } else {
                throw IllegalArgumentException("Required argument \"filter_cat\" is missing and does not have an android:defaultValue")
            }
            // Example: a bundle holding only filter_color and filter_cat gives filterid "0",
            // filterBrand "Nails", filterMin "1" and filterMax "1".
            return FilterFragmentArgs(__filterid, __filtername, __filter_brand, __filter_min, __filter_max, __filter_color, __filter_cat)
        }
    }
}
