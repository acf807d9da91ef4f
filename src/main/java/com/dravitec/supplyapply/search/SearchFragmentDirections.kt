/*
 * Builds the navigation actions that lead away from the search screen. The companion factories
 * return private NavDirections, each pairing a destination action id with a Bundle of string
 * arguments. The private constructor means callers only use the two factories.
 */
package com.dravitec.supplyapply.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

internal class SearchFragmentDirections private constructor() {
    /**
     * Leads to the product destination. Here finalcatid defaults to "0", while finalcatname
     * defaults to two quote characters.
     */
    private data class ActionNavSearchToNavProduct(
        val finalcatid: String = "0",
        val finalcatname: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_search_to_nav_product

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("finalcatid", this.finalcatid)
            result.putString("finalcatname", this.finalcatname)
            return result
        }
    }

    private data class ActionNavSearchToNavResult(
        val finalcatid: String = "\"\"",
        val finalcatname: String = "\"\"",
        val filtercall: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_search_to_nav_result

        /**
         * Every field is written on each call, so the bundle always holds all three keys, defaults
         * included.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("finalcatid", this.finalcatid)
            result.putString("finalcatname", this.finalcatname)
            result.putString("filtercall", this.filtercall)
            return result
        }
    }

    companion object {
        fun actionNavSearchToNavProduct(finalcatid: String = "0",
                finalcatname: String = "\"\""): NavDirections = ActionNavSearchToNavProduct(finalcatid,
                finalcatname)

        /**
         * Passing only finalcatid leaves finalcatname and filtercall at the two-quote default.
         */
        fun actionNavSearchToNavResult(finalcatid: String = "\"\"",
                finalcatname: String = "\"\"", filtercall: String = "\"\""): NavDirections = ActionNavSearchToNavResult(finalcatid,
                finalcatname, filtercall)
    }
}
