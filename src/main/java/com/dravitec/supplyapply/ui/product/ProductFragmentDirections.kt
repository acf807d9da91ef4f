/*
 * Builds the navigation action that opens the product screen again from itself, carrying the id
 * and name as Bundle arguments under the keys that ProductFragmentArgs reads.
 */
package com.dravitec.supplyapply.ui.product

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

/**
 * Never instantiated; callers use the companion factory instead.
 */
class ProductFragmentDirections private constructor() {
  private data class ActionNavProductSelf(
    val finalcatid: String = "0",
    val finalcatname: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_product_self

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("finalcatid", this.finalcatid)
      result.putString("finalcatname", this.finalcatname)
      return result
    }
  }

  companion object {
    fun actionNavProductSelf(
      finalcatid: String = "0",
      finalcatname: String = "\"\""
    ): NavDirections = ActionNavProductSelf(finalcatid, finalcatname)
  }
}
