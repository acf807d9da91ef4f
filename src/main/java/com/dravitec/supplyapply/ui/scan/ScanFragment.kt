/*
 * Runs a barcode/QR scan screen. Once the view exists, it checks the camera permission and either
 * starts the ZXing scanner or asks for permission. The answer to that request comes back in
 * onRequestPermissionsResult. The scanner's result arrives in onActivityResult, which passes the
 * text to ApiForScanCode. That method posts the text to the server with Volley and, when the
 * product is found, navigates to the product screen with its id and name. Progress and error
 * messages go into ScanViewModel's _text, which the observer set up in onViewCreated copies into
 * the scan_error TextView.
 */
package com.dravitec.supplyapply.ui.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.zxing.integration.android.IntentIntegrator
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import org.json.JSONException
import org.json.JSONObject

class ScanFragment : Fragment() {

    /**
     * Set in onViewCreated. ScanQr and ApiForScanCode write to it, so they must not run before the
     * view is created.
     */
    private lateinit var viewModel: ScanViewModel
    private lateinit var qrScan: IntentIntegrator
    /**
     * The request code is sent with the permission request and checked again in
     * onRequestPermissionsResult to pick out this request's answer.
     */
    private val cameraPermissionAgreeCode = 99
    
    companion object { fun newInstance() = ScanFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform move transition when this screen is entered through a shared element.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
// Without this call, onPrepareOptionsMenu is not invoked for this fragment.
setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.scan_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ScanViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even though the
        // ViewModel outlives it.
        viewModel.text.observe(viewLifecycleOwner) { text -> view.findViewById<TextView>(R.id.scan_error).text = text }

        qrScan = IntentIntegrator(requireActivity())
        // Binding the integrator to this fragment sends the scanner's result to this fragment's
        // onActivityResult instead of the activity's.
        qrScan = IntentIntegrator.forSupportFragment(this)
        qrScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
        qrScan.setPrompt("Place camera in front of barcode | QR Code to Scan")
        qrScan.setCameraId(0)
        qrScan.setBeepEnabled(true)
        qrScan.setBarcodeImageEnabled(true)
        qrScan.addExtra("PRODUCT_MODE", true)
        qrScan.setOrientationLocked(true)

        // Tapping the status text starts another scan, or asks for the camera again if permission
        // is still missing.
        view.findViewById<TextView>(R.id.scan_error).setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) ScanQr()
            else requestPermissions()
        }

        // The first scan starts as soon as the view is ready.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) ScanQr()
        else requestPermissions()
    }

    /**
     * Shows the scan menu item and hides the search item while this screen is displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
    menu.findItem(R.id.nav_search)?.isVisible = false   // ✅ hide karo
    menu.findItem(R.id.nav_scan)?.isVisible = true      // ✅ show karo
    super.onPrepareOptionsMenu(menu)
}

    /**
     * Does nothing if the permission is already granted, so callers can call it without checking
     * first.
     */
    private fun requestPermissions() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request goes through this fragment, so its result reaches this fragment's
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionAgreeCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Answers to other request codes are ignored here.
        if (requestCode == cameraPermissionAgreeCode) {
            // An interrupted request delivers an empty result array
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) ScanQr()
            else RootUtil.getInstance().ABHIToast("Please Allow Camera Permission to Scan Barcode")
        }
    }

    private fun ScanQr() {
        // The status is set before the scanner opens, so it is already showing when the user
        // returns.
        viewModel._text.value = "Scan for product..."
        // A failure to launch the scanner is only logged, and the status stays at the message set
        // above.
        try { qrScan.initiateScan() } catch (e: Exception) { e.printStackTrace() }
    }

    private fun ApiForScanCode(result: String?) {
        // A blank result never reaches the server. The user gets a status message and a toast
        // instead.
        if (result == null || result.isEmpty()) {
            viewModel._text.value = "Scan code found empty or null! please try again..."
            RootUtil.getInstance().ABHIToast("Scan code found empty or null! please try again...")
            return
        }
        viewModel._text.value = "Scan Code : $result Searching for product"

        val url = Config.END_POINTS + "product/scanbarcode"
        val stringRequest = object : StringRequest(Request.Method.POST, url, Response.Listener { response ->
            Log.d("Qr_code_Response", " response: $response")
            try {
                val jsonObject = JSONObject(response)
                // For example, a response of {"success":"true","message":"Barcode found",...}
                // passes this check, and so does a JSON boolean true, because org.json's getString
                // turns it into the text "true".
                if (jsonObject.getString("success") == "true") {
                    // getString throws JSONException when a key is missing. The catch below then
                    // shows the exception message as the status.
                    val productId = jsonObject.getString("product_id")
                    val productName = jsonObject.getString("name")
                    val message = jsonObject.getString("message")
                    Log.d("product_id", productId)
                    Log.d("product_name", productName)
                    Log.d("product_qr_status", message)
                    // Only this exact message leads to navigation. Any other message from a
                    // successful response is shown to the user as it is.
                    if (message == "Barcode found") {
                        // The key names match the arguments read by ScanFragmentArgs and built by
                        // ScanFragmentDirections.
                        val bundle = bundleOf("finalcatid" to productId, "finalcatname" to productName)
                        // The response can arrive after the fragment has been detached.
                        // findNavController would fail in that case, so navigation is skipped.
                        if (isAdded) findNavController().navigate(R.id.action_nav_scan_to_nav_product, bundle)
                    } else {
                        viewModel._text.value = message
                        RootUtil.getInstance().ABHIToast(message)
                    }
                } else {
                    viewModel._text.value = "Product Not found - please try again.."
                    RootUtil.getInstance().ABHIToast("Invalid Bar/QR code.")
                }
            } catch (e: JSONException) {
                viewModel._text.value = e.localizedMessage
            }
        }, Response.ErrorListener { error -> viewModel._text.value = error.message }) {
            // Volley sends these pairs as a form-encoded POST body. result is non-null here
            // because of the early return above.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["barcode"] = result
                return params
            }
        }
        // Each attempt waits 12000 ms at first. Volley's default retry count and backoff
        // multiplier control any further tries.
        stringRequest.retryPolicy = DefaultRetryPolicy(12000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        SupplyApply.getInstance().addToRequestQueue(stringRequest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns null for results that did not come from the scanner, so those are ignored.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            // Null contents means the scan was left without reading a code.
            if (scanResult.contents == null) RootUtil.getInstance().ABHIToast("Scan Cancelled!")
            else {
                try {
                    // The request is only queued here, so the toast appears before the server
                    // answers.
                    ApiForScanCode(scanResult.contents)
                    RootUtil.getInstance().ABHIToast("Scan Result: ${scanResult.contents}")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ApiForScanCode(scanResult.contents)
                    RootUtil.getInstance().ABHIToast("Scan Result: ${scanResult.contents}")
                }
            }
        }
    }
}
