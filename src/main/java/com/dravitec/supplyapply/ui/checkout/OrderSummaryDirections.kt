/*
 * Builds navigation actions that leave the order summary screen. One action goes to the success
 * screen with no arguments. The other goes to the cart and carries a category id and name. Callers
 * reach both only through the companion functions, because the constructor and the cart data class
 * are private.
 */
package com.dravitec.supplyapply.ui.checkout

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class OrderSummaryDirections private constructor() {
  private data class ActionNavOrderSummaryToNavOrderCart(
    public val finalcatid: String = "0",
    public val finalcatname: String = "\"\""
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_nav_order_summary_to_nav_order_cart

    /**
     * Each call builds a new Bundle holding both keys, so the default values are sent when the
     * caller passes none.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        return result
      }
  }

  public companion object {
    public fun actionNavOrderSummaryToNavOrderSuccess(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_order_summary_to_nav_order_success)

    public fun actionNavOrderSummaryToNavOrderCart(finalcatid: String = "0",
        finalcatname: String = "\"\""): NavDirections =
        ActionNavOrderSummaryToNavOrderCart(finalcatid, finalcatname)
  }
}
