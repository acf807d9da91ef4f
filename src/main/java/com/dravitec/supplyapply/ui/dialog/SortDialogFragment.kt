package com.dravitec.supplyapply.ui.dialog

const val ARG_ITEM_COUNT = "item_count"
/**
 * Top-level mutable state shared by every user of this package; it lives for the whole process,
 * not per dialog.
 */
var filtercallid: String = ""
var filter_type: String = ""
