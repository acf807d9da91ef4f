/*
 * Binds a list of addresses into RecyclerView rows for picking, editing or deleting. Each row's
 * actions are reported to itemClickListener as a string key ("close", "item_select",
 * "edit_select") plus the row position. Rows show the name, a default badge and the HTML-rendered
 * address text. A row's checkbox is checked when its address_id equals shippingAddressId. The list
 * can only be replaced with a new adapter, and after changing shippingAddressId the caller must
 * notify the adapter so rows rebind.
 */
package com.dravitec.supplyapply.adaptor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.listner.ItemClickListener
import com.dravitec.supplyapply.model.AddressListModel
import com.dravitec.supplyapply.stuff.RootUtil

class AddressListAdapter(
    var itemClickListener: ItemClickListener,
    data: List<AddressListModel.Addresse>,
    var shippingAddressId: String
) : RecyclerView.Adapter<AddressListAdapter.AddressModelViewholder>() {

    /**
     * Positions reported to the listener are indexes into this list.
     */
    private var data: List<AddressListModel.Addresse> = ArrayList()

    private var lastPosition = -1

    init {
        this.data = data
    }

    override fun getItemCount(): Int {
        return data.size

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AddressModelViewholder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.listitem_add_address, viewGroup, false)
        return AddressModelViewholder(itemView)
    }

    /**
     * Any exception, such as a missing view hitting !!, is caught and printed, leaving the row
     * partly bound.
     */
    override fun onBindViewHolder(viewholder: AddressModelViewholder, position: Int) {
        try {
            val item = data[position]


            viewholder.itemView.findViewById<TextView>(R.id.tv_address_name)!!.setText(
                item.name
            )

            // The badge is set in both branches because a recycled view may still show the
            // previous row's state.
            if(item.default){
                viewholder.itemView.findViewById<TextView>(R.id.tv_address_default).visibility=View.VISIBLE
            }
            else{
                viewholder.itemView.findViewById<TextView>(R.id.tv_address_default).visibility=View.GONE
            }

            // Only the row whose address_id equals shippingAddressId is shown as selected; all
            // others are unchecked, even when recycled.
            if (shippingAddressId.equals(item.address_id)) {
                viewholder.itemView.findViewById<CheckBox>(R.id.checkBoxprimary)!!.isChecked=true
            }
            else{
                viewholder.itemView.findViewById<CheckBox>(R.id.checkBoxprimary)!!.isChecked=false
            }

            viewholder.itemView.findViewById<TextView>(R.id.address_detail)!!.setText(
                HtmlCompat.fromHtml(
                    item.address,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )

            // The default address is never reported for deletion; the user gets a toast instead.
            viewholder.itemView.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {

                if (!item.default) {
                    itemClickListener!!.onItemSelect("close", position)
                } else {
                    RootUtil.getInstance().ABHIToast("Default address can't be deleted")
                }


            }
            // A recycled view still carries the previous row's listener while isChecked is set
            // above. The isPressed check makes only user taps report, not those programmatic
            // changes. Checking and unchecking both send item_select.
            viewholder.itemView.findViewById<CheckBox>(R.id.checkBoxprimary)!!.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->

                if (button.isPressed) {
                    if (isChecked) {
                        itemClickListener!!.onItemSelect("item_select", position)
                    }
                    else{
                        itemClickListener!!.onItemSelect("item_select", position)
                    }
                }
            }
            // A tap anywhere else on the row reports edit_select for the position captured at bind
            // time.
            viewholder.itemView.setOnClickListener {
                itemClickListener!!.onItemSelect("edit_select", position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds no view references, so every bind looks views up again with findViewById.
     */
    class AddressModelViewholder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun setAnimation(viewToAnimate: View, position: Int) {

        val animation = AnimationUtils.loadAnimation(
            viewToAnimate.context, if (position > lastPosition)
                R.anim.up_from_bottom
            else
                R.anim.down_from_top
        )
        viewToAnimate.startAnimation(animation)
        lastPosition = position
    }
}
