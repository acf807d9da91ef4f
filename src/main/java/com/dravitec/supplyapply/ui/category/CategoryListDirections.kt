/*
 * Builds NavDirections for two navigation actions that leave the category list. One goes back to
 * the same destination with a category id and name. The other goes to the category product
 * destination with a subcategory id and name, plus optional final-category and filter values.
 * Callers can reach these only through the companion factories, because the class constructor and
 * both action types are private. Each action's getArguments copies its fields into a new Bundle as
 * strings, using keys that match the field names.
 */
package com.dravitec.supplyapply.ui.category

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class CategoryListDirections private constructor() {
  private data class ActionNavCategorylistSelf(
    val catid: String,
    val catname: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_categorylist_self

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("catid", this.catid)
        result.putString("catname", this.catname)
        return result
      }
  }

  /**
   * The defaults match those of actionNavCategorylistToNavCatproduct, so leaving them out gives
   * finalcatid "0" and filtercall "1".
   */
  private data class ActionNavCategorylistToNavCatproduct(
    val subcatid: String,
    val subcatname: String,
    val finalcatid: String = "0",
    val finalcatname: String = """""""",
    val filtercall: String = "1"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_categorylist_to_nav_catproduct

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("subcatid", this.subcatid)
        result.putString("subcatname", this.subcatname)
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        result.putString("filtercall", this.filtercall)
        return result
      }
  }

  companion object {
    fun actionNavCategorylistSelf(catid: String, catname: String): NavDirections =
        ActionNavCategorylistSelf(catid, catname)

    fun actionNavCategorylistToNavCatproduct(
      subcatid: String,
      subcatname: String,
      finalcatid: String = "0",
      finalcatname: String = """""""",
      filtercall: String = "1"
    ): NavDirections = ActionNavCategorylistToNavCatproduct(subcatid, subcatname, finalcatid,
        finalcatname, filtercall)
  }
}
