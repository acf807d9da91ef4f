/*
 * Binds SubCatModel items to RecyclerView rows built from the subcatsubitem layout, putting each
 * item's name in the subcategorysubtitle text view and animating the row in. SetLowerList replaces
 * the backing list, and getItemCount, getItem and onBindViewHolder read from it. The private
 * lastPosition remembers the last bound position, which chooses the direction of the slide, and
 * detaching a row clears its animation.
 */
package com.dravitec.supplyapply.ui.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.SubCatModel

class SubCatAdaptor : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var subcatlist = listOf<SubCatModel>()
    /**
     * Only onBindViewHolder updates this value, and starting at -1 makes position 0 animate with
     * up_from_bottom.
     */
    private var lastPosition = -1





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subcatsubitem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
      return subcatlist.size
    }

    fun SetLowerList(cutList: List<SubCatModel>) {
        subcatlist = cutList

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int): SubCatModel {
        return subcatlist[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

      var cutList: SubCatModel = subcatlist[position]
        holder.itemView.let {
            it.findViewById<AppCompatTextView>(R.id.subcategorysubtitle).text = cutList.name

        }
        // Scrolling back up rebinds lower positions, for example 5 right after 7, so those rows
        // drop in with down_from_top instead.
        val animation: Animation = AnimationUtils.loadAnimation(holder.itemView.context, if (position > lastPosition) R.anim.up_from_bottom else R.anim.down_from_top)
        holder.itemView.startAnimation(animation)
        lastPosition = position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClicked(position: Int, view: View)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clears the row's animation when it detaches so that a reused view starts clean on its
        // next bind.
        holder.itemView.clearAnimation()
    }



}
