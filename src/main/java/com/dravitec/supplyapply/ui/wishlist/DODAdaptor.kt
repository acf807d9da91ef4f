/*
 * Binds wishlist products into cat_product_item rows: each row shows name, code, stock, price
 * (struck through when a special price exists) and a thumbnail, and offers either quantity and
 * cart controls or a detail button depending on optionsAvailable. The owner supplies the list
 * through submitList and receives remove taps through RemoveListener. Add-to-cart taps go straight
 * to ADDInCARt, which posts to the cart/add endpoint through the app's Volley queue and reports
 * the result as a toast. Row quantity and the unit toggle live only in local variables captured by
 * each bind's click listeners.
 */
package com.dravitec.supplyapply.ui.wishlist

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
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
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.WishListModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class DODAdaptor(context: Context, removeListener: RemoveListener) :
    RecyclerView.Adapter<DODAdaptor.Viewholder>() {
    /**
     * Backing list; submitList replaces it by reference, so the caller and the adapter hold the
     * same list object.
     */
    private var data: MutableList<WishListModel> = ArrayList()
  var  removeListener: RemoveListener =removeListener
    companion object {
        private const val TYPE_CATPRODUCT = 0
        private const val TYPE_WISHLIST = 1
        private const val TYPE_DOD = 2
    }



    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val viewholder = Viewholder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cat_product_item,
                parent,
                false
            )
        )
        return viewholder
    }

    /**
     * No notify call is made here, so rows refresh only after the caller triggers a notify or the
     * RecyclerView rebinds.
     */
    fun submitList(blogList: MutableList<WishListModel>) {
        this.data = blogList
    }

    /**
     * position must be in 0 until itemCount; list indexing throws otherwise, so null is never
     * actually returned.
     */
    fun getItem(position: Int): WishListModel? {
        return data[position]
    }

    /**
     * removeAt shifts later items down by one, and notifyItemRemoved updates just that slot
     * instead of rebinding every row.
     */
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Valid positions are 0..itemCount; for example, removeItem(2) followed by restoreItem(item,
     * 2) puts the item back in its old slot.
     */
    fun restoreItem(item: WishListModel, position: Int) {
        data.add(position, item)
        notifyItemInserted(position)
    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        // These locals are captured by this row's listeners, so quantity restarts at 1 and byview
        // at true every time the row is bound or recycled.
        var itemcounter: Int = 1
        var byview: Boolean = true
        val model = data.get(position)
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_product_title).text = model.name
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_p_model).text =
            "Product Code :" + model.modelNo
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_casepc).text = model.stockStatus
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).text = model.price
        // A special counts only when it is non-empty and not the text "false" in any case: "9.99"
        // shows beside a struck-through price, while "FALSE" takes the else branch.
        if (!TextUtils.isEmpty(model.special) && !model.special.equals("false", true)) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_priceuint).text =
                model.special
            // strike through the regular price when a special price is shown
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags =
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Clearing the label and the strike flag matters because recycled views keep the
            // previous row's text and paint flags.
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_priceuint).text = ""
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags =
                holder.itemView.findViewById<AppCompatTextView>(R.id.cart_price).paintFlags and
                        Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // thumbnail(0.1f) shows a copy at a tenth of the size while the full image loads, and the
        // placeholder covers the wait before that.
        GlideApp.with(holder.itemView.context)
            .load(model.thumb)
            .placeholder(R.drawable.ic_sp_placeholder)
            .thumbnail(0.1f)
            .centerCrop()
            .apply(RequestOptions.fitCenterTransform())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.checkout_product_image))
        // Products with options hide the quantity card and the add and remove buttons, leaving
        // only the detail button that opens the product page.
        if (model.optionsAvailable == true) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty)
                .setVisibility(View.GONE)
            holder.itemView.findViewById<MaterialCardView>(R.id.catthirdcardview).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_add_shipping).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_remove).visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_detail).setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_remove).visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_add_shipping)
                .setVisibility(View.VISIBLE)
            holder.itemView.findViewById<AppCompatImageView>(R.id.cart_detail)
                .setVisibility(View.GONE);

        // The unit toggle stays hidden in both branches; here the quantity card is shown for
        // adding directly to the cart.
        holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).visibility = View.GONE
        holder.itemView.findViewById<MaterialCardView>(R.id.catthirdcardview).visibility = View.VISIBLE
    }
    holder.itemView.findViewById<AppCompatImageView>(R.id.cat_wishlist).visibility = View.INVISIBLE
    holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).setText(itemcounter.toString())

    holder.itemView.findViewById<TextView>(R.id.cart_increase).setOnClickListener {
        itemcounter++;
        holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).setText(itemcounter.toString())
    }
    // Decrease stops at 1: a tap at 1 leaves 1 and a tap at 3 gives 2; the display is rewritten
    // either way.
    holder.itemView.findViewById<TextView>(R.id.cart_decrease).setOnClickListener {
        if (itemcounter > 1) {
            if (itemcounter != 0) {
                itemcounter--;
            }

        }
        holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).setText(itemcounter.toString())

    }

    // Opens the product screen with productId as finalcatid and name as finalcatname; unlike the
    // detail button below, it also clears Config.mColorBar first.
    holder.itemView.findViewById<MaterialCardView>(R.id.catfirstcardview).setOnClickListener {
        Config.mColorBar = ""
        val bundle = bundleOf(
            "finalcatid" to model.productId,
            "finalcatname" to model.name,
        )
        it.findNavController()
            .navigate(R.id.action_nav_wishlist_to_nav_product, bundle)
    }
    holder.itemView.findViewById<AppCompatImageView>(R.id.cart_detail).setOnClickListener {
        val bundle = bundleOf(
            "finalcatid" to model.productId,
            "finalcatname" to model.name,
        )
        it.findNavController()
            .navigate(R.id.action_nav_wishlist_to_nav_product, bundle)
    }
    holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).setOnClickListener {
        // Alternates the label: the first tap shows by_piece with its icon and sets byview false,
        // and the next tap restores by_case.
        if (byview) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text = ""
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text =
                holder.itemView.context.getString(R.string.by_piece)
            byview = false
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty)
                .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_piece, 0, 0);

        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text = ""
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty).text =
                holder.itemView.context.getString(R.string.by_case)
            byview = true
            holder.itemView.findViewById<AppCompatTextView>(R.id.cart_updateqty)
                .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_case, 0, 0);

        }
    }

    // Removal is left to the owner, using the position captured at bind time; the adapter list is
    // not changed here, and listener exceptions are only printed.
    holder.itemView.findViewById<AppCompatImageView>(R.id.cart_remove).setOnClickListener {

        try {

                removeListener.onRemove(model.productId, position)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }

    }


    // Sends the quantity exactly as shown in cart_qtyupdate, with an empty option id and value, so
    // the option field key becomes option[] with an empty value.
    holder.itemView.findViewById<AppCompatImageView>(R.id.cart_add_shipping).setOnClickListener {
        try {

            ADDInCARt(
                holder.itemView,
                model.productId,
                holder.itemView.findViewById<TextView>(R.id.cart_qtyupdate).text.toString(),
                "",
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

}

/**
 * With no stored user id, no request is sent and Home's guest pop-up is shown; view.context must
 * be a Home, or the cast throws into the row handler's catch.
 */
fun ADDInCARt(
    view: View,
    proid: String,
    pqty: String,
    pbyoptionsid: String,
    pbyoptionsvalueid: String
) {
    val custId: String?
    if (SupplyApplyPref.GETUSERID() != null) {
        custId = SupplyApplyPref.GETUSERID()
        val url = Config.END_POINTS + "cart/add"
        val responseListener =
            Response.Listener<String> { response ->
                try {
                    Log.d("caregory", "cat adapter: " + response)
                    val mainObject = JSONObject(response)
                    // success is compared as the string "true"; the server message is toasted in
                    // both outcomes, and on success Home's cart counter is refreshed, with a
                    // failed cast only printed.
                    if (mainObject.getString("success") == "true") {
                        RootUtil.getInstance().ABHIToast(mainObject.getString("message"))
                        try {
                            (view.context as Home).CartCounter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        RootUtil.getInstance().ABHIToast(mainObject.getString("message"))
                    }
                } catch (e: JSONException) {
                    // A body that isn't valid JSON, or lacks success or message, toasts the
                    // parser's message.
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    e.printStackTrace()
                }
            }
        val errorListener =
            Response.ErrorListener { error -> RootUtil.getInstance().ABHIToast(error.toString()) }

        val request: StringRequest = object : StringRequest(
            Method.POST,
            url,
            responseListener,
            errorListener
        ) {
            // Volley sends these as form fields; the option key is built from pbyoptionsid, so id
            // "5" with value "7" gives option[5]=7.
            override fun getParams(): Map<String, String?> {
                return mapOf(
                    "customer_id" to custId,
                    "product_id" to proid,
                    "quantity" to pqty,
                    "option[" + pbyoptionsid + "]" to pbyoptionsvalueid
                )
            }

            override fun getHeaders(): Map<String, String?> {
                // The cookie_id header value is read from preferences when Volley builds the
                // request.
                return mapOf("cookie_id" to SupplyApplyPref.GETJSONCOOKIEE())
            }
        }
        // 9000 ms timeout, one retry, multiplier 1.0: Volley adds timeout × multiplier on retry,
        // so the second attempt waits up to 18000 ms.
        request.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
        SupplyApply.getInstance().addToRequestQueue(request)
    } else {
        (view.context as Home).GuestPopUp()
    }
}

/**
 * Holds no view references; every bind looks its views up by id.
 */
class Viewholder(itemView: View) :
    RecyclerView.ViewHolder(itemView)

/**
 * Implemented by the adapter's owner, which decides how the product is removed; position is the
 * index captured when the row was bound.
 */
interface RemoveListener {
    fun onRemove(productId: String, position: Int)
}
}
