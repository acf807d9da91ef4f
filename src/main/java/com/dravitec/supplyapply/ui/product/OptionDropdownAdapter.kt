/*
 * Shows a list of product option values as rows inflated from option_dropdown. submitOptions swaps
 * in the whole list, and getItem reads entries back by position.
 */
package com.dravitec.supplyapply.ui.product

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.ProductOptionValuedesc

class OptionDropdownAdapter : RecyclerView.Adapter<OptionDropdownAdapter.ViewHolder>() {

    private var data =  listOf<ProductOptionValuedesc>()

    /**
     * Callback slot for a selected option value; it stays null until a caller assigns it.
     */
    var onItemClick: ((ProductOptionValuedesc) -> Unit)? = null

    private var lastCheckedSM = -1

    class ViewHolder(val item: View):RecyclerView.ViewHolder(item){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.option_dropdown,parent,false))
    }

    override fun getItemCount() = data.size

    /**
     * Keeps the given list reference and redraws every row, because no diff against the old list
     * is computed.
     */
    fun submitOptions(filtList: List<ProductOptionValuedesc>)
    {
        this.data = filtList
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position:Int) = data[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = data[position]

    }

    // Falls back to white when the color string can't be parsed.
    private fun getColor(color: String):Int
    {
        return try {
            Color.parseColor(color)
        }catch (e:Exception){
            Color.WHITE
        }

    }

}
