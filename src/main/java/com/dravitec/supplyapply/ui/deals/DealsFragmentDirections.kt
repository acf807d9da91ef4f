/*
 * Builds the navigation action from the deals screen to the product screen, carrying a category id
 * and name as string arguments. Callers get it only through the companion factory, which fills "0"
 * for the id and a literal pair of quote characters for the name when values are omitted.
 */
package com.dravitec.supplyapply.ui.deals

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dravitec.supplyapply.R

class DealsFragmentDirections private constructor() {
  private data class ActionNavDealsToNavProduct(
    val finalcatid: String = "0",
    val finalcatname: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_deals_to_nav_product

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("finalcatid", this.finalcatid)
      result.putString("finalcatname", this.finalcatname)
      return result
    }
  }

  companion object {
    fun actionNavDealsToNavProduct(finalcatid: String = "0", finalcatname: String =
        "\"\""): NavDirections = ActionNavDealsToNavProduct(finalcatid, finalcatname)
  }
}
