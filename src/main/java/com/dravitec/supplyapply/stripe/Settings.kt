package com.dravitec.supplyapply.stripe

import android.content.Context

/**
 * Stripe settings kept across screens: the publishable key the splash gets from the shop, and the
 * connected account id (none: the shop's own account).
 */
class Settings(context: Context) {

    private val prefs = context.getSharedPreferences("com.dravitec.SupplyApply.android.STRIPE", Context.MODE_PRIVATE)

    /**
     * Empty until a key is saved. The non-null default keeps the !! from throwing.
     */
    var publishableKey: String
        get() = prefs.getString("publishable_key", "")!!
        set(value) = prefs.edit().putString("publishable_key", value).apply()

    val stripeAccountId: String = ""
}
