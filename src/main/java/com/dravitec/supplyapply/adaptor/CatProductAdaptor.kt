/*
 * Binds a list of Product rows into a RecyclerView, showing the name, product code, price and
 * offer, stock note, image and wishlist state, and wiring each row's buttons. onBindViewHolder
 * reads the row through getItem and attaches click lambdas that capture per-bind local state: a
 * quantity counter and a by-case/by-piece flag. Wishlist and add-to-cart taps go to wishListAdd
 * and ADDInCARt, which post Volley string requests to Config.END_POINTS and report the JSON result
 * in a toast. Both requests first copy the stored user id into the shared Config.custid, which
 * their getParams reads later when the request is sent.
 */
package com.dravitec.supplyapply.adaptor

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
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
import com.dravitec.supplyapply.model.Product
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

/**
 * Every row uses the one cat_product_item layout, and each view is looked up with findViewById on
 * every bind, since the holder keeps no view references.
 */
class CatProductAdaptor : RecyclerView.Adapter<CatProductAdaptor.CatProductModelViewholder>(){


    /**
     * Starts empty, so getItemCount returns 0 until submitList is called.
     */
    private var data: List<Product> = ArrayList()
    companion object {
        private const val TYPE_CATPRODUCT = 0
        private const val TYPE_WISHLIST = 1
        private const val TYPE_DOD = 2

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatProductModelViewholder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.cat_product_item, parent, false)

        return CatProductModelViewholder(view)
    }
    /**
     * Replaces the backing list reference with the caller's list; getItemCount and getItem read
     * from it afterwards.
     */
    fun submitList(blogList: List<Product>) {
        data = blogList
    } fun getItem(position: Int):Product{
        // List.get throws IndexOutOfBoundsException for a position outside 0 until data.size.
        return data.get(position)
    }
    override fun onBindViewHolder(holder: CatProductModelViewholder, position: Int) {
        val finalproductspojo = getItem(position)
        // Captured by the click lambdas below, so each bind starts a fresh counter at 1. A
        // recycled or rebound row loses any quantity the user picked, and cart_qtyupdate is reset
        // to match.
        var byview = true
        var itemcounter = 1
        // The quantity text is reset to 1 on every bind, matching the fresh counter.
        holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).text = itemcounter.toString()
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_product_title)
            .text = finalproductspojo.name

        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_p_model).text =
            "Product Code :" + finalproductspojo.modelNo
        // The stock-status text shows in red only when quantity equals the exact string "0"; any
        // other value hides it.
        if (finalproductspojo.quantity.equals("0")) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_casepc).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_casepc).text =
                finalproductspojo.stockStatus
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_casepc)
                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
        } else {
            // Hiding it here keeps a recycled holder from showing the previous product's stock
            // text.
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_casepc).visibility =
                View.GONE
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).text =
            finalproductspojo.price
        // An offer counts only when special is non-empty and is not "false" in any letter case, so
        // "FALSE" shows no offer, while a price string shows it beside the struck regular price.
        if (!TextUtils.isEmpty(finalproductspojo.special) && !finalproductspojo.special.equals(
                "false",
                ignoreCase = true
            )
        ) {
            //If there is an Offer Price
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_priceuint).text =
                finalproductspojo.special
            // The strike-through flag is added here and cleared below for products without an
            // offer, so a recycled holder does not keep the old struck price or special text.
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags =
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_priceuint).text = ""
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags =
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // Glide shows the placeholder first, then a 10% size thumbnail, then the full bitmap
        // fitted to the view.
        GlideApp.with(holder.itemView.context).asBitmap().load(finalproductspojo.origImage)
            .placeholder(R.drawable.ic_sp_placeholder).thumbnail(0.1f)
            .apply(RequestOptions.fitCenterTransform())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.checkout_product_image))

        // Products with options hide the quantity card and show only the detail button, so their
        // quantity is chosen on the product screen; the others get the quantity card. cart_remove
        // and cart_updateqty are hidden in both branches.
        if (finalproductspojo.optionsAvailable) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).visibility =
                View.GONE
            holder.itemView.findViewById<MaterialCardView>(R.id.catthirdcardview).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_remove).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_detail).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_remove).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_detail).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).visibility =
                View.GONE
            holder.itemView.findViewById<MaterialCardView>(R.id.catthirdcardview).visibility =
                View.VISIBLE
        }
        // The icon follows the model's wishlist flag. wishListAdd later changes only the view
        // background, so a rebind shows the model's flag again.
        if (finalproductspojo.wishlist) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.cat_wishlist).setBackgroundResource(
                R.drawable.ic_added_wishlist
            )
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.cat_wishlist).setBackgroundResource(
                R.drawable.ic_wishlist_empty
            )
        }
        holder.itemView.findViewById<TextView>(R.id.cart_increase).setOnClickListener {
            // There is no upper bound on the counter; each tap adds one and redraws the number.
            itemcounter++
            holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).text =
                itemcounter.toString()
        }

        //Decrease quantity by one
        holder.itemView.findViewById<TextView>(R.id.cart_decrease).setOnClickListener {
            // Keeps the quantity at 1 or above: at 3 a tap gives 2, and at 1 it stays 1.
            if (itemcounter > 1 && itemcounter != 0) {
                itemcounter--
            }
            holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).text =
                itemcounter.toString()
        }

        // The detail button and the first card both navigate to the product screen with the same
        // bundle, passing productId under "finalcatid" and the name under "finalcatname".
        holder.itemView.findViewById<AppCompatImageView>(R.id.cart_detail).setOnClickListener {
            val bundle = bundleOf("finalcatid" to finalproductspojo.productId, "finalcatname" to finalproductspojo.name)
            it.findNavController().navigate(R.id.action_nav_catproduct_to_nav_product, bundle)
        }
        holder.itemView.findViewById<MaterialCardView>(R.id.catfirstcardview).setOnClickListener {
            val bundle = bundleOf("finalcatid" to finalproductspojo.productId, "finalcatname" to finalproductspojo.name)
            it.findNavController().navigate(R.id.action_nav_catproduct_to_nav_product, bundle)

        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).setOnClickListener {

            // byview starts true, so the first tap shows by_piece with its icon and the next one
            // shows by_case. The flag changes only the label and icon; the add-to-cart call below
            // does not read it.
            if (byview) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text = ""
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text =
                    holder.itemView.context.getString(R.string.by_piece)
                byview = false
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_by_piece,
                        0,
                        0
                    )
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text = ""
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text =
                    holder.itemView.context.getString(R.string.by_case)
                byview = true
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_by_case,
                        0,
                        0
                    )
            }
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.cat_wishlist)
            .setOnClickListener {
                try {

                    // productId!! throws when the id is null, and the catch only prints the stack
                    // trace, so the tap does nothing visible.
                    wishListAdd(
                        finalproductspojo.productId!!,
                        holder.itemView.findViewById<AppCompatImageView>(R.id.cat_wishlist)
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        holder.itemView.findViewById<AppCompatImageView>(R.id.cart_add_shipping)
            .setOnClickListener {
                try {
                    // A missing user id means a guest, who gets Home's GuestPopUp. The cast
                    // assumes the row's context is a Home activity.
                    if (SupplyApplyPref.GETUSERID() == null) {
                        (it.context as Home).GuestPopUp()
                    } else {
                        // The quantity is read back from the cart_qtyupdate text, so it matches
                        // the counter. Empty option id and value make getParams send the key
                        // "option[]" with an empty value.
                        ADDInCARt(
                            holder.itemView.context,
                            finalproductspojo.productId!!,
                            holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).text.toString(),
                            "",
                            ""
                        )
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception here, including a null productId or a failed cast, is shown to
                    // the user with its message.
                    RootUtil.getInstance().ABHIToast("can't add product in cart! please try later.." + e.localizedMessage)
                    e.printStackTrace()
                }
            }
    }
    /**
     * Starts at -1, so the first animated row, at position 0, counts as moving down the list.
     */
    private var lastPosition = -1
    /**
     * Rows at a higher position than the last animated one slide up from the bottom; others slide
     * down from the top. The position is stored for the next comparison.
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        val animation = AnimationUtils.loadAnimation(
            viewToAnimate.context,
            if (position > lastPosition) R.anim.up_from_bottom else R.anim.down_from_top
        )
        viewToAnimate.startAnimation(animation)
        lastPosition = position
    }

    /**
     * Posts the product to the wishlist endpoint for the stored user. The icon in view is updated
     * only after the server answers.
     */
    fun wishListAdd(proid: String, view: View) {
        if (SupplyApplyPref.GETUSERID() != null) {
            // Config.custid is shared state. It is written here and read inside getParams when
            // Volley builds the request body.
            Config.custid = SupplyApplyPref.GETUSERID()
            val urlgetsubcat = Config.END_POINTS + "wishlist/add"
            val stringRequestwishlistadd = object : StringRequest(
                Method.POST,
                urlgetsubcat,
                Response.Listener<String> { response ->
                    Log.d("subcat", "wishlist response : " + proid + " " + response)
                    // The JSONObject constructor throws JSONException on a non-JSON body, which is
                    // caught below as in ADDInCARt.
                    try {
                        val jsonObject = JSONObject(response)
                        // getString turns a JSON boolean true into "true" as well, so both forms
                        // count as success. Either branch toasts the server's message.
                        if (jsonObject.getString("success") == "true") {
                            view.setBackgroundResource(R.drawable.ic_added_wishlist)
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        } else {
                            // A non-success answer shows the empty icon, even if the item was
                            // already on the wishlist.
                            view.setBackgroundResource(R.drawable.ic_wishlist_empty)
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error ->
                    RootUtil.getInstance().ABHIToast(error.toString())

                }) {
                // Override getParams() to send user entered
                // values to API
                override fun getParams(): Map<String, String> {
                    // Put the parameter
                    return mapOf(
                        "product_id" to proid,
                        "customer_id" to Config.custid!!
                    )
                }
            }
            // A 9000 ms timeout with one retry and multiplier 1: Volley adds timeout × multiplier
            // before retrying, so the second attempt waits 18000 ms.
            stringRequestwishlistadd.retryPolicy = DefaultRetryPolicy(9000,
                1,
                1f)

            // Add to the request queue
            SupplyApply.getInstance().addToRequestQueue(stringRequestwishlistadd)
        } else {
            (view.context as Home).GuestPopUp()
        }
    }
    /**
     * Adds a product to the cart with the given quantity and one option pair. On success it
     * refreshes Home's cart counter.
     */
    fun ADDInCARt(
        mcontext: Context,
        proid: String,
        pqty: String,
        pbyoptionsid: String,
        pbyoptionsvalueid: String,
    ) {
        // Same guest check as wishListAdd: without a user id no request is sent and the guest
        // pop-up opens from mcontext.
        if (SupplyApplyPref.GETUSERID() != null) {
            Config.custid = SupplyApplyPref.GETUSERID()
            val urladdcart = Config.END_POINTS + "cart/add"
            val stringrequestaddcart = object : StringRequest(
                Method.POST,
                urladdcart,
                Response.Listener<String> { response ->
                    try {
                        Log.d(
                            "caregory",
                            "cat adapter: $response"
                        )
                        val jsonObject = JSONObject(response)
                        // Success is judged by the "success" field read as a string. The message
                        // is toasted either way, but only success refreshes the counter.
                        if (jsonObject.getString("success") == "true") {
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                            // The cast to Home and CartCounter sit in their own try, so a failure
                            // there does not hide the success toast that was already shown.
                            try {
                                (mcontext as Home).CartCounter()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        // A body that is not JSON, or that lacks "success" or "message", ends here
                        // with the parser's message.
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error ->
                    RootUtil.getInstance().ABHIToast(error.toString())
                }) {
                // Override getParams() to send user entered
                // values to API
                override fun getParams(): Map<String, String> {
                    // Put the parameter
                    return mapOf(
                        "customer_id" to Config.custid!!,
                        "product_id" to proid,
                        "quantity" to pqty,
                        "option[$pbyoptionsid]" to pbyoptionsvalueid
                    )
                }

                // The stored cookie id goes in a "cookie_id" header on every add-to-cart request.
                override fun getHeaders(): Map<String, String> {
                    return mapOf("cookie_id" to SupplyApplyPref.GETJSONCOOKIEE())
                }
            }
            // Same timing as the wishlist request: 9 s for the first attempt, then one retry that
            // waits 18 s.
            stringrequestaddcart.retryPolicy = DefaultRetryPolicy(9000,
                1,
                1f)

            // Add to the request queue
            SupplyApply.getInstance().addToRequestQueue(stringrequestaddcart)
        } else {
            (mcontext as Home).GuestPopUp()
        }
    }
    /**
     * Holds only the inflated row; binding does all view lookups through itemView.
     */
    class CatProductModelViewholder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
