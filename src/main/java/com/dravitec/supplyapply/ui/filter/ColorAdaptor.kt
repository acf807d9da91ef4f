/*
 * Shows colour options as checkable swatches in a RecyclerView. submitCol swaps in the list. Each
 * bind paints a swatch from its hex code and sets its check mark from the option's isSelected
 * flag, then also checks it when its optionValueId is in Config.selColor. A tap flips both the
 * view and the flag. Because the flag lives on the caller's ColorOption objects, the caller reads
 * the choices back from its own list.
 */
package com.dravitec.supplyapply.ui.filter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.ColorOption
import com.dravitec.supplyapply.networking.Config

class ColorAdaptor : RecyclerView.Adapter<ColorAdaptor.ViewHolder>() {
    private var colist:List<ColorOption>
    init {
        colist =emptyList()
    }

    class ViewHolder(private val item: View) : RecyclerView.ViewHolder(item) {

        fun getItem() = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.filter_color_item, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return colist.size
    }

    /**
     * Only replaces the reference; nothing here notifies the adapter, so the caller must trigger
     * the refresh.
     */
    fun submitCol(filtList:List<ColorOption>){

        this.colist=filtList

    }



    fun getItem(position: Int) = colist[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = colist[position]
        // Every bind sets a new click listener and replaces the one a recycled view held for an
        // earlier option.
        holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).setBackgroundColor(getColor(option.hexCode))
        holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).setOnClickListener {
            // The model flag follows the checked state the view is switched to.
            option.isSelected = !holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked
            // Tapping a checked swatch removes the mark and repaints the background; tapping an
            // unchecked one adds the mark.
            if(holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked){
                holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).checkMarkDrawable=null
               holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked=false
                holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).setBackgroundColor(getColor(option.hexCode))

            }else{
                holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).setCheckMarkDrawable(R.drawable.ic_checkbox_selected)
                holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked=true


            }

        }

        // Restores the view from the model, so a recycled view never keeps another option's check
        // mark.
        if(option.isSelected){
            holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).setCheckMarkDrawable(R.drawable.ic_checkbox_selected)
            holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked=true
        }else{
            holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).checkMarkDrawable=null
            holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked=false
        }

        // Only matching ids set the check mark here. Other rows keep the state set from the model above.
        try {

            // A null Config.selColor throws at !! and the catch ignores it, so the state set from
            // the model stays.
            if(Config.selColor!!.size>0){
                for(selColor in Config.selColor!!){

                    if(selColor==option.optionValueId){
                        holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view) .setCheckMarkDrawable(R.drawable.ic_checkbox_selected)
                        holder.getItem().findViewById<AppCompatCheckedTextView>(R.id.filter_color_view).isChecked=true
                    }
                }
            }

        }catch (e:Exception){
            e.localizedMessage
        }

    }

    private fun getColor(color: String): Int {

        return try {
            // Accepts forms such as "#RRGGBB" or "#AARRGGBB"; anything parseColor rejects, for
            // example "12ab", falls back to white.
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.WHITE
        }

    }

}
