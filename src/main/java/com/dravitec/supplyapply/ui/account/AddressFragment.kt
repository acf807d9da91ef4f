/*
 * Checks an address form and posts it with Volley to address/save, then opens the delivery screen
 * with the new address id. onCreateView starts a GET to address/countries, and its success handler
 * fills the spinner and stores `countries`. The save handler indexes `countries` by spinner
 * position, so a save only gets through once that request has finished. Both requests report
 * results and failures as toasts.
 */
package com.dravitec.supplyapply.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.Country
import com.dravitec.supplyapply.model.CountryModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import org.json.JSONException
import org.json.JSONObject

/**
 * Adds an address (addr_id empty) or replaces one (addr_id given) for the checkout, then returns
 * to the delivery step with it chosen as the shipping or billing address (deli_type).
 */
class AddressFragment : Fragment() {

    private lateinit var viewModel: AddressViewModel
    /**
     * Empty until the countries request succeeds. Its order matches the spinner rows, so a spinner
     * position indexes it directly.
     */
    private var countries: List<Country> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.order_address_fragment, container, false)
        viewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        // Any value other than "Billing" is handled as a shipping address in saveAddress.
        val deliType = arguments?.getString("deli_type") ?: "Shipping"
        val addrId = arguments?.getString("addr_id") ?: ""
        getCountries(root)
        root.findViewById<View>(R.id.order_address_save).setOnClickListener {
            val fields = mapOf(
                "firstname" to R.id.order_address_firstname, "lastname" to R.id.order_address_lastname,
                "telephone" to R.id.order_address_phone, "address_1" to R.id.order_address_line,
                "city" to R.id.order_address_city, "postcode" to R.id.order_address_postcode
            ).mapValues { root.findViewById<EditText>(it.value).text.toString().trim() }
            // mapOf keeps insertion order, so the first blank field in form order is the one
            // reported. Postcode is the one field allowed to stay blank.
            val empty = fields.entries.firstOrNull { it.value.isEmpty() && it.key != "postcode" }
            val position = root.findViewById<AppCompatSpinner>(R.id.order_address_country).selectedItemPosition
            if (empty != null) {
                // Turns the key into a label, e.g. "address_1" becomes "address" and "firstname"
                // becomes "first name".
                RootUtil.getInstance().ABHIToast("Please enter " + empty.key.replace("_1", "").replace("firstname", "first name").replace("lastname", "last name"))
            } else if (position < 0 || position >= countries.size) {
                RootUtil.getInstance().ABHIToast("Please select a country")
            } else if (SupplyApplyPref.GETUSERID() == null) {
                RootUtil.getInstance().ABHIToast("Sorry, you cannot continue as a Guest User. Please SignUp/SignIn with an App")
            } else {
                // Copies the read-only field map into a HashMap so the server keys can be added.
                val params = HashMap(fields)
                params["customer_id"] = SupplyApplyPref.GETUSERID()
                params["address_id"] = addrId
                // The server gets the country's id, not the name shown in the spinner.
                params["country_id"] = countries[position].countryId
                saveAddress(root, params, deliType)
            }
        }
        return root
    }

    private fun getCountries(root: View) {
        val request = JsonObjectRequest(Request.Method.GET, Config.END_POINTS + "address/countries", null,
            { response ->
                try {
                    val model = GsonBuilder().create().fromJson(response.toString(), CountryModel::class.java)
                    if (model.success) {
                        countries = model.countries
                        val spinner = root.findViewById<AppCompatSpinner>(R.id.order_address_country)
                        spinner.adapter = ArrayAdapter(root.context, android.R.layout.simple_spinner_dropdown_item, countries.map { it.name })
                        // indexOfFirst gives -1 when the default country is absent, and
                        // coerceAtLeast(0) turns that into the first row.
                        spinner.setSelection(countries.indexOfFirst { it.countryId == model.default_country }.coerceAtLeast(0))
                    } else {
                        RootUtil.getInstance().ABHIToast(model.message)
                    }
                } catch (e: JsonParseException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                }
            },
            { error -> RootUtil.getInstance().ABHIToast(error.toString()) })
        SupplyApply.getInstance().addToRequestQueue(request)
    }

    private fun saveAddress(root: View, params: Map<String, String>, deliType: String) {
        // Stays disabled while the request runs so repeated taps don't send duplicate saves. Both
        // listeners turn it back on.
        root.findViewById<View>(R.id.order_address_save).isEnabled = false
        val request = object : StringRequest(Method.POST, Config.END_POINTS + "address/save",
            Response.Listener { response ->
                root.findViewById<View>(R.id.order_address_save).isEnabled = true
                try {
                    val res = JSONObject(response)
                    RootUtil.getInstance().ABHIToast(res.getString("message"))
                    if (res.getBoolean("success")) {
                        val newId = res.getString("address_id")
                        // A billing id is also saved in preferences and passed as addr_bill_id. A
                        // shipping id is passed under both addr_id and shipping_addr_id.
                        val bundle = if (deliType == "Billing") {
                            SupplyApplyPref.PUTBILLINGADDRESSID(newId)
                            bundleOf("deli_type" to deliType, "addr_bill_id" to newId)
                        } else {
                            bundleOf("deli_type" to deliType, "addr_id" to newId, "shipping_addr_id" to newId)
                        }
                        // The response can arrive after the fragment was removed, when
                        // findNavController would throw. Navigation therefore runs only while the
                        // fragment is still added.
                        if (isAdded) findNavController().navigate(R.id.action_nav_order_address_to_nav_delivery, bundle)
                    }
                } catch (e: JSONException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                }
            },
            Response.ErrorListener { error ->
                root.findViewById<View>(R.id.order_address_save).isEnabled = true
                RootUtil.getInstance().ABHIToast(error.toString())
            }) {
            // Volley sends these as the form-encoded POST body.
            override fun getParams(): Map<String, String> = params

            // A missing cookie is sent as an empty header value; the header is not dropped.
            override fun getHeaders(): Map<String, String> = mapOf("cookie_id" to (SupplyApplyPref.GETJSONCOOKIEE() ?: ""))
        }
        SupplyApply.getInstance().addToRequestQueue(request)
    }
}
