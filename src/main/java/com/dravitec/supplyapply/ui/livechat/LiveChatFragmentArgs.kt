/*
 * Wraps the single required userName navigation argument, writing it to and reading it from a
 * Bundle under the key userName.
 */
package com.dravitec.supplyapply.ui.livechat

import android.os.Bundle

import androidx.navigation.NavArgs

data class LiveChatFragmentArgs(val userName: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userName", this.userName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveChatFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read back.
            bundle.classLoader = LiveChatFragmentArgs::class.java.classLoader
            val __userName : String
            // A missing key and a null value both throw IllegalArgumentException, because the
            // argument has no default.
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                        ?: throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            return LiveChatFragmentArgs(__userName)
        }
    }
}
