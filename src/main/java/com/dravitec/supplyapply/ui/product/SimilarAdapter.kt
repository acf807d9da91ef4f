/*
 * Shows similar products as cards with a title and a Glide-loaded thumbnail. Tapping a card
 * navigates through action_nav_product_self with that product's id and name under the finalcatid
 * and finalcatname keys, so the product screen reopens for it. The list is supplied through
 * similarList.
 */
package com.dravitec.supplyapply.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.SimilarProduct
import com.dravitec.supplyapply.stuff.GlideApp

class SimilarAdapter : RecyclerView.Adapter<SimilarAdapter.ViewHolder>() {
    private var similarlist: List<SimilarProduct> = listOf()

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemview =
            LayoutInflater.from(parent.context).inflate(R.layout.similar_product, parent, false)

        return ViewHolder(itemview)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val similarData = similarlist[position]
        holder.item.findViewById<AppCompatTextView>(R.id.similartitle).text = similarData.name
        // Shows a placeholder drawable until the thumbnail loads, and lets Glide pick the disk
        // caching strategy automatically.
        GlideApp.with(holder.itemView.context)
            .load(similarData.thumb)
            .placeholder(R.drawable.ic_sp_placeholder)
            .centerCrop()
            .apply(RequestOptions.fitCenterTransform())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.item.findViewById<AppCompatImageView>(R.id.similarimage))
        holder.item.findViewById<MaterialCardView>(R.id.similarcardview)
            .setOnClickListener { view ->
                val result = bundleOf(
                    "finalcatid" to similarData.productId,
                    "finalcatname" to similarData.name
                )
                // The bundle keys match those read by ProductFragmentArgs.fromBundle. If productId
                // or name were null, that method would throw, because the key is present but holds
                // null.
                view.findNavController().navigate(R.id.action_nav_product_self, result)
            }


    }

    /**
     * Only replaces the stored list; it calls no notify method itself.
     */
    fun similarList(blogList: List<SimilarProduct>) {
        similarlist = blogList
    }


    override fun getItemCount(): Int {
        return similarlist.size
    }

    companion object {

        const val USERNAME_KEY = "userName"
    }
}
