/*
 * Callback for passing a new title string to the toolbar's owner.
 */
package com.dravitec.supplyapply

interface ToolbarTitleListener {

    fun updateTitle(title: String)

}
