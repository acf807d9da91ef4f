/*
 * Binds a list of summary products to rows of the order_summary_item layout, showing name, model,
 * price, quantity and an image. One field holds the list. SetSummaryList replaces it, and both
 * getItemCount and onBindViewHolder read it, so the row count and the rows bound come from the
 * same list.
 */
package com.dravitec.supplyapply.ui.checkout

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.SummaryProduct
import com.dravitec.supplyapply.stuff.GlideApp

class SummaryAdapter : RecyclerView.Adapter<SummaryAdapter.SummaryHolder>() {

    /**
     * Starts empty, so the adapter shows no rows until SetSummaryList is called.
     */
    private var summaryData: List<SummaryProduct> = emptyList()

    /**
     * Keeps only the row's root view; each child is looked up with findViewById on every bind.
     */
    class SummaryHolder(val summary: View) : RecyclerView.ViewHolder(summary) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryHolder {
        val smLayoutInflater = LayoutInflater.from(parent.context)
        val view = smLayoutInflater.inflate(R.layout.order_summary_item, parent, false)
        return SummaryHolder(view)
    }

    override fun getItemCount(): Int {
        return summaryData.size
    }

    override fun onBindViewHolder(holder: SummaryHolder, position: Int) {
        val summaryModel = summaryData[position]

        holder.summary.findViewById<AppCompatTextView>(R.id.summary_product_title).text = summaryModel.name
        holder.summary.findViewById<AppCompatTextView>(R.id.summary_p_model).text = summaryModel.model
        holder.summary.findViewById<AppCompatTextView>(R.id.summary_total_price).text = summaryModel.price

        // The quantity label is written only when the quantity is not empty; for example, "3"
        // shows as "Qty: 3".
        if (!TextUtils.isEmpty(summaryModel.quantity)) {
            holder.summary.findViewById<AppCompatTextView>(R.id.summary_p_qty).text =
                String.format("%s: %s", "Qty", summaryModel.quantity)
        }

        // Glide shows the placeholder while the image loads and shows a tenth-size thumbnail
        // first, caching to disk by its automatic strategy.
        GlideApp.with(holder.summary.context)
            .load(summaryModel.href)
            .placeholder(R.drawable.ic_sp_placeholder)
            .thumbnail(0.1F)
            .centerCrop()
            .apply(RequestOptions.fitCenterTransform())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.summary.findViewById<AppCompatImageView>(R.id.summary_product_image))
    }

    /**
     * Swaps the list reference without any notify call, so the caller must refresh the adapter for
     * the rows to change.
     */
    fun SetSummaryList(summList: List<SummaryProduct>) {
        this.summaryData = summList
    }
}
