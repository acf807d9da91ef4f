/*
 * Binds HistoryOrder entries to order history rows and handles two actions on each row. Each bind
 * writes the order number, joins product names, quantities and totals into three parallel columns,
 * joins the order totals into two more, and shows the status. Tapping the order number expands
 * that row and collapses the previously expanded one through expandedPosition, which all rows
 * share. The reorder button posts the order to the reorder endpoint and, on success, notifies the
 * ItemClickListener passed to the constructor.
 */
package com.dravitec.supplyapply.ui.orders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.button.MaterialButton
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.listner.ItemClickListener
import com.dravitec.supplyapply.model.HistoryOrder
import com.dravitec.supplyapply.model.HistoryProduct
import com.dravitec.supplyapply.model.Total
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import org.json.JSONObject

class OrderHistoryAdaptor(itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var orderhislist: List<HistoryOrder> = ArrayList()
    /**
     * Position of the single expanded row, or -1 when no row is expanded.
     */
    private var expandedPosition = -1

    /**
     * Assigned from the constructor parameter in the init block at the end of the class.
     */
    private lateinit var itemClickListener: ItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.order_history_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return orderhislist.size
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the rows change only when the
     * caller triggers a refresh.
     */
    fun SetOrderList(blogList: List<HistoryOrder>) {
        orderhislist = blogList
    }

    fun getItem(position: Int): HistoryOrder {
        return orderhislist[position]
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged", "RtlHardcoded")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderhistory: HistoryOrder = orderhislist[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.orderhistoryIds)
            .setText("Orders #" + orderhistory.orderId)

        val sTitle = StringBuilder()
        val sQty = StringBuilder()
        val sPrice = StringBuilder()
        for (product: HistoryProduct in orderhistory.orderInfo.products) {
            // appendln("\n") adds a newline plus a line separator after each entry; all three
            // columns use the same separator, so the name, quantity and price of one product land
            // on matching lines.
            sTitle.append(product.name).appendln("\n")
            sQty.append(product.quantity).appendln("\n")
            sPrice.append(product.total).appendln("\n")
        }
        holder.itemView.findViewById<TextView>(R.id.orderhistoryTitle).setText(sTitle.toString())
        holder.itemView.findViewById<TextView>(R.id.orderhistoryQty).setText(sQty.toString())
        holder.itemView.findViewById<TextView>(R.id.orderhistoryPrice).setText(sPrice.toString())

        val sOtherText = StringBuilder()
        val sOtherPrice = StringBuilder()
        // The totals section follows the same pattern, pairing each total's title with its text
        // line by line.
        for (totl: Total in orderhistory.orderInfo.totals) {
            sOtherText.append(totl.title).appendln("\n")
            sOtherPrice.append(totl.text).appendln("\n")
        }
        holder.itemView.findViewById<TextView>(R.id.orderhistoryOther).setText(sOtherText.toString())
        holder.itemView.findViewById<TextView>(R.id.orderhistoryOtherPrice)
            .setText(sOtherPrice.toString())
        holder.itemView.findViewById<TextView>(R.id.orderhistoryStatus)
            .setText(orderhistory.status)

        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // previous row left.
        if (position == expandedPosition) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.order_expend).setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.order_expend).setVisibility(View.GONE)
        }
        holder.itemView.findViewById<MaterialButton>(R.id.btn_reorder)
            .setOnClickListener(View.OnClickListener {
                // Without a stored user id, the user only gets a toast and no request is sent.
                if (SupplyApplyPref.GETUSERID() != null) {
                    // The id is copied into the shared Config.custid, which getParams reads when
                    // the request is built.
                    Config.custid = SupplyApplyPref.GETUSERID()
                    val endpoint = Config.END_POINTS+"order/reorder"
                    val stringRequest: StringRequest =
                        object : StringRequest(Method.POST, endpoint, Response.Listener { response ->
                            try {
                                val jsonObject = JSONObject(response)
                                val success = jsonObject.getBoolean("success")
                                // The reply must be JSON with a boolean success and a message; a
                                // missing key or unparsable text lands in the outer catch, which
                                // shows the exception text.
                                if (success) {
                                    RootUtil.getInstance().ABHIToast( jsonObject.getString("message"))
                                    try {
                                        // On success the listener receives ("0", 1); an exception
                                        // thrown there is only printed.
                                        itemClickListener.onItemSelect("0",1)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    RootUtil.getInstance().ABHIToast( jsonObject.getString("message"))
                                }
                            } catch (e: Exception) {
                                RootUtil.getInstance().ABHIToast(e.localizedMessage)
                            }
                        },
                            Response.ErrorListener { error -> RootUtil.getInstance().ABHIToast(error.toString()) }) {
                            // Sent as form fields: the customer id and the order id taken from the
                            // order's info.
                            override fun getParams(): Map<String, String> {
                                return mapOf(
                                    "customer_id" to Config.custid!!,
                                    "order_id" to orderhistory.orderInfo.orderId
                                )
                            }
                        }
                    SupplyApply.getInstance().addToRequestQueue(stringRequest)
                } else {
                    RootUtil.getInstance().ABHIToast("Sorry, you cannot continue as a Guest User. Please SignUp/SignIn with an App")
                }
            })
        holder.itemView.findViewById<AppCompatTextView>(R.id.orderhistoryIds)
            .setOnClickListener(View.OnClickListener { view ->
                orderhistory.setSelected(!orderhistory.isSelected())
                // The previously expanded row is rebound first so that it collapses; -1 means
                // there is nothing to collapse.
                if (expandedPosition >= 0) {
                    notifyItemChanged(expandedPosition)
                }
                // adapterPosition is read at click time because the position captured at bind time
                // can be stale after the list changes.
                expandedPosition = holder.adapterPosition
                notifyItemChanged(expandedPosition)
            })

        // The track view is hidden on every bind.
        holder.itemView.findViewById<TextView>(R.id.orderhistoryTrack).setVisibility(View.GONE)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops any running animation so that a recycled view does not carry it into its next row.
        holder.itemView.clearAnimation()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    /**
     * Stores the listener that the reorder success path calls.
     */
    init {
        this.itemClickListener = itemClickListener
    }
}
