/*
 * Colors the drop-down rows of a string spinner so the first entry stands out. Position 0 gets the
 * color resolved for colorAccentAbhi, and every other row gets the color resolved for
 * colorPrimaryAbhi.
 */
package com.dravitec.supplyapply.ui.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.getAppColorRes

class FilterSpinnerAdapter(context: Context, resource: Int, list: ArrayList<String>)
    : ArrayAdapter<String>(context, resource, list) {

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getDropDownView(
            position,
            convertView,
            parent
        )
        // The cast assumes the row layout passed as resource has a TextView as its root.
        val tv = view
                as TextView
        if (position == 0) { //Set the first item text color
            tv.setTextColor(
                ContextCompat.getColor(
                    context, getAppColorRes(context, R.attr.colorAccentAbhi)
                )
            )
        } else {
            // The else branch is needed because the base class may hand back a recycled
            // convertView that still carries the first row's color.
            tv.setTextColor(
                ContextCompat.getColor(
                    context, getAppColorRes(context, R.attr.colorPrimaryAbhi)
                )
            )
        }
        return view
    }
}
