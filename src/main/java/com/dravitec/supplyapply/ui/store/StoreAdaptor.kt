/*
 * Shows store categories in a RecyclerView, one card per StoreModel, with image, title and
 * background colour. The list is replaced whole through submitList, and each bind plays an entry
 * animation whose direction depends on scroll direction.
 */
package com.dravitec.supplyapply.ui.store

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.model.StoreModel
import com.dravitec.supplyapply.stuff.GlideApp

class StoreAdaptor :RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Position of the last bound item; -1 means nothing bound yet, so the first bind always counts
     * as moving down.
     */
    private var lastPosition = -1
    private  var items: List<StoreModel> = ArrayList()

    interface OnItemClickListener {
        fun onItemClicked(position: Int, view: View)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.storeitem, parent, false)
        return CategoryHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryHolder) {
            holder.bind(items[position])
            // Direction is inferred from bind order: binding 6 after 5 uses up_from_bottom,
            // binding 2 after 6 uses down_from_top.
            val animation = AnimationUtils.loadAnimation(
                holder.itemView.context,
                if (position > lastPosition) R.anim.up_from_bottom else R.anim.down_from_top
            )
            holder.itemView.startAnimation(animation)
            lastPosition = position

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the caller's list reference and redraws every row, as no per-item diff is computed.
     */
    fun submitList(blogList: List<StoreModel>) {
        this.items = blogList
        notifyDataSetChanged()
    }
    fun getItem(position: Int): StoreModel {
        return items[position]
    }
    class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(catlist: StoreModel) {
            GlideApp.with(itemView.context)
                .load(catlist.thumb)
                .placeholder(R.drawable.ic_sp_placeholder)
                .centerCrop()
                .apply(RequestOptions.fitCenterTransform())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(itemView.findViewById<AppCompatImageView>(R.id.categoryimage))
            itemView.findViewById<AppCompatTextView>(R.id.categorytitle).text = catlist.name
            // Exact, case-sensitive match: only "#fafafa" gets the accent title colour, so
            // "#FAFAFA" takes the other branch.
            if (catlist.backgroundColor == "#fafafa") {
                itemView.findViewById<AppCompatTextView>(R.id.categorytitle).setTextColor(ContextCompat.getColor(itemView.context, itemView.context.getAppColorRes(R.attr.colorAccentAbhi)))
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.categorytitle).setTextColor(ContextCompat.getColor(itemView.context, R.color.windowBackgroundSp))
            }
            itemView.findViewById<MaterialCardView>(R.id.storecard).setCardBackgroundColor(getColor(catlist.backgroundColor))

        }

        /**
         * Falls back to white for any string Color.parseColor rejects, such as "fafafa" without
         * the leading '#'.
         */
        fun getColor(color: String): Int {
            return try {
                Color.parseColor(color)
            } catch (e: Exception) {
                Color.WHITE
            }
        }
    }
}
