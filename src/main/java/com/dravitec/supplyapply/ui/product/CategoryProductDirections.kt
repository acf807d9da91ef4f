/*
 * Builds the navigation actions that lead away from the category product screen. Each companion
 * factory returns a private NavDirections value that pairs a fixed R.id action id with a Bundle of
 * its arguments, so callers only ever see the NavDirections interface. There are three factories:
 * one for the product action, one for the product filter action and one for the sheet action. The
 * private constructor keeps the outer class from being instantiated.
 */
package com.dravitec.supplyapply.ui.product

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class CategoryProductDirections private constructor() {
    private data class ActionNavCatproductToNavProduct(
        val finalcatid: String = "0",

        val finalcatname: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_catproduct_to_nav_product

        /**
         * Writes the same keys and defaults that CategoryProductArgs reads, but never writes
         * filtercall, so reading this Bundle with fromBundle gives filtercall "1".
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("finalcatid", this.finalcatid)
            result.putString("finalcatname", this.finalcatname)
            return result
        }
    }

    private data class ActionNavCatproductToNavProductFilter(
        val filterid: String = "0",

        val filtername: String = "\"\"",

        val filterBrand: String? = "Nails",

        val filterMin: String? = "1",

        val filterMax: String? = "1",

        val filterColor: Array<String>?,

        val filterCat: Array<String>?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_catproduct_to_nav_product_filter

        /**
         * The property names are camelCase, but the Bundle keys are snake_case (filter_brand,
         * filter_min and so on), so a reader must use these exact keys. A null string or array is
         * still stored, so its key is present with a null value.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("filterid", this.filterid)
            result.putString("filtername", this.filtername)
            result.putString("filter_brand", this.filterBrand)
            result.putString("filter_min", this.filterMin)
            result.putString("filter_max", this.filterMax)
            result.putStringArray("filter_color", this.filterColor)
            result.putStringArray("filter_cat", this.filterCat)
            return result
        }
    }

    private data class ActionNavCatproductToNavSheet(
        val sortId: String = "0",

        val sortName: String = "0",

        val sortType: String = "\"\"",

        val sortValue: Int = 1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_catproduct_to_nav_sheet

        /**
         * sortValue is the only non-string argument and is stored with putInt, so it has to be
         * read back as an int.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("sort_id", this.sortId)
            result.putString("sort_name", this.sortName)
            result.putString("sort_type", this.sortType)
            result.putInt("sort_value", this.sortValue)
            return result
        }
    }

    companion object {
        fun actionNavCatproductToNavProduct(finalcatid: String = "0",
                finalcatname: String = "\"\""): NavDirections = ActionNavCatproductToNavProduct(finalcatid,
                finalcatname)

        /**
         * filterColor and filterCat have no defaults and follow defaulted parameters, so a Kotlin
         * caller must either name them or pass every argument.
         */
        fun actionNavCatproductToNavProductFilter(filterid: String = "0",
                filtername: String = "\"\"", filterBrand: String? = "Nails", filterMin: String? =
                "1", filterMax: String? = "1", filterColor: Array<String>?,
                filterCat: Array<String>?): NavDirections =
                ActionNavCatproductToNavProductFilter(filterid, filtername, filterBrand, filterMin,
                filterMax, filterColor, filterCat)

        fun actionNavCatproductToNavSheet(sortId: String = "0", sortName: String = "0",
                sortType: String = "\"\"", sortValue: Int = 1): NavDirections =
                ActionNavCatproductToNavSheet(sortId, sortName, sortType, sortValue)
    }
}
