/*
 * Shows filter categories as cards with a name and a thumbnail in a RecyclerView. submitFilCat
 * swaps in the list. Each bind loads the thumbnail and colours the card from the category's
 * isCatSelected flag, then forces the selected colour for any categoryId listed in
 * Config.selcategory. Tapping the image flips isCatSelected on the caller's FilterCat object and
 * recolours the card.
 */
package com.dravitec.supplyapply.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.model.FilterCat
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp

class FILCATAdaptor : RecyclerView.Adapter<FILCATAdaptor.ViewHolder>() {
    private var colist:List<FilterCat>
    init {
        colist =emptyList()
    }

    class ViewHolder(private val item: View) : RecyclerView.ViewHolder(item) {

        fun getItem() = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem = layoutInflater.inflate(R.layout.filter_cat_item, parent, false)
        return ViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return colist.size
    }

    /**
     * Only replaces the reference; the caller must notify the adapter before rows change.
     */
    fun submitFilCat(filtList:List<FilterCat>){

        this.colist=filtList

    }



    fun getItem(position: Int) = colist[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cat = colist[position]
        holder.getItem().findViewById<AppCompatTextView>(R.id.filtercattext).text = cat.name

        // Glide loads cat.thumb into the image and shows ic_logo when loading fails.
        GlideApp.with(holder.getItem().context)
            .load(cat.thumb)
            .error(R.drawable.ic_logo)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.filtercatmage))

        // Only the image takes taps; the flag is toggled first, so the colour shown matches its
        // new value.
        holder.getItem().findViewById<AppCompatImageView>(R.id.filtercatmage).setOnClickListener{
            cat.isCatSelected = !cat.isCatSelected
            if(cat.isCatSelected){

                holder.itemView.findViewById<MaterialCardView>(R.id.filtercatcardview).setCardBackgroundColor(ContextCompat.getColor(holder.getItem().context, getAppColorRes(holder.getItem().context,R.attr.colorPrimaryAbhi)))
            }else{
                holder.itemView.findViewById<MaterialCardView>(R.id.filtercatcardview).setCardBackgroundColor(ContextCompat.getColor(holder.getItem().context, getAppColorRes(holder.getItem().context,R.attr.colorcardbackground)))
            }

        }

        // Cards whose id appears in Config.selcategory are painted as selected. Others start
        // from the colour matching their tapped state.
        holder.itemView.findViewById<MaterialCardView>(R.id.filtercatcardview).setCardBackgroundColor(ContextCompat.getColor(holder.getItem().context, getAppColorRes(holder.getItem().context, if (cat.isCatSelected) R.attr.colorPrimaryAbhi else R.attr.colorcardbackground)))
        try {

            // Taps do not change this list, so a card tapped off whose id is still listed is
            // painted as selected again on the next bind. A null list throws at !! and the catch
            // ignores it.
            if(Config.selcategory!!.size>0){
                for(selcategory in Config.selcategory!!){
                    if(selcategory==cat.categoryId){
                        holder.itemView.findViewById<MaterialCardView>(R.id.filtercatcardview).setCardBackgroundColor(ContextCompat.getColor(holder.getItem().context, getAppColorRes(holder.getItem().context,R.attr.colorPrimaryAbhi)))
                    }
                }
            }

        }catch (e:Exception){
            e.localizedMessage
        }



    }

}
