/*
 * Shows a live-chat screen: once the view exists it sets up a WebView, then posts the stored
 * customer id to the account/livechat endpoint through the app's Volley queue. A successful JSON
 * reply loads the returned URL into the WebView and hides the text label. A failed reply, a parse
 * error or a network error hides the WebView and shows a message. Messages go to the view model's
 * text LiveData, which the observer copies into the label. A loading view is shown before the
 * request and on each page start, and hidden when the reply is handled or a page finishes or
 * navigates.
 */
package com.dravitec.supplyapply.ui.livechat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import org.json.JSONException
import org.json.JSONObject

class LiveChatFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment carries no state in its bundle.
         */
        fun newInstance() = LiveChatFragment()
    }

    private lateinit var viewModel: LiveChatViewModel
    private lateinit var chatview : WebView
    /**
     * Set in onViewCreated; every later use goes through !!, so callbacks assume the view is
     * already created.
     */
    private var txt_livechat : TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_chat_fragment, container, false)
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        viewModel = ViewModelProvider(this).get(LiveChatViewModel::class.java)
        chatview = root.findViewById(R.id.livechat_webview)
        txt_livechat = root.findViewById(R.id.txt_livechat)
        // Bound to viewLifecycleOwner, so updates stop after onDestroyView and each new text value
        // is written into the label.
        viewModel.text.observe(viewLifecycleOwner,
            Observer<String> { s -> txt_livechat!!.text = s })
        val webSettings = chatview.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.setGeolocationEnabled(true)
        webSettings.builtInZoomControls = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, an HTTPS chat page cannot pull in plain HTTP resources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            chatview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            chatview.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // Drops cached pages, disk files included, before the first load so the chat URL is
        // fetched fresh.
        chatview.clearCache(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This switch is process-wide and is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        chatview.webViewClient =object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress(true,root)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // showProgress changes visibility only when its 200 ms fade ends, so this check
                // reads the state left by the last completed fade.
                if(root.findViewById<View>(R.id.livechatloading).visibility == View.VISIBLE)
                {
                    showProgress(false,root)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if(root.findViewById<View>(R.id.livechatloading).visibility == View.VISIBLE)
                {
                    showProgress(false,root)
                }
                // Returns the default result, so the WebView still opens the link itself; only the
                // spinner is affected.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        chatview.webChromeClient=object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Log.v("chat", "Chat Progress: $newProgress")
            }
        }

        try {
            // The request is queued before the cast below, so it still goes out if the host
            // activity is not a DynamicToolbar; that cast's failure is only printed.
            ChatApi(root)
            (activity as DynamicToolbar).updateStatusBarColor("", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun ChatApi(view:View) {
        showProgress(true,view)
        // When no id is stored, only a toast is shown; the request is still sent with whatever
        // Config.custid already holds.
        if (SupplyApplyPref.GETUSERID() != null) {
            Config.custid = SupplyApplyPref.GETUSERID()
        } else {
            RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
        }

        val requestURL = Config.END_POINTS + "account/livechat"
        // Volley delivers both listeners on the main thread, so they may touch views directly.
        val getCode: StringRequest = object : StringRequest(Method.POST, requestURL, Response.Listener { response ->
            try {
                Log.d("chat api", "Chat api response: $response")
                val obj = JSONObject(response)
                // A missing or non-boolean "success" key throws JSONException, which the second
                // catch handles.
                if (obj.getBoolean("success")) {
                    chatview.visibility = View.VISIBLE
                    chatview.loadUrl(obj.getString("livechat_api"))
                    txt_livechat!!.visibility = View.GONE
                    // Set even on success, although the label is hidden at that point.
                    viewModel._text.value = obj.getString("message")
                } else {
                    chatview.visibility = View.GONE
                    RootUtil.getInstance().ABHIToast(obj.getString("message"))
                    txt_livechat!!.visibility = View.VISIBLE
                    viewModel._text.value = obj.getString("message")
                }
                showProgress(false,view)
            } catch (e: JsonParseException) {
                chatview.visibility = View.GONE
                txt_livechat!!.visibility = View.VISIBLE
                viewModel._text.value = e.localizedMessage
                showProgress(false,view)
            }
            catch (e: JSONException) {
                chatview.visibility = View.GONE
                txt_livechat!!.visibility = View.VISIBLE
                viewModel._text.value = e.localizedMessage
                showProgress(false,view)
            }
        }, Response.ErrorListener { chatview.visibility = View.GONE
            txt_livechat!!.visibility = View.VISIBLE
            viewModel._text.value = it.message
            showProgress(false,view) }) {
            override fun getParams(): Map<String, String> {
                // Read when Volley builds the body, so Config.custid must be non-null by then or
                // !! throws.
                return mapOf("customer_id" to Config.custid!!)
            }
        }
        // Enqueues the request; the reply arrives later through the listeners above.
        SupplyApply.instance.addToRequestQueue(getCode)
    }

    private fun showProgress(show: Boolean,view:View) {
// On Lollipop and newer, fade the progress spinner in or out;
// otherwise just toggle its visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<View>(R.id.livechatloading).animate()
                .setDuration(200).alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Visibility follows the fade, so a fading-out spinner keeps its layout
                        // space until the 200 ms end.
                        view.findViewById<View>(R.id.livechatloading).visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
        } else {
            view.findViewById<View>(R.id.livechatloading).visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the WebView cache again when the view goes, so the next visit starts without
        // stored pages.
        chatview.clearCache(true)
    }
}
