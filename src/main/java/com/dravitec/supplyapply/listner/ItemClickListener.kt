/*
 * Callback contract that passes a selected item's id and its list position.
 */
package com.dravitec.supplyapply.listner

interface ItemClickListener {

    fun onItemSelect(itemId: String, position: Int)

}
