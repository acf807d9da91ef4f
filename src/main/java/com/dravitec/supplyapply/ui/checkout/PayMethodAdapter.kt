/*
 * Shows payment methods in a RecyclerView, each row with a title and a selection marker.
 * SetPayList replaces the list. onBindViewHolder fills each row and sets a card click handler. The
 * handler shows the marker, refreshes the previously checked row and passes the item to
 * onItemClick. lastCheckedPM remembers the clicked position, but the marker state at the end of
 * each bind comes from Config.paycode, which this adapter reads and never sets.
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
import com.dravitec.supplyapply.model.PaymentMethods
import com.dravitec.supplyapply.networking.Config

class PayMethodAdapter : RecyclerView.Adapter<PayMethodAdapter.PayMethodModelViewholder>() {
    /**
     * Replaced as a whole by SetPayList; it starts empty, so getItemCount returns 0 until a list
     * is set.
     */
    private var data = emptyList<PaymentMethods>()
    var onItemClick: ((PaymentMethods) -> Unit)? = null

    @JvmName("onItemClickSet")
    fun setOnItemClick(listener: (PaymentMethods) -> Unit) {
        onItemClick = listener
    }
    /**
     * -1 means no row has been clicked yet; only the click handler changes it.
     */
    private var lastCheckedPM = -1
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PayMethodModelViewholder {
        val itemAdapter = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_method_item, parent, false)
        return PayMethodModelViewholder(itemAdapter)
    }

    override fun onBindViewHolder(
        holder: PayMethodModelViewholder,
        position: Int
    ) {
        val curntitem = data[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.pay_method_options).text =
            curntitem.title

        if (lastCheckedPM == -1) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.pay_method_selection).visibility =
                View.GONE

        } else if (lastCheckedPM == holder.adapterPosition) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.pay_method_selection).visibility =
                View.VISIBLE
        }else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.pay_method_selection).visibility =
                View.GONE
        }
        holder.itemView.findViewById<MaterialCardView>(R.id.pay_method_card).setOnClickListener {
            holder.itemView.findViewById<AppCompatImageView>(R.id.pay_method_selection).visibility =
                View.VISIBLE
            // The old row is rebound so onBindViewHolder can reset its marker. The position is
            // stored only when it differs, so clicking the same row again triggers no refresh.
            if (lastCheckedPM != holder.adapterPosition) {
                notifyItemChanged(lastCheckedPM)
                lastCheckedPM= holder.adapterPosition
            }

            // Uses the position captured when the row was bound, not the holder's current adapter
            // position.
            onItemClick?.invoke(data[position])
        }
        // The stored payment code decides the final selection marker
        if(!Config.paycode.isNullOrEmpty()){
            // Example: if paycode equals this row's code, the marker shows even when another row
            // was clicked last.
            if(curntitem.code == Config.paycode){
          holder.itemView.findViewById<AppCompatImageView>(R.id.pay_method_selection).visibility =
                View.VISIBLE
            }else{

                holder.itemView.findViewById<AppCompatImageView>(R.id.pay_method_selection).visibility =
                    View.GONE
            }
        }else{
            holder.itemView.findViewById<AppCompatImageView>(R.id.pay_method_selection).visibility =
                View.GONE
        }

    }

     /**
      * No notify call is made, so rows already on screen change only when the caller notifies the
      * adapter or the rows are rebound.
      */
     fun SetPayList(shipList: List<PaymentMethods>) {
        data = shipList

    }
    /**
     * A pos outside 0 until itemCount throws IndexOutOfBoundsException.
     */
    fun getItem(pos:Int):PaymentMethods = data[pos]

    inner class PayMethodModelViewholder(containerView: View) :
        RecyclerView.ViewHolder(
            containerView
        )
}
