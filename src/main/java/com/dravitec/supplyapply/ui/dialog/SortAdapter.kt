/*
 * Lists sort options with HTML-formatted labels and marks the one whose position equals
 * Config.sortId with a check mark and primary text color, clearing the mark and using accent text
 * on the rest. The chosen sort lives in the shared Config rather than in the adapter, so the
 * adapter only reads it at bind time.
 */
package com.dravitec.supplyapply.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil

class SortAdapter : RecyclerView.Adapter<SortAdapter.ViewHolder>() {
    private var settinglist = emptyList<SortItem>()

    interface OnItemClickListener {
        fun onItemClicked(position: Int, view: View?)
    }


    /**
     * Keeps the inflated row; its textbottomsheet view is read both as a plain TextView and as a
     * checked text view.
     */
    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.fragment_sort_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val onBind = settinglist[position]

        holder.item.findViewById<TextView>(R.id.textbottomsheet).text =
            RootUtil.getInstance().fromHtml(onBind.text)

        //if sortid value is not -1 then
        if (Config.sortId != -1) {
            //mark the row matching the selected sort option
            if (Config.sortId == holder.adapterPosition) {
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.textbottomsheet)
                    .setCheckMarkDrawable(R.drawable.ic_checkbox_selected)
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.textbottomsheet)
                    .isChecked = true
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.textbottomsheet)
                    .setTextColor(
                        ContextCompat.getColor(
                            holder.item.context, getAppColorRes(
                                holder.item.context,
                                R.attr.colorPrimaryAbhi
                            )
                        )
                    )
            } else {
                // Clearing the drawable and check state matters because a recycled row may still
                // show the mark from a previously selected option.
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.textbottomsheet)
                    .checkMarkDrawable = null
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.textbottomsheet)
                    .isChecked = false
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.textbottomsheet)
                    .setTextColor(
                        ContextCompat.getColor(
                            holder.item.context, getAppColorRes(
                                holder.item.context,
                                R.attr.colorAccentAbhi
                            )
                        )
                    )
            }
        }


    }

    /**
     * Stores the list without notifying the RecyclerView, so rows already on screen are not
     * redrawn by this call alone.
     */
    fun submitList(blogList: List<SortItem>) {
        settinglist = blogList
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the current list.
     */
    fun getItem(position: Int): SortItem {
        return settinglist[position]
    }

    /**
     * Count reflects the list last passed to submitList, and is zero before the first call.
     */
    override fun getItemCount() = settinglist.size

    companion object {
        const val USERNAME_KEY = "userName"
    }
}
