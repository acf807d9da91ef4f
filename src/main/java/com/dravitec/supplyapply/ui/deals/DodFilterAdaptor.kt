/*
 * Renders store names as filter buttons where at most one row is drawn as selected, and reports
 * taps through onItemClick. The selected index lives in checkedPosition: binding styles each
 * button from it, while a tap restyles the tapped button directly, queues a rebind of the
 * previously selected row and then moves checkedPosition. Colors come from theme attributes passed
 * to getAppColorRes, and the selected and unselected styles swap background and text colors.
 */
package com.dravitec.supplyapply.ui.deals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.model.StoreModel

class DodFilterAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by submitList; starts empty, so getItemCount is 0 until the first list
     * arrives.
     */
    private var items: List<StoreModel> = ArrayList()

    /**
     * Optional tap callback; when null, taps still move the selection but report nothing.
     */
    var onItemClick: ((StoreModel) -> Unit)? = null

    // -1 means no selection; starts with the first item selected
    private var checkedPosition = 0


    class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.dodfilter_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryHolder) {
            val onBind = items[position]

            // With no selection every button gets the unselected style: window background tint and
            // accent text.
            if (checkedPosition == -1) {
                holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                    .setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            getAppColorRes(
                                holder.itemView.context,
                                R.attr.windowBackground
                            )
                        )
                    )
                holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                    .setTextColor(
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            getAppColorRes(
                                holder.itemView.context,
                                R.attr.colorAccentAbhi
                            )
                        )
                    )
            } else {
                // Compares against adapterPosition, the row's current place in the adapter; with
                // the initial checkedPosition of 0 the first store shows as selected.
                if (checkedPosition == holder.adapterPosition) {
                    holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                        .setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                holder.itemView.context,
                                getAppColorRes(
                                    holder.itemView.context,
                                    R.attr.colorPrimaryAbhi
                                )
                            )
                        )
                    // The selected style inverts the unselected one: primary tint with text in the
                    // window background color.
                    holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                        .setTextColor(
                            ContextCompat.getColorStateList(
                                holder.itemView.context,
                                getAppColorRes(
                                    holder.itemView.context,
                                    R.attr.windowBackground
                                )
                            )
                        )
                } else {
                    // Unselected rows are restyled explicitly because views are recycled, and a
                    // recycled button may still carry the selected colors.
                    holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                        .setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                holder.itemView.context,
                                getAppColorRes(
                                    holder.itemView.context,
                                    R.attr.windowBackground
                                )
                            )
                        )
                    holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                        .setTextColor(
                            ContextCompat.getColorStateList(
                                holder.itemView.context,
                                getAppColorRes(
                                    holder.itemView.context,
                                    R.attr.colorAccentAbhi
                                )
                            )
                        )
                }
            }


            holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                .setText(onBind.name)



            // The listener is reattached on every bind, replacing the one left from the view's
            // previous item.
            holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn).setOnClickListener {
                // The tapped button is styled as selected right away, since the code never
                // requests a rebind of the tapped row itself.
                holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                    .setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            getAppColorRes(
                                holder.itemView.context,
                                R.attr.colorPrimaryAbhi
                            )
                        )
                    )


                holder.itemView.findViewById<MaterialButton>(R.id.dodfilter_btn)
                    .setTextColor(
                        ContextCompat.getColorStateList(
                            holder.itemView.context,
                            getAppColorRes(
                                holder.itemView.context,
                                R.attr.windowBackground
                            )
                        )
                    )


                // Tapping the row that is already selected skips this bookkeeping but still fires
                // onItemClick below.
                if (checkedPosition != holder.adapterPosition) {

                    // Only schedules a rebind, which runs after checkedPosition has moved, so the
                    // old row compares unequal and is drawn unselected. Example: selected 0, tap
                    // row 2; row 2 turns selected at once, checkedPosition becomes 2, and row 0
                    // rebinds with the plain style.
                    notifyItemChanged(checkedPosition)

                    checkedPosition = holder.adapterPosition

                }

                // Passes the item at position as captured when this row was bound, not at the
                // adapterPosition read above.
                onItemClick?.invoke(items[position])
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Swaps in the new list and redraws every row; checkedPosition is kept, so the same index
     * stays highlighted in the new list.
     */
    fun submitList(blogList: List<StoreModel>) {
        items = blogList
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the current list.
     */
    fun getItem(position: Int): StoreModel {
        return items[position]
    }


}
