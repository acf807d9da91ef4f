/*
 * Shows each cart line in the checkout list and lets the user change its quantity, remove it, or
 * open its product page. onBindViewHolder fills a row from a ProductList and wires its buttons.
 * Quantity edits stay in a per-bind counter and reach the server, through UpdateCARt, only after a
 * confirmation dialog; removal goes through RemoveCARt. Both requests post to Config.END_POINTS
 * with the customer id from SupplyApplyPref, show the server message as a toast, and on success
 * navigate to the cart screen again so it reloads. The backing list stays empty until similarList
 * supplies one.
 */
package com.dravitec.supplyapply.ui.cart

import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.ProductList
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class CheckOutAdapter : RecyclerView.Adapter<CheckOutAdapter.ViewHolder>(){
    /**
     * Holds the caller's own list object, not a copy, so a removal in RemoveCARt also shrinks the
     * list the caller passed in.
     */
    private var chekoutlist: MutableList<ProductList> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_checkout_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every listener below closes over this position's ProductList and its own qtycounter, so
     * rebinding a recycled holder starts again from the stored quantity.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = chekoutlist[position]
        // Local counter for this binding. The quantity must be an integer string or toInt throws
        // during binding; for example "3" starts the counter at 3.
        var qtycounter = list.quantity.toInt()
        holder.item.findViewById<AppCompatTextView>(R.id.checkout_p_model).text = list.model
        holder.item.findViewById<TextView>(R.id.checkout_qtyupdate).text = list.quantity
        holder.item.findViewById<AppCompatTextView>(R.id.checkout_price).text = list.price
        holder.item.findViewById<AppCompatTextView>(R.id.checkout_total_price).text = list.total

        if(list.stock) holder.item.findViewById<AppCompatTextView>(R.id.tv_out_of_stock).visibility = View.GONE
        else holder.item.findViewById<AppCompatTextView>(R.id.tv_out_of_stock).visibility = View.VISIBLE

        holder.item.findViewById<AppCompatTextView>(R.id.checkout_product_title).text = list.name
        // Each option rewrites the title starting from the bare name, so with several options only
        // the last option's value ends up shown under the name.
        list.option.forEach { cart ->
            holder.item.findViewById<AppCompatTextView>(R.id.checkout_product_title).text = list.name + "\n" + cart.value
        }
        GlideApp.with(holder.itemView.context)
                .load(list.thumb)
                .placeholder(R.drawable.ic_sp_placeholder)
                .thumbnail(0.1f)
                .centerCrop()
                .apply(RequestOptions.fitCenterTransform())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.item.findViewById<AppCompatImageView>(R.id.checkout_product_image))

        holder.item.findViewById<TextView>(R.id.checkout_decrease).setOnClickListener {
            // The lower bound is 1: a tap at 1 leaves the counter unchanged and just redisplays
            // it. Increasing has no upper bound.
            if (qtycounter > 1 && qtycounter != 0) qtycounter--
            holder.item.findViewById<TextView>(R.id.checkout_qtyupdate).text = qtycounter.toString()
        }

        holder.item.findViewById<TextView>(R.id.checkout_increase).setOnClickListener {
            qtycounter++
            holder.item.findViewById<TextView>(R.id.checkout_qtyupdate).text = qtycounter.toString()
        }

        // Sends the displayed quantity only when it differs from the stored one. Example: with a
        // stored "3", tapping plus and then minus returns the counter to 3, so the second branch
        // shows the no-change toast and nothing is sent.
        holder.item.findViewById<AppCompatImageView>(R.id.checkout_updateqty).setOnClickListener { view ->

            val qty = holder.item.findViewById<TextView>(R.id.checkout_qtyupdate).text

            if (qty.isNullOrEmpty()) {
                RootUtil.getInstance().ABHIToast("Something went wrong.. quantity can't be empty or null..")
            } else if (qtycounter == list.quantity.toInt()) {
                RootUtil.getInstance().ABHIToast("No Quantity changes detected! Please update quantity..")
            }else {
                try {
                    MaterialAlertDialogBuilder(holder.item.context)
                            .setMessage("To update quantity of this product please confirm?")
                            .setPositiveButton("Yes") { dialog: DialogInterface?, which: Int ->
                                holder.item.findViewById<AppCompatImageView>(R.id.checkout_updateqty).isEnabled = false
                                // The button is disabled first so a second confirmation cannot
                                // send another edit while this one runs. The text sent always
                                // matches qtycounter, because both plus/minus handlers write it
                                // from the counter.
                                UpdateCARt(view,list.cartId,holder.item.findViewById<TextView>(R.id.checkout_qtyupdate).text.toString())
                            }
                            .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        // Removal needs a non-empty cart id, since that id is the key the server request removes.
        holder.item.findViewById<AppCompatImageView>(R.id.checkout_remove).setOnClickListener { view ->

            if (list.cartId.isNotEmpty()) {
                try {
                    MaterialAlertDialogBuilder(holder.item.context)
                            .setMessage("To remove this product from cart please confirm?")
                            .setPositiveButton("Yes") { dialog: DialogInterface?, which: Int ->
                                holder.item.findViewById<AppCompatImageView>(R.id.checkout_remove).isEnabled = false
                                RemoveCARt(view,list.cartId)
                            }
                            .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                RootUtil.getInstance().ABHIToast("can't remove product from cart, try after some time..")
            }
        }

        // Image and title taps do the same thing: they clear the shared Config.mColorBar and open
        // the products destination, passing productId as finalcatid and the name as finalcatname.
        holder.item.findViewById<AppCompatImageView>(R.id.checkout_product_image).setOnClickListener { view ->
            Config.mColorBar = ""
            val bundle = bundleOf("finalcatid" to list.productId, "finalcatname" to list.name)
            view.findNavController().navigate(R.id.nav_cart_to_nav_products, bundle)
        }

        holder.item.findViewById<AppCompatTextView>(R.id.checkout_product_title).setOnClickListener { view ->
            Config.mColorBar = ""
            val bundle = bundleOf("finalcatid" to list.productId, "finalcatname" to list.name)
            view.findNavController().navigate(R.id.nav_cart_to_nav_products, bundle)
        }
    }

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item)

    /**
     * Swaps the reference without any notify call, so a list given after the adapter is attached
     * shows only once the caller triggers a refresh.
     */
    fun similarList(blogList: MutableList<ProductList>) {
        chekoutlist = blogList
    }

    override fun getItemCount(): Int = chekoutlist.size

    /**
     * Posts the new quantity for one cart row; on success it rebuilds the cart screen through
     * self-navigation, otherwise it only shows a toast.
     */
    private fun UpdateCARt(view: View,cartid: String, pqty: String) {
        if (SupplyApplyPref.GETUSERID() == null) {
            RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
        } else {
            // Stored in the shared Config.custid because getParams, which Volley calls later when
            // sending, reads it from there with !!.
            Config.custid = SupplyApplyPref.GETUSERID()
            val URL = Config.END_POINTS + "cart/edit"
            val stringRequest: StringRequest = object : StringRequest(Method.POST, URL, Response.Listener { response: String? ->
                try {
                    Log.d("checkout", "checkout cart qty : $cartid $pqty $response")
                    val json = JSONObject(response)
                    // Android's getString turns a boolean true into "true", so both a boolean and
                    // a string success field pass. A missing field throws JSONException, which is
                    // caught below and shown as a toast.
                    if (json.getString("success") == "true") {
                        RootUtil.getInstance().ABHIToast(json.getString("message"))
                        // Navigating to the cart destination itself reloads the screen, so the
                        // totals come back fresh from the server.
                        view.findNavController().navigate(R.id.action_nav_cart_self)
                    } else {
                        RootUtil.getInstance().ABHIToast(json.getString("message"))
                    }
                } catch (e: JSONException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error: VolleyError ->
                RootUtil.getInstance().ABHIToast(error.toString())
            }) {
                override fun getParams(): Map<String, String> {
                    // Example: cart id "42" and quantity "5" post customer_id together with
                    // quantity[42]=5.
                    return mapOf("customer_id" to Config.custid!!, "quantity[$cartid]" to pqty)
                }
            }
            // Uses a 9000 ms timeout with one retry. Volley grows the timeout by itself times the
            // 1.0 multiplier, so the retry waits up to 18000 ms.
            stringRequest.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
            SupplyApply.instance.addToRequestQueue(stringRequest)
        }
    }

    /**
     * Asks the server to drop one cart row. On success it refreshes the activity's cart counter,
     * removes the row locally, and reloads the cart screen.
     */
    private fun RemoveCARt(view: View,cartid: String) {
        if (SupplyApplyPref.GETUSERID() == null) {
            RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
        } else {
            Config.custid = SupplyApplyPref.GETUSERID()
            val URL = Config.END_POINTS + "cart/remove"
            val stringRequest: StringRequest = object : StringRequest(Method.POST, URL, Response.Listener { response: String? ->
                try {
                    Log.d("checkout", "checkout remove cart: $cartid  $response")
                    val json = JSONObject(response)
                    if (json.getString("success") == "true") {
                        RootUtil.getInstance().ABHIToast(json.getString("message"))
                        // The counter refresh casts the view's context to Home. If it is anything
                        // else the cast throws, the exception is caught here, and the removal
                        // still goes on.
                        try {
                            (view.context as Home).CartCounter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Dropping the row locally first animates the removal before the
                        // self-navigation rebuilds the list. The row is looked up by cart id,
                        // since the list may have changed while the request was pending.
                        val index = chekoutlist.indexOfFirst { it.cartId == cartid }
                        if (index >= 0) {
                            chekoutlist.removeAt(index)
                            notifyItemRemoved(index)
                        }
                        view.findNavController().navigate(R.id.action_nav_cart_self)

                    } else {
                        RootUtil.getInstance().ABHIToast(json.getString("message"))
                    }
                } catch (e: JSONException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error: VolleyError ->
                RootUtil.getInstance().ABHIToast(error.toString())
            }) {
                override fun getParams(): Map<String, String> {
                    // The server identifies the cart row to remove by the "key" parameter, which
                    // holds the cart id.
                    return mapOf("customer_id" to Config.custid!!, "key" to cartid)
                }
            }
            // Same timing as the update request: 9000 ms at first, then one retry allowed up to
            // 18000 ms.
            stringRequest.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
            SupplyApply.instance.addToRequestQueue(stringRequest)
        }
    }

}
