/*
 * Builds the navigation actions that leave the filter screen. The private constructor leaves only
 * the companion factories. Each factory wraps its arguments in a private data class whose action
 * id selects the destination and whose getArguments packs the three strings into a Bundle.
 */
package com.dravitec.supplyapply.ui.filter

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dravitec.supplyapply.R

class FilterFragmentDirections private
constructor() {
    companion object {
        /**
         * With no arguments this yields finalcatid "0" and filtercall "1", whereas the result
         * action below defaults all three values to the same quoted string.
         */
        fun actionNavProductFilterToNavCatproduct(
                finalcatid: String = "0",
                finalcatname: String =""+"\"\""+"",
                filtercall: String = "1"
        ):
                NavDirections = ActionNavProductFilterToNavCatproduct(finalcatid, finalcatname, filtercall)

        fun actionNavProductFilterToNavResult(
                finalcatid: String = ""+"\"\""+"",
                finalcatname: String = ""+"\"\""+"",
                filtercall: String = ""+"\"\""+""
        ):
                NavDirections = ActionNavProductFilterToNavResult(finalcatid, finalcatname, filtercall)
    }

    private
    data class ActionNavProductFilterToNavCatproduct(
            val finalcatid: String = "0",
            val finalcatname: String = ""+"\"\""+"",
            val filtercall: String = "1"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_product_filter_to_nav_catproduct

        override
        fun getArguments(): Bundle {
            // The keys written here match those of the other action, and only the action id
            // differs.
            val result = Bundle()
            result.putString("finalcatid", this.finalcatid)
            result.putString("finalcatname", this.finalcatname)
            result.putString("filtercall", this.filtercall)
            return result
        }
    }

    private
    data class ActionNavProductFilterToNavResult(
            val finalcatid: String = ""+"\"\""+"",
            val finalcatname: String = ""+"\"\""+"",
            val filtercall: String = ""+"\"\""+""
    ) : NavDirections
    {
        // This id sends navigation to the result destination instead of catproduct.
        override fun getActionId(): Int = R.id.action_nav_product_filter_to_nav_result

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("finalcatid", this.finalcatid)
            result.putString("finalcatname", this.finalcatname)
            result.putString("filtercall", this.filtercall)
            return result
        }
    }
}
