/*
 * Binds a list of CategoryListModel items to RecyclerView rows, showing each item's name in the
 * subcategorytitle text view and sliding the row in with an animation. SetSubList supplies the
 * backing list, which getItemCount, getItem and onBindViewHolder then read. lastPosition is shared
 * state that every bind overwrites, so the direction of each animation depends on the order in
 * which rows are bound.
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
import com.dravitec.supplyapply.model.CategoryListModel

class CategoryListAdaptor  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var subcatlist = listOf<CategoryListModel>()
    /**
     * Starts at -1 so that the first bind, at position 0, counts as moving down the list.
     */
    var lastPosition = -1





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.subcategoryitem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
      return subcatlist.size
    }

    /**
     * Keeps a reference to the given list, which every later count and bind reads from.
     */
    fun SetSubList(blogList: List<CategoryListModel>) {
        subcatlist = blogList

    }

    fun getItem(position: Int): CategoryListModel {
        return subcatlist[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

      val blogList: CategoryListModel = subcatlist[position]
        holder.itemView.let {
            it.findViewById<AppCompatTextView>(R.id.subcategorytitle).text = blogList.name



        }
        // For example, binds at 0, 1, 2 and then 1 animate with up_from_bottom three times, then
        // with down_from_top because 1 is not above 2.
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
        // Stops any running row animation so that a recycled view does not come back partway
        // through a slide.
        holder.itemView.clearAnimation()
    }



}
