/*
 * Builds NavDirections for each navigation action that leaves the settings destination. Actions
 * without arguments use ActionOnlyNavDirections. Wishlist and live chat use private data classes
 * whose getArguments packs their fields into a Bundle under matching string keys. The private
 * constructor leaves the companion functions as the only way to get these objects.
 */
package com.dravitec.supplyapply.ui.setting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class SettingFragmentDirections private constructor() {
    companion object {
        fun actionNavSettingToNavAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_setting_to_nav_account)
        /**
         * The finalcatname default is a two-character string made of two double quotes, not an
         * empty string.
         */
        fun actionNavSettingToNavWishlist(finalcatid: String = "0", finalcatname: String = "\"\""): NavDirections = ActionNavSettingToNavWishlist(finalcatid, finalcatname)
        fun actionNavSettingToNavAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_setting_to_nav_about)
        fun actionNavSettingToNavOrder(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_setting_to_nav_order)
        fun actionNavSettingToNavFaqs(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_setting_to_nav_faqs)
        fun actionNavSettingToNavNotifications(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_setting_to_nav_notifications)
        fun actionNavSettingToNavLivechat(userName: String): NavDirections = ActionNavSettingToNavLivechat(userName)
    }

    /**
     * Being a data class, two instances with the same arguments compare equal.
     */
    private data class ActionNavSettingToNavWishlist(val finalcatid: String = "0", val finalcatname: String = "\"\"") : NavDirections {
        override fun getActionId(): Int
               = R.id.action_nav_setting_to_nav_wishlist
        override fun getArguments(): Bundle {
                val result = Bundle()
                // These keys must match the argument names declared for the destination.
                result.putString("finalcatid", this.finalcatid)
                result.putString("finalcatname", this.finalcatname)
                return result
            }
    }

    private data class ActionNavSettingToNavLivechat(val userName: String) : NavDirections {
        override fun getActionId(): Int
               = R.id.action_nav_setting_to_nav_livechat
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("userName", this.userName)
                return result
            }
    }
}
