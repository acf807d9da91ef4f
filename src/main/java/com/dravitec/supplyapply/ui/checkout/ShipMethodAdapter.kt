/*
 * Shows shipping methods as tappable cards and passes the tapped model to a listener. Models are
 * appended one at a time through SetShipList, and each bind fills a card's title and price text. A
 * tap shows that card's selection indicator, rebinds the previously tapped row and stores the new
 * position in lastCheckedSM. On each bind, the indicator is finally set by comparing the item's
 * code with Config.shipcode.
 */
package com.dravitec.supplyapply.ui.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.ShipMethodModel
import com.dravitec.supplyapply.networking.Config

class ShipMethodAdapter : RecyclerView.Adapter<ShipMethodAdapter.ShipMethodModelViewholder>() {
    private val data = ArrayList<ShipMethodModel>()
    /**
     * Adapter position of the last tapped card; -1 until the first tap.
     */
    private var lastCheckedSM = -1
    /**
     * Receives the model of a tapped card; taps reach no one while this is null.
     */
    var onItemClick: ((ShipMethodModel) -> Unit)? = null

    /**
     * Renamed on the JVM so it does not clash with the setter generated for onItemClick.
     */
    @JvmName("onItemClickSet")
    fun setOnItemClick(listener: (ShipMethodModel) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShipMethodModelViewholder {
        val containerView = LayoutInflater.from(
            parent.context
        )
            .inflate(R.layout.ship_method_item, parent, false)
        return ShipMethodModelViewholder(containerView)
    }

    override fun onBindViewHolder(holder: ShipMethodModelViewholder, position: Int) {
        val item=data[position]

        holder.itemView.findViewById<AppCompatTextView>(R.id.ship_method_options).text=item.title
        holder.itemView.findViewById<AppCompatTextView>(R.id.ship_method_price).text = item.text

        if (lastCheckedSM==-1)
        {
            holder.itemView.findViewById<AppCompatImageView>(R.id.ship_method_selection)
                .visibility=View.GONE
        }
        else{
            if (lastCheckedSM==holder.adapterPosition)
            {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ship_method_selection)
                    .visibility=View.VISIBLE
            }
            else{
                holder.itemView.findViewById<AppCompatImageView>(R.id.ship_method_selection)
                    .visibility=View.GONE
            }
        }

        holder.itemView.findViewById<MaterialCardView>(R.id.ship_method_card).setOnClickListener {
            holder.itemView.findViewById<AppCompatImageView>(R.id.ship_method_selection)
                .visibility=View.VISIBLE

            // Rebinding the old row resets its indicator; e.g. tapping row 2 after row 0 rebinds
            // row 0 and sets lastCheckedSM to 2.
            if (lastCheckedSM!=holder.adapterPosition)
            {
                notifyItemChanged(lastCheckedSM)
                lastCheckedSM=holder.adapterPosition
            }

            // Uses the position captured at bind time, not the current adapter position.
            onItemClick?.invoke(data[position])
        }

        // Runs after the lastCheckedSM block, so this match decides the indicator; with
        // Config.shipcode null or empty, each rebound row hides it.
        if (!Config.shipcode.isNullOrEmpty() && item.code==Config.shipcode.toString())
        {
            holder.itemView.findViewById<AppCompatImageView>(R.id.ship_method_selection)
                .visibility=View.VISIBLE
        }
        else{
            holder.itemView.findViewById<AppCompatImageView>(R.id.ship_method_selection)
                .visibility=View.GONE
        }
    }

    class ShipMethodModelViewholder(containerView: View) :
        RecyclerView.ViewHolder(containerView)

    /**
     * Appends one model to the end; no change notification is sent here.
     */
    fun SetShipList(shipList: ShipMethodModel) {
        data.add(shipList)
    }

    fun getItem(position: Int):ShipMethodModel {
        return data[position]
    }
}
