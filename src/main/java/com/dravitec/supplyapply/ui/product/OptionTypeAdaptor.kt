/*
 * Shows a list of product option values as cards and tracks which ones are selected, in one of two
 * modes chosen by SetOptionsType. When the item type is "checkbox", any number of rows can be
 * marked and their positions are kept in a set. Otherwise one row at a time is marked, and its
 * position is held in lastCheckedSM. onBindViewHolder draws the mark from that state, and each
 * card click updates the state, asks for a rebind of the previously selected row, then passes the
 * clicked value to onItemClick.
 */
package com.dravitec.supplyapply.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.ProductOptionValuedesc

class OptionTypeAdaptor : RecyclerView.Adapter<OptionTypeAdaptor.OptionsViewholder>() {

    private var data: List<ProductOptionValuedesc> = listOf()
    /**
     * Adapter position of the single selected row in non-checkbox mode; -1 means no row is
     * selected, so every mark is hidden on bind.
     */
    private var lastCheckedSM = -1
    /**
     * Positions marked in checkbox mode; cleared whenever a new list is set, so marks never carry
     * over to another list.
     */
    private val checkedPositions = mutableSetOf<Int>()
    private var itemType: String = ""
    var onItemClick: ((ProductOptionValuedesc) -> Unit)? = null

    /**
     * The JVM name is changed so this method does not clash with the setter generated for the
     * public onItemClick property, which has the same signature.
     */
    @JvmName("onItemClickSet")
    fun setOnItemClick(listener: (ProductOptionValuedesc) -> Unit) {
        onItemClick = listener
    }

    class OptionsViewholder(containerView: View) : RecyclerView.ViewHolder(containerView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewholder {
        val itemview =
            LayoutInflater.from(parent.context).inflate(R.layout.options_item, parent, false)

        return OptionsViewholder(itemview)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the list and the mode; only the checkbox set is reset here, while lastCheckedSM
     * keeps its value and so still selects by index in the new list.
     */
    fun SetOptionsType(shipList: List<ProductOptionValuedesc>, itemType: String) {
        this.itemType = itemType
        this.data = shipList
        checkedPositions.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ProductOptionValuedesc = data[position]


    override fun onBindViewHolder(holder: OptionsViewholder, position: Int) {
        val attributedetail = data[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.options_type).text = attributedetail.name

        // Checkbox rows take their mark from the stored set of checked positions.
        if (!itemType.equals("checkbox")) {
            // Example: after the third row is clicked lastCheckedSM is 2, so only the holder at
            // position 2 shows its mark and every other row hides it.
            when (lastCheckedSM) {
                -1 -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection)
                        .visibility = View.GONE
                }
                holder.adapterPosition -> {

                    holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection).visibility =
                        View.VISIBLE
                }

                else -> {

                    holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection)
                        .visibility = View.GONE
                }
            }
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection).visibility =
                if (checkedPositions.contains(position)) View.VISIBLE else View.GONE
        }

        holder.itemView.findViewById<MaterialCardView>(R.id.options_card).setOnClickListener {

            if (itemType.equals("checkbox")) {

                // Checkbox mode toggles the mark on the view and records the position in the
                // checked set, so the state survives view recycling.
                if (holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection).visibility =
                        View.GONE
                    checkedPositions.remove(holder.adapterPosition)

                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection).visibility =
                        View.VISIBLE
                    checkedPositions.add(holder.adapterPosition)
                }
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.options_selection).visibility =
                    View.VISIBLE
                // Clicking a different row rebinds the old selected row so its mark is hidden,
                // then records the new position; clicking the same row again keeps it marked.
                if (lastCheckedSM != holder.adapterPosition) {
                    notifyItemChanged(lastCheckedSM)
                    lastCheckedSM = holder.adapterPosition


                }
            }
            // Sends the value bound at this position in both modes, whether the click marked or
            // unmarked the row.
            onItemClick?.invoke(data[position])


        }
    }
}
