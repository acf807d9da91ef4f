/*
 * Shows option values as colour swatches and lets one be selected at a time. Each swatch's
 * background comes from the value's hex code via getColor. The check mark is drawn from
 * lastCheckedSM, the adapter position of the last clicked swatch. A click toggles the mark on the
 * tapped view, asks for a rebind of the previously selected swatch, records the new position and
 * passes the value to onItemClick; data arrives through submitOptions, which redraws the whole
 * list.
 */
package com.dravitec.supplyapply.ui.product

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.ProductOptionValuedesc

class OptionsColorAdaptor : RecyclerView.Adapter<OptionsColorAdaptor.ViewHolder>() {

    private var data: List<ProductOptionValuedesc> = listOf()
    /**
     * -1 means no swatch is selected, so every swatch binds unchecked with no check-mark drawable.
     */
    private var lastCheckedSM = -1
     var onItemClick: ((ProductOptionValuedesc) -> Unit)? = null

    /**
     * The JVM name is changed so this method does not clash with the setter generated for the
     * public onItemClick property.
     */
    @JvmName("onItemClickSet")
    fun setOnItemClick(listener: (ProductOptionValuedesc) -> Unit) {
        onItemClick = listener
    }

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemview =
            LayoutInflater.from(parent.context).inflate(R.layout.filter_color_item, parent, false)

        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun submitOptions(filtList: List<ProductOptionValuedesc>, type: String) {
        data = filtList
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ProductOptionValuedesc = data[position]


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attributedetail = data[position]
        // Values with a null or empty hex code skip setting a background here.
        if (!attributedetail.hexCode.isNullOrEmpty()) {

            holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
                .setBackgroundColor(getColor(attributedetail.hexCode))


        }

        // Only the swatch whose holder position equals lastCheckedSM gets the check-mark drawable
        // and the checked state; both other branches clear them.
        when (lastCheckedSM) {
            -1 -> {
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
                    .checkMarkDrawable = null
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked =
                    false
            }
            holder.adapterPosition -> {
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
                    .setCheckMarkDrawable(R.drawable.ic_checkbox_selected)

                holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked =
                    true

            }

            else -> {
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
                    .checkMarkDrawable = null
                holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked =
                    false
            }
        }

        holder.itemView.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
            .setOnClickListener {
                // The tapped view's own checked state decides the toggle: a checked swatch is
                // cleared and its background colour reapplied, and an unchecked one gets the mark.
                if (holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked) {

                    holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
                        .checkMarkDrawable = null
                    holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked =
                        false
                    holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
                        .setBackgroundColor(getColor(attributedetail.hexCode))

                } else {
                    holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view)
                        .setCheckMarkDrawable(R.drawable.ic_checkbox_selected)

                    holder.item.findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked =
                        true
                }
                // Moving to another swatch rebinds the old one, and the bind logic above then
                // clears its mark because it no longer matches lastCheckedSM.
                if (lastCheckedSM != holder.adapterPosition) {
                    notifyItemChanged(lastCheckedSM)
                    lastCheckedSM = holder.adapterPosition


                }
                onItemClick?.invoke(data[position])
            }


    }


    /**
     * Turns a colour string into an ARGB int. For example, "#FF0000" gives opaque red, and any
     * string that Color.parseColor rejects falls back to white.
     */
    private fun getColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }

    }
}
