/*
 * Builds the navigation directions for the three actions that leave the search result screen: to
 * the product list, to the product filter and to the sort sheet. Each companion factory wraps its
 * arguments in a private data class. That class's getActionId names the action, and its
 * getArguments copies every field into a new Bundle under fixed keys that the destination must
 * read.
 */
package com.dravitec.supplyapply.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

/**
 * The private constructor leaves the companion factories as the only entry point, and callers see
 * only the NavDirections interface.
 */
class SearchResultDirections private constructor() {
    private data class ActionNavResultToNavProduct(
        val finalcatid: String = "0",
        val finalcatname: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_result_to_nav_product

        override fun getArguments(): Bundle = Bundle().apply {
            putString("finalcatid", this@ActionNavResultToNavProduct.finalcatid)
            putString("finalcatname", this@ActionNavResultToNavProduct.finalcatname)
        }
    }

    /**
     * Both arrays lack defaults, so every caller must supply them, possibly as null. Null strings
     * and arrays are put into the Bundle as null.
     */
    private data class ActionNavResultToNavProductFilter(
        val filterid: String = "0",
        val filtername: String = "\"\"",
        val filterBrand: String? = "Nails",
        val filterMin: String? = "1",
        val filterMax: String? = "1",
        val filterColor: Array<String>?,
        val filterCat: Array<String>?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_result_to_nav_product_filter

        override fun getArguments(): Bundle = Bundle().apply {
            putString("filterid", this@ActionNavResultToNavProductFilter.filterid)
            putString("filtername", this@ActionNavResultToNavProductFilter.filtername)
            // From here the keys switch to snake case, while filterid and filtername keep the
            // property names; receivers must match these exact spellings.
            putString("filter_brand", this@ActionNavResultToNavProductFilter.filterBrand)
            putString("filter_min", this@ActionNavResultToNavProductFilter.filterMin)
            putString("filter_max", this@ActionNavResultToNavProductFilter.filterMax)
            putStringArray("filter_color", this@ActionNavResultToNavProductFilter.filterColor)
            putStringArray("filter_cat", this@ActionNavResultToNavProductFilter.filterCat)
        }
    }

    private data class ActionNavResultToNavSheet(
        val sortId: String = "0",
        val sortName: String = "0",
        val sortType: String = "\"\"",
        val sortValue: Int = 1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_result_to_nav_sheet

        override fun getArguments(): Bundle = Bundle().apply {
            putString("sort_id", this@ActionNavResultToNavSheet.sortId)
            putString("sort_name", this@ActionNavResultToNavSheet.sortName)
            putString("sort_type", this@ActionNavResultToNavSheet.sortType)
            // sort_value is stored with putInt, so it must be read back as an Int.
            putInt("sort_value", this@ActionNavResultToNavSheet.sortValue)
        }
    }

    companion object {
        /**
         * The default finalcatname is the two-character text of two double quote marks, not an
         * empty string.
         */
        public fun actionNavResultToNavProduct(finalcatid: String = "0", finalcatname: String =
                "\"\""): NavDirections = ActionNavResultToNavProduct(finalcatid, finalcatname)

        public fun
                /**
                 * filterColor and filterCat come last without defaults, so callers relying on
                 * earlier defaults pass them by name, e.g. filterColor = null, filterCat = null.
                 */
                actionNavResultToNavProductFilter(filterid: String = "0", filtername: String =
                "\"\"", filterBrand: String? = "Nails", filterMin: String? = "1", filterMax: String?
                = "1", filterColor: Array<String>?, filterCat: Array<String>?): NavDirections =
                ActionNavResultToNavProductFilter(filterid, filtername, filterBrand, filterMin,
                        filterMax, filterColor, filterCat)

        public fun actionNavResultToNavSheet(sortId: String = "0", sortName: String = "0", sortType:
                String = "\"\"", sortValue: Int = 1): NavDirections =
                ActionNavResultToNavSheet(sortId, sortName, sortType, sortValue)
    }
}
