/*
 * Wraps the home-to-category-list action as NavDirections whose bundle uses the same "catid" and
 * "catname" keys HomeFragment sets by hand.
 */
package com.dravitec.supplyapply.ui.store

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class HomeFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with equal catid and catname compare equal.
     */
    private data class ActionNavHomeToNavCategorylist(val catid: String, val catname: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_home_to_nav_categorylist

        override fun getArguments(): Bundle = Bundle().apply {
            putString("catid", this@ActionNavHomeToNavCategorylist.catid)
            putString("catname", this@ActionNavHomeToNavCategorylist.catname)
        }
    }

    companion object {
        /**
         * The only way to obtain the private directions class; both arguments are non-null.
         */
        fun actionNavHomeToNavCategorylist(catid: String, catname: String): NavDirections =
                ActionNavHomeToNavCategorylist(catid, catname)
    }
}
