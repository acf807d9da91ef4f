/*
 * Declares status bar, bottom navigation and touch-blocking calls that implementers provide.
 */
package com.dravitec.supplyapply

interface DynamicToolbar
{
    fun updateStatusBarColor(abhi: String, type:Boolean)
    fun hideBottomNavigationView(status:Boolean)
    fun blockTouch(isLoading:Boolean)
}
