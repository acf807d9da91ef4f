/*
 * Shows deal-of-the-day products in a RecyclerView. Each bind fills a row with name, stock, prices
 * and image, sets up the quantity, unit-toggle, navigation and add-to-cart clicks, and starts a
 * countdown for the offer. Running timers are kept in a map keyed by view holder, so a rebind, a
 * recycle or detaching from the RecyclerView can cancel them. Add-to-cart reads the quantity shown
 * in the row and passes it to ADDInCARt, which posts it to the server with Volley and reports the
 * answer in a toast.
 */
package com.dravitec.supplyapply.ui.deals

import android.graphics.Paint
import android.os.CountDownTimer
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
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.DODProduct
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DODProductAdaptor : androidx.recyclerview.widget.RecyclerView.Adapter<DODProductAdaptor.CatProductModelViewholder>() {
    /**
     * Replaced as a whole by submitList; getItemCount, getItem and onBindViewHolder all index into
     * this list.
     */
    private var data = listOf<DODProduct>()
    /**
     * Holds at most one timer per holder. Removing an entry and cancelling its timer go together,
     * or a timer keeps writing into a row that has been reused.
     */
    private val timers = HashMap<CatProductModelViewholder, CountDownTimer>()

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Stops the recycled row's countdown so it cannot tick into the row after the row is bound to
     * another product.
     */
    override fun onViewRecycled(holder: CatProductModelViewholder) {
        super.onViewRecycled(holder)
        timers.remove(holder)?.cancel()
    }

    /**
     * Once the adapter leaves its RecyclerView, cancels every remaining timer and empties the map,
     * so no timer outlives the list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (timer in timers.values) {
            timer.cancel()
        }
        timers.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatProductModelViewholder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dod_products_item, parent, false)
        return CatProductModelViewholder(view)
    }

    /**
     * Only swaps the list; no notify call is made here, so the caller must refresh the adapter.
     */
    fun submitList(blogList: List<DODProduct>) {
        data = blogList
    }

    fun getItem(position: Int): DODProduct {
        return data[position]
    }

    override fun onBindViewHolder(holder: CatProductModelViewholder, position: Int) {
        val product = data[position]

        holder.itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.dod_product_title).text = product.name
        holder.itemView.findViewById<AppCompatTextView>(R.id.dod_instock).text = product.stockStatus
        holder.itemView.findViewById<AppCompatTextView>(R.id.dod_wasprice).text = product.price
        // A special counts as present unless it is empty or is the text "false" in any letter
        // case. A present special is shown as bold HTML and the old price is struck through; for
        // example, a special of "9.99" leaves a price of "12.99" crossed out.
        if (!TextUtils.isEmpty(product.special) && !product.special.equals("false", true)) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.dod_price).text =
                RootUtil.getInstance()
                    .fromHtml("&nbsp;&nbsp;<font color='#748a9d'><big><b>" + product.special + "</b></big></font>&nbsp;")
            // The strike-through flag is cleared again for an item without a special.
            holder.itemView.findViewById<AppCompatTextView>(R.id.dod_wasprice).paintFlags =
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_wasprice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.dod_price).text = ""
            holder.itemView.findViewById<AppCompatTextView>(R.id.dod_wasprice).paintFlags =
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_wasprice).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        GlideApp.with(holder.itemView.context)
            .load(product.thumb)
            .placeholder(R.drawable.ic_sp_placeholder)
            .apply(RequestOptions.fitCenterTransform())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.dod_product_image))

        if (product.optionsAvailable) {
            holder.itemView.findViewById<MaterialCardView>(R.id.dodclickview).visibility = View.GONE
            holder.itemView.findViewById<MaterialCardView>(R.id.dodqtyview).visibility = View.GONE
        } else {
            holder.itemView.findViewById<MaterialCardView>(R.id.dodclickview).visibility = View.GONE
            holder.itemView.findViewById<MaterialCardView>(R.id.dodqtyview).visibility = View.GONE
        }

        // The counter exists only for this bind and starts at 1 each time. Increase has no upper
        // bound and decrease stops at 1, so from 2, two decreases show 1.
        var itemCounter = 1
        holder.itemView.findViewById<TextView>(R.id.dod_increase).setOnClickListener {
            ++itemCounter
            holder.itemView.findViewById<TextView>(R.id.dod_qtyupdate).text = itemCounter.toString()
        }
        holder.itemView.findViewById<TextView>(R.id.dod_decrease).setOnClickListener {
            if (itemCounter > 1 && itemCounter != 0) {
                itemCounter--
            }
            holder.itemView.findViewById<TextView>(R.id.dod_qtyupdate).text = itemCounter.toString()
        }

        // Opening a product clears Config.mColorBar, then navigates to the product screen with the
        // product id and name under the keys finalcatid and finalcatname.
        holder.itemView.findViewById<MaterialCardView>(R.id.dod_product_cardview).setOnClickListener { view ->
            Config.mColorBar = ""
            val bundle = bundleOf(
                "finalcatid" to product.productId,
                "finalcatname" to product.name
            )
            view.findNavController().navigate(R.id.action_nav_deals_to_nav_product, bundle)
        }

        // Each tap switches between by piece and by case, setting the matching label and top icon.
        // The flag starts as true on each bind, so the first tap after a bind shows by piece.
        var byview = true
        holder.itemView.findViewById<AppCompatTextView>(R.id.dod_bycasepc).setOnClickListener {
            if (byview) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_bycasepc).setText("")
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_bycasepc).setText(holder.itemView.context.getString(R.string.by_piece))
                byview = false
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_bycasepc)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_piece, 0, 0)
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_bycasepc).setText("")
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_bycasepc).setText(holder.itemView.context.getString(R.string.by_case))
                byview = true
                holder.itemView.findViewById<AppCompatTextView>(R.id.dod_bycasepc)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_case, 0, 0)
            }
        }

        // Guests get the popup from Home. Signed-in users send the quantity read from
        // dod_qtyupdate, with empty option ids. Any exception, including one from a context that
        // is not Home, is caught and printed.
        holder.itemView.findViewById<AppCompatImageView>(R.id.dod_addtocart).setOnClickListener { view ->
            try {
                if (SupplyApplyPref.GETUSERID() == null) {
                    (view.context as Home).GuestPopUp()
                } else {
                    val qty = holder.itemView.findViewById<TextView>(R.id.dod_qtyupdate).text.toString()
                    val byoptionsid = ""
                    val byoptionsvalueid = ""
                    this.ADDInCARt(holder.itemView, product.productId, qty, byoptionsid, byoptionsvalueid)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Countdown is given as HH:mm:ss; parsed in UTC it yields the remaining time in milliseconds
        timers.remove(holder)?.cancel()
        // If countDown does not parse as HH:mm:ss, the exception is caught and the row gets no new
        // timer; its earlier timer has already been cancelled above.
        val minut: Long
        try {
            val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val mDate = sdf.parse(product.countDown)
            minut = mDate!!.time
            // A new timer starts on each bind; the row's previous timer is cancelled first.
            timers[holder] = object : CountDownTimer(minut, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining time into whole hours, minutes under 60 and seconds
                    // under 60, shown after the offers_status text. For 5,405,000 ms ("01:30:05")
                    // that gives 1 h, 90 − 60 = 30 min and 5405 − 5400 = 5 s.
                    val hms = String.format(
                        holder.itemView.context.getString(R.string.offers_status) + " in %02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )
                    holder.itemView.findViewById<AppCompatTextView>(R.id.dod_offerends).text = hms
                }

                // At zero, only the offers_status text remains, without a time.
                override fun onFinish() {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.dod_offerends).text =
                        holder.itemView.context.getString(R.string.offers_status)
                }
            }.start()
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Posts one cart line to END_POINTS plus cart/add. It checks the stored user id again itself,
     * so a direct call with no user id shows the guest popup instead of sending anything.
     */
    fun ADDInCARt(
        view: View, proid: String, pqty: String, pbyoptionsid: String,
        pbyoptionsvalueid: String
    ) {
        val custId: String?
        if (SupplyApplyPref.GETUSERID() != null) {
            custId = SupplyApplyPref.GETUSERID()
            val postRequest: StringRequest = object : StringRequest(
                Method.POST,
                Config.END_POINTS + "cart/add",
                { response ->
                    Log.d("caregory", "deal add cart: $pqty $response")
                    try {
                        val obj = JSONObject(response)
                        // The success field is compared as the string "true". In both cases the
                        // server's message is shown in a toast, and on success Home's cart counter
                        // is refreshed first.
                        if (obj.getString("success") == "true") {
                            try {
                                (view.context as Home).CartCounter()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            RootUtil.getInstance().ABHIToast(obj.getString("message"))
                        } else {
                            RootUtil.getInstance().ABHIToast(obj.getString("message"))
                        }
                    } catch (e: JSONException) {
                        // Reached on a body that is not JSON, or when the success or message key
                        // is missing, since getString throws for an absent key.
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }
                }, { error ->
                    run {
                        // Network and HTTP failures show the Volley error text.
                        RootUtil.getInstance().ABHIToast(error.toString())
                    }
                }
            ) {

                // Sent as form fields in insertion order. With empty option ids, as passed from
                // onBindViewHolder, the option key becomes option[] with an empty value.
                override fun getParams(): Map<String, String> {
                    val params = LinkedHashMap<String, String>()
                    params["customer_id"] = custId.toString()
                    params["product_id"] = proid
                    params["quantity"] = pqty
                    params["option[$pbyoptionsid]"] = pbyoptionsvalueid
                    return params
                }

                /**
                 * Passing some request headers
                 */
                override fun getHeaders(): Map<String, String> {
                    val headers = HashMap<String, String>()
                    // The stored cookie value is sent in a header named cookie_id.
                    headers["cookie_id"] = SupplyApplyPref.GETJSONCOOKIEE().toString()
                    return headers
                }
            }
            // Each attempt waits up to 9000 ms, with Volley's default retry count and backoff
            // multiplier.
            val rPolicy: RetryPolicy = DefaultRetryPolicy(
                9000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            postRequest.retryPolicy = rPolicy
            // The request runs on the app-wide queue, so its callbacks arrive after this method
            // has returned.
            SupplyApply.getInstance().addToRequestQueue(postRequest)
        } else {
            (view.context as Home).GuestPopUp()
        }
    }

    /**
     * Holds no view references; onBindViewHolder looks up each child with findViewById on every
     * bind.
     */
    class CatProductModelViewholder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_DOD = 2
    }
}
