/*
 * Builds typed NavDirections for the two actions that leave the sort sheet. The constructor is
 * private, so callers use the companion factories. Each private data class reports its action id
 * and packs finalcatid, finalcatname and filtercall as strings into a new Bundle.
 */
package com.dravitec.supplyapply.ui.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class SortDialogFragmentDirections private constructor() {
  /**
   * The defaults are the two-character string `""` rather than an empty string; SortDialogFragment
   * treats that value as an absent name.
   */
  private data class ActionNavSheetToNavResult(
    val finalcatid: String = "\"\"",
    val finalcatname: String = "\"\"",
    val filtercall: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_sheet_to_nav_result

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        result.putString("filtercall", this.filtercall)
        return result
      }
  }

  /**
   * Unlike the result action, the category id defaults to "0" and filtercall defaults to "1".
   */
  private data class ActionNavSheetToNavCatproduct(
    val finalcatid: String = "0",
    val finalcatname: String = "\"\"",
    val filtercall: String = "1"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_sheet_to_nav_catproduct

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        result.putString("filtercall", this.filtercall)
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, so the data classes can stay private.
   */
  companion object {
    fun actionNavSheetToNavResult(
      finalcatid: String = "\"\"",
      finalcatname: String = "\"\"",
      filtercall: String = "\"\""
    ): NavDirections = ActionNavSheetToNavResult(finalcatid, finalcatname, filtercall)

    fun actionNavSheetToNavCatproduct(
      finalcatid: String = "0",
      finalcatname: String = "\"\"",
      filtercall: String = "1"
    ): NavDirections = ActionNavSheetToNavCatproduct(finalcatid, finalcatname, filtercall)
  }
}
