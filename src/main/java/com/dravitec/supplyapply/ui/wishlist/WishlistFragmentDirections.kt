/*
 * Creates the navigation directions for the action from the wishlist screen to the product screen.
 * The companion factory wraps the two string arguments in a private NavDirections value. That
 * value pairs the action id with a Bundle holding the arguments under the keys "finalcatid" and
 * "finalcatname".
 */
package com.dravitec.supplyapply.ui.wishlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

/**
 * The private constructor leaves the companion factory as the only way to obtain directions.
 */
class WishlistFragmentDirections private constructor() {
  private data class ActionNavWishlistToNavProduct(
    public val finalcatid: String = "0",
    public val finalcatname: String = "\"\""
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_nav_wishlist_to_nav_product

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        return result
      }
  }

  public companion object {
    public fun actionNavWishlistToNavProduct(finalcatid: String = "0", finalcatname: String =
        "\"\""): NavDirections = ActionNavWishlistToNavProduct(finalcatid, finalcatname)
  }
}
