/*
 * Reacts to selections on the brand spinner found inside the given view. Every selection is copied
 * into the fragment's brand_selection, while only positions other than zero also update
 * Config.selBrand.
 */
package com.dravitec.supplyapply.ui.filter

import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner

import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil

class BrandSpinnerListener(val fragment: FilterFragment, val view: View) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        viewww: View,
        position: Int,
        l: Long
    ) {
        try {
            fragment.brand_selection = (view.findViewById<View>(R.id.filterbrands_dd) as AppCompatSpinner).selectedItem.toString()
            // Position 0 is skipped here, so Config.selBrand keeps its earlier brand when the
            // first entry is picked.
            if (position != 0) Config.selBrand = (view.findViewById<View>(R.id.filterbrands_dd) as AppCompatSpinner).selectedItem.toString()
        } catch (e: java.lang.Exception) {
            e.localizedMessage
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        RootUtil.getInstance().ABHIToast("please select brand")
    }
}
