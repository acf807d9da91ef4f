/*
 * Binds a list of SProduct search results into RecyclerView rows and drives each row's buttons.
 * Each bind fills the name, stock note, model, price, special price and thumbnail. It also wires
 * click handlers that close over that bind's position data and local state. submitSearch swaps the
 * list that getItemCount, getItem and onBindViewHolder all read. The add-to-cart tap reads the
 * row's quantity label and hands it to ADDInCARt. ADDInCARt posts to the cart/add endpoint through
 * the app's Volley queue, then either refreshes the Home cart counter or shows a toast.
 */
package com.dravitec.supplyapply.search

import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.SProduct
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class SearchResultAdaptor : RecyclerView.Adapter<SearchResultAdaptor.Viewholder>() {
    companion object {
        private const val TYPE_CATPRODUCT = 0
    }

    /**
     * The backing list, indexed directly by adapter position; it is only ever replaced whole,
     * never edited in place here.
     */
    private var data: MutableList<SProduct> = mutableListOf()
    override fun getItemCount() = data.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder =
            Viewholder(LayoutInflater.from(parent.context).inflate(R.layout.search_result_item, parent, false)
            )


    /**
     * Stores the caller's list reference without copying, so the caller's later edits to that list
     * show up in this adapter.
     */
    fun submitSearch(blogList: MutableList<SProduct>) {
        data = blogList
    }

    /**
     * Reads the backing list directly, so a position outside 0 until getItemCount() throws rather
     * than returning null.
     */
    fun getItem(position : Int): SProduct = data[position]

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        val response = data[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.sr_product_title).text = response.name
        // Quantity is compared as text, so only the exact string "0" counts as out of stock; "00"
        // or "0.0" would hide the stock label.
        if(response.quantity == "0"){
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_instock).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_instock).text = response.stockStatus
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_instock).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
        }else{
            // Rows are recycled, so the stock label must be hidden explicitly or an out-of-stock
            // row's red label would reappear on an in-stock product.
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_instock).visibility = View.GONE
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.sr_p_model).text = response.modelNo
        // Wraps the price in HTML so it renders big and bold, padded with non-breaking spaces.
        holder.itemView.findViewById<AppCompatTextView>(R.id.sr_pricepiece).text = RootUtil.getInstance().fromHtml("&nbsp;&nbsp;<big><b>${response.price}</b></big>" + "&nbsp;")
        // a special price is shown beside the regular one, which gets struck through
        if (!TextUtils.isEmpty(response.special) && !response.special.equals("false", true)) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_pricecase).text = RootUtil.getInstance().fromHtml("&nbsp;&nbsp;<big><b>${response.special}</b></big>" + "&nbsp;")
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_pricepiece).paintFlags = holder.itemView.findViewById<AppCompatTextView>(R.id.sr_pricepiece).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Clearing the special price and removing the strike flag undoes a previous binding; a
            // special of "" or "false" (any case) lands here.
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_pricecase).text = ""
            holder.itemView.findViewById<AppCompatTextView>(R.id.sr_pricepiece).paintFlags = holder.itemView.findViewById<AppCompatTextView>(R.id.sr_pricepiece).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }


        // Loads the product thumbnail with a placeholder while loading and a 10% size preview
        // first, scaled to fit the image view.
        GlideApp.with(holder.itemView.context)
            .load(response.thumb)
            .placeholder(R.drawable.ic_sp_placeholder)
            .thumbnail(0.1f)
            .apply(RequestOptions.fitCenterTransform())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.sr_product_image))

        // Products with options get both the add card and the quantity card hidden; others get
        // them shown again, because the row may be recycled.
        if(response.optionsAvailable){
            holder.itemView.findViewById<MaterialCardView>(R.id.srclickview).visibility = View.GONE
            holder.itemView.findViewById<MaterialCardView>(R.id.srqtyview).visibility = View.GONE
        }else{
            holder.itemView.findViewById<MaterialCardView>(R.id.srclickview).visibility = View.VISIBLE
            holder.itemView.findViewById<MaterialCardView>(R.id.srqtyview).visibility = View.VISIBLE
        }


        // The counter lives in this bind's closures and restarts at 1 on every rebind, and the
        // quantity label is reset to match it here.
        var itemcounter = 1
        holder.itemView.findViewById<TextView>(R.id.sr_qtyupdate).text = itemcounter.toString()
        holder.itemView.findViewById<TextView>(R.id.sr_increase).setOnClickListener {
            itemcounter++
            holder.itemView.findViewById<TextView>(R.id.sr_qtyupdate).text = itemcounter.toString()
        }
        // The counter never drops below 1, so from 3 one tap gives 2, and at 1 a tap leaves it at
        // 1.
        holder.itemView.findViewById<TextView>(R.id.sr_decrease).setOnClickListener {
            if (itemcounter > 1) {
                if (itemcounter != 0) {
                    itemcounter--
                }
            }
            holder.itemView.findViewById<TextView>(R.id.sr_qtyupdate).text = itemcounter.toString()
        }


        // Clears the shared Config.mColorBar before navigating, then passes the product id under
        // the key finalcatid and the name under finalcatname to the product screen.
        holder.itemView.findViewById<MaterialCardView>(R.id.srcardview).setOnClickListener {
            Config.mColorBar = ""

            val b = bundleOf(
                "finalcatid" to response.productId,
                "finalcatname" to response.name
            )
            it.findNavController().navigate(R.id.action_nav_result_to_nav_product, b)
        }

        // True means the label currently offers "by case"; each tap flips it along with the label
        // text and top icon, and every rebind resets it to true.
        var byview = true
        holder.itemView.findViewById<AppCompatTextView>(R.id.sr_bycasepc).setOnClickListener { it ->

            if(byview){
                it.findViewById<AppCompatTextView>(R.id.sr_bycasepc).text = ""
                it.findViewById<AppCompatTextView>(R.id.sr_bycasepc).text = holder.itemView.context.getString(R.string.by_piece)
                byview = false
                it.findViewById<AppCompatTextView>(R.id.sr_bycasepc).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_piece, 0, 0)
            }else{
                it.findViewById<AppCompatTextView>(R.id.sr_bycasepc).text = ""
                it.findViewById<AppCompatTextView>(R.id.sr_bycasepc).text = holder.itemView.context.getString(R.string.by_case)
                byview = true
                it.findViewById<AppCompatTextView>(R.id.sr_bycasepc).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_case, 0, 0)
            }
        }

        // Sends the quantity exactly as shown in the row's label and passes empty option id and
        // value; exceptions, including a failed cast to Home, are only printed.
        holder.itemView.findViewById<AppCompatImageView>(R.id.sr_addtocart).setOnClickListener {
            try {
                if (SupplyApplyPref.GETUSERID() != null) {
                    holder.itemView.let { it1 ->
                        ADDInCARt(it1,
                            response.productId,
                            holder.itemView.findViewById<TextView>(R.id.sr_qtyupdate).text.toString(),
                            "",
                            "")
                    }
                } else {
                    // Guests get Home's popup, which assumes this row's context is the Home
                    // activity.
                    val mContext: Home = it.context as Home
                    mContext.GuestPopUp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops any running animation when the row leaves the window, so a recycled row does not start
     * mid-animation.
     */
    override fun onViewDetachedFromWindow(holder: Viewholder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    class Viewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {}


    /**
     * Signed-in users get a form POST to cart/add; otherwise Home's guest popup is shown.
     */
    fun ADDInCARt(view: View, proid: String, pqty: String, pbyoptionsid: String, pbyoptionsvalueid: String) {
        // Reads the user id again here, so the request matches the login state at the moment of
        // the tap.
        val cusid: String? = if (SupplyApplyPref.GETUSERID() != null) {
            SupplyApplyPref.GETUSERID()
        } else {
            null
        }

        if (cusid != null) {
            val url = Config.END_POINTS + "cart/add"
            // Volley calls these listeners on the main thread, so toasts and the cart counter
            // update can touch the UI directly.
            val strReq: StringRequest = object : StringRequest(Method.POST,
                url,
                Response.Listener<String> { response ->
                    try {
                        Log.d("caregory", "search adapter: $response")
                        val jObj = JSONObject(response)
                        // Success is compared as the string "true"; a missing success or message
                        // key throws a JSONException, whose message is toasted below.
                        val success = jObj.getString("success")
                        if (success == "true") {
                            val success1 = jObj.getString("message")
                            RootUtil.getInstance().ABHIToast(success1)

                            try {
                                val mContext: Home = view.context as Home
                                // Refreshes the cart badge on Home; if the context is not Home,
                                // the cast fails and is only printed.
                                mContext.CartCounter()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            RootUtil.getInstance().ABHIToast(jObj.getString("message"))
                        }
                    } catch (e: JSONException) {
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error ->
                    RootUtil.getInstance().ABHIToast(error.toString())
                }) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = mutableMapOf<String, String>()
                    // The stored cookie value is sent in a custom cookie_id header on every add
                    // request.
                    headers["cookie_id"] = SupplyApplyPref.GETJSONCOOKIEE()
                    return headers
                }

                override fun getParams(): MutableMap<String, String> {
                    val params = mutableMapOf<String, String>()
                    params["customer_id"] = cusid
                    params["product_id"] = proid
                    params["quantity"] = pqty
                    // The option key is built from the option id, so the add button's empty id and
                    // value send option[] with an empty value.
                    params["option[$pbyoptionsid]"] = pbyoptionsvalueid
                    return params
                }

            }

            // Waits 9000 ms per attempt, with Volley's default retry count and backoff multiplier.
            strReq.retryPolicy = DefaultRetryPolicy(9000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            //Adding request to request queue
            SupplyApply.getInstance().addToRequestQueue(strReq)
        } else {
            val mContext: Home = view.context as Home
            mContext.GuestPopUp()
        }
    }

}
