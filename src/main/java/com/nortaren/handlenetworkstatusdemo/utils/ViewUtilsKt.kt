/*
 * Shows a view, or hides it without keeping its layout space.
 */
package com.nortaren.handlenetworkstatusdemo.utils

import android.view.View

fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    view.visibility = View.GONE
}
