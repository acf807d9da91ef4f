/*
 * Runs a product search screen built around an autocomplete field. Typing is debounced through a
 * Handler into a suggestion request, and the parsed AutoSearchModel results are pushed into
 * SuggestionAdapter. Submitting through the filter button or the keyboard search action trims the
 * text and opens the result screen with it. Picking a suggestion opens the product screen with its
 * id and name, and each of these paths then resets the shared Config filter state and hides the
 * keyboard. Voice input launches a speech recognizer whose top result is written into the field,
 * which re-enters the typing path, and a TextToSpeech engine speaks a fallback prompt when
 * recognition yields nothing usable.
 */
package com.dravitec.supplyapply.search

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.transition.Fade
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class SearchFragment : Fragment(), View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Request code passed to startActivityForResult; onActivityResult only handles results
     * carrying this same value.
     */
    private var SPEECH_REQUEST_CODE = 0
    private lateinit var viewModel: SearchViewModel

    /**
     * Message what value tagging the debounced suggestion request, so a pending one can be removed
     * by this id before a new one is queued.
     */
    private val TRIGGER_AUTO_COMPLETE = 100
    /**
     * Debounce window in milliseconds: a suggestion request fires only after 300 ms pass with no
     * further text change.
     */
    private val AUTO_COMPLETE_DELAY: Long = 300
    /**
     * Assigned near the end of onCreateView, after the text watcher that uses it is registered;
     * the watcher reads it only when the field's text changes.
     */
    lateinit var handler: Handler


    private var mFade: Fade? = null
    /**
     * Created in onCreateView and given new suggestion lists by makeApiCall.
     */
    private var mSuggestionAdapter: SuggestionAdapter? = null
    /**
     * Last list parsed from a successful search response; it is kept across calls, so a later
     * parse error leaves the previous list in place.
     */
    private var mSuggestGetSets: MutableList<AutoSearchModel>? = null

    private var tts: TextToSpeech? = null


    /**
     * Root frame whose children fade when the voice, clear and filter buttons swap visibility.
     */
    lateinit var transitionsContainer: ViewGroup


    private var requestQueue: RequestQueue? = null


    companion object {
        fun newInstance() = SearchFragment()
    }

    /**
     * Handles the voice and clear buttons, which register this fragment as their listener in
     * onCreateView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_voice -> {
                displaySpeechRecognizer()
            }
            R.id.search_clear -> {
                // Drops any in-progress keyboard composition before emptying the field; the empty
                // text then makes the watcher show the voice button again, and the debounced
                // callback skips the request.
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv).clearComposingText()
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv).setText("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Move transition for the shared search field, matching the "robotdeal" pairing used when
        // this screen navigates away.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(
            android.R.transition.move
        )
        // Needed for onPrepareOptionsMenu to be called, where the toolbar search and scan items
        // are hidden.
        setHasOptionsMenu(true)
    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.search_fragment, container, false)

        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)

        // Resizes the window for the soft keyboard so the dropdown and buttons are laid out above
        // it.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // Every status string written to the view model, from progress to errors, appears in the
        // search_error TextView.
        viewModel.text.observe(viewLifecycleOwner, Observer {
            view.findViewById<TextView>(R.id.search_error).text = it
        })

        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // the earlier engine is shut down before a new one replaces it; onInit fires once the new
        // engine is ready.
        tts?.shutdown()
        tts = TextToSpeech(context, this)

        transitionsContainer = view.findViewById<ViewGroup>(R.id.homemainframe)
        mFade = Fade()

        transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_voice).setOnClickListener(this)
        transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_clear).setOnClickListener(this)


        // Submit path: clean the query, then either flag an empty field or open the result screen.
        transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_filter).setOnClickListener {
            val input = view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).text.toString()

            // Trim leading and trailing whitespace and control characters
            var st = 0
            var et = input!!.length - 1
            var first_ns_not_found = true

            // Example: for "  ab " st moves from 0 to 2, the flag flips on 'a', et drops from 4 to
            // 3, then 'b' ends the loop, giving subSequence(2, 4) = "ab". An all-blank string
            // pushes st past et and yields an empty value; an empty string skips the loop with et
            // = -1.
            while (st <= et) {
                val s: Int = if (first_ns_not_found) st else et
                if (input.get(s) <= ' ') {
                    if (first_ns_not_found) st++ else et--
                } else if (first_ns_not_found) first_ns_not_found = false
                else break
            }


            val value = input!!.subSequence(st, et + 1).toString()


            // Empty input, including input made only of blanks, puts an inline error on the field
            // instead of navigating.
            if (TextUtils.isEmpty(value)) {
                view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).error =
                    "please provide input"
                view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).requestFocus()
            } else {
                // Pairs the field with the "robotdeal" transition name so the destination can
                // animate it as a shared element.
                val extras =
                    FragmentNavigatorExtras(view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv) to "robotdeal")
                val bundle = bundleOf("searchquery" to value)
                findNavController().navigate(
                    R.id.action_nav_search_to_nav_result,
                    bundle, null, extras
                )
                // Filters chosen for an earlier search are reset after each navigation from this
                // screen.
                ClearFilter()
                RootUtil.getInstance().hideKeyboard(view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv))
            }
        }


        try {
            view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).inputType =
                InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
            // The dropdown appears only from two characters, though the debounced request runs for
            // any non-empty text.
            view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).threshold = 2
            // The adapter is built with the field's current text, which is empty when the view is
            // first created.
            mSuggestionAdapter = SuggestionAdapter(
                requireContext(),
                view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).text.toString()
            )
            view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).setAdapter(
                mSuggestionAdapter
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


                // Each keystroke cancels the pending request and schedules a new one, so only the
                // last change within 300 ms reaches makeApiCall.
                handler.removeMessages(TRIGGER_AUTO_COMPLETE)
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, removedCount: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Fades the button visibility changes made just below.
                TransitionManager.beginDelayedTransition(transitionsContainer, mFade)
                // With text present the clear and submit buttons show; an empty field shows only
                // the voice button.
                if (s.isNotEmpty()) {
                    transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_voice).visibility = View.INVISIBLE
                    transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_clear).visibility = View.VISIBLE
                    transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_filter).visibility = View.VISIBLE
                } else {
                    transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_voice).visibility = View.VISIBLE
                    transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_clear).visibility = View.INVISIBLE
                    transitionsContainer.findViewById<AppCompatImageButton>(R.id.search_filter).visibility = View.INVISIBLE
                }

            }
        })


        // The callback returns false, so the Handler's own handleMessage still runs after it.
        handler = Handler(Handler.Callback { message ->
            if (message.what == TRIGGER_AUTO_COMPLETE) {
                // The text is read again when the message fires, so the request uses the latest
                // contents rather than the text at the keystroke that scheduled it.
                if (view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).text.toString().length > 0) {


                    try {

                        makeApiCall(view,view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).text.toString())

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            false
        })

        view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).setOnEditorActionListener { _, actionId, _ ->

            when (actionId) {
                // The keyboard search action repeats the trimming and navigation of the filter
                // button and returns true to consume the action; any other action returns false
                // and keeps its default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    val input = view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).text.toString()
                    // Trim leading and trailing whitespace and control characters
                    var st = 0
                    var et = input!!.length - 1
                    var first_ns_not_found = true

                    while (st <= et) {
                        val s: Int = if (first_ns_not_found) st else et
                        if (input.get(s) <= ' ') {
                            if (first_ns_not_found) st++ else et--
                        } else if (first_ns_not_found) first_ns_not_found = false
                        else break
                    }

                    val value = input!!.subSequence(st, et + 1).toString()

                    if (TextUtils.isEmpty(value)) {
                        view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).error =
                            "please provide input"
                        view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).requestFocus()
                    } else {
                        val extras =
                            FragmentNavigatorExtras(view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv) to "robotdeal")
                        val bundle = bundleOf("searchquery" to value)
                        findNavController().navigate(
                            R.id.action_nav_search_to_nav_result,
                            bundle, null, extras
                        )
                        ClearFilter()
                        RootUtil.getInstance().hideKeyboard(view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv))
                    }

                    true
                }
                else -> {
                    false
                }
            }

        }

        // Choosing a suggestion opens the product screen directly, passing the selected model's
        // productId and name rather than the typed text.
        view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv).onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val model = parent!!.adapter.getItem(position) as AutoSearchModel
            val extras = FragmentNavigatorExtras(view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv) to "robotdeal")
            val bundle = bundleOf("finalcatid" to model.productId, "finalcatname" to model.name)

            findNavController().navigate(
                R.id.action_nav_search_to_nav_product,
                bundle, null, extras
            )
            ClearFilter()
            RootUtil.getInstance().hideKeyboard(view.findViewById<AppCompatAutoCompleteTextView>(R.id.actv))

        }


        requestQueue = Volley.newRequestQueue(requireContext())


        (activity as DynamicToolbar).updateStatusBarColor("", false)

        return view
    }

    /**
     * Resets the shared Config filter state: sort id to -1, brand to empty, both price bounds to
     * null, and colour and category to fresh empty lists.
     */
    private fun ClearFilter(){
        Config.sortId =-1
        Config.selBrand =""
        if(Config.selMinPrice !=null){
            Config.selMinPrice=null
        }
        if(Config.selMaxprice !=null){
            Config.selMaxprice=null
        }

        Config.selColor = ArrayList()
        if (Config.selColor!!.size>0){
            Config.selColor!!.clear()
        }
        Config.selcategory = ArrayList()
        if (Config.selcategory!!.size>0){
            Config.selcategory!!.clear()
        }
    }



    /**
     * Hides the toolbar search and scan items while this screen is shown; each is null-checked
     * because the menu may not contain it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val search = menu.findItem(R.id.nav_search)
        if (search != null) {
            search.isVisible = false
        }
        val scan = menu.findItem(R.id.nav_scan)
        if (scan != null) {
            scan.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }


    /**
     * Sends the query through SupplyApply.make and updates the status text and adapter from the
     * reply: the first lambda receives the response text, the second a failure whose message is
     * shown.
     */
    private fun makeApiCall(view: View, searchword: String) {

        if (searchword.isEmpty()) return
        viewModel._text.value = "searching for product..."
        SupplyApply.getInstance().make(searchword, {
            // A body that is not valid JSON becomes an empty object, which then falls through to
            // the not-found branch.
            val jsonObject = try { JSONObject(it) } catch (e: JSONException) { JSONObject() }
            // optString gives "" if "success" is absent. The check compares its text form, so a JSON
            // boolean true and the string "true" both pass.
            val message: String = jsonObject.optString("success")
            if (message == "true") {
                try {

                    view.findViewById<TextView>(R.id.search_error).visibility = View.INVISIBLE
                    val ctegrylist = jsonObject.getJSONArray("products")

                    // The products array is turned back into JSON text and mapped by Gson into
                    // AutoSearchModel objects.
                    mSuggestGetSets = GsonBuilder().serializeNulls().create().fromJson(ctegrylist.toString(), Array<AutoSearchModel>::class.java).toMutableList()

                } catch (e: JsonParseException) {
                    view.findViewById<TextView>(R.id.search_error).visibility = View.VISIBLE
                    viewModel._text.value = e.localizedMessage
                } catch (e: JSONException) {
                    view.findViewById<TextView>(R.id.search_error).visibility = View.VISIBLE
                    viewModel._text.value = e.localizedMessage
                    e.printStackTrace()
                }
                // This also runs after either catch, so on a parse error the adapter gets the
                // previous list, or null if no search has succeeded yet.
                mSuggestionAdapter!!.setData(mSuggestGetSets)
                mSuggestionAdapter!!.notifyDataSetChanged()

            } else {
                // A reply without a true success flag, including an empty object from unparsable
                // text, shows the not-found message.
                view.findViewById<TextView>(R.id.search_error).visibility = View.VISIBLE

                viewModel._text.value = "search product not found..."

            }
        }, {
            view.findViewById<TextView>(R.id.search_error).visibility = View.VISIBLE
            viewModel._text.value = it.message
        })


    }

    /**
     * Launches the system recognizer set for en-IN web-search style input with at most two
     * candidates; the result returns through onActivityResult under SPEECH_REQUEST_CODE.
     */
    private fun displaySpeechRecognizer() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        // Specify the calling package to identify your application
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, javaClass.getPackage()!!.name)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-IN")
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-IN");
        intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.appsearchtxt));
        intent.putExtra("android.speech.extra.DICTATION_MODE", true)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 2)
        // Silence lengths in milliseconds are passed under raw extra keys rather than
        // RecognizerIntent constants.
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 100)
        intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 2000)
        try {
            // This starts the activity and populates the intent with the speech text.
            startActivityForResult(intent, SPEECH_REQUEST_CODE)

            // Clears and focuses the field so the recognized text replaces whatever was typed
            // before.
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv).setText("")
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv).requestFocus()
        } catch (a: ActivityNotFoundException) {
            RootUtil.getInstance().ABHIToast("Download locale language pack from language and input setting.")
            RootUtil.getInstance().ABHIToast("Opps! Your device doesn't support Voice Recognition  Please Download Locale language pack..")
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SPEECH_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Takes the first candidate from the result list; setting it fires the text
                // watcher, so suggestions load as if the words were typed.
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.actv).setText(results!![0])
            } else if (resultCode == RecognizerIntent.RESULT_AUDIO_ERROR) {
                RootUtil.getInstance().ABHIToast("Audio Error..")
            } else if (resultCode == RecognizerIntent.RESULT_CLIENT_ERROR) {
                RootUtil.getInstance().ABHIToast("Client Error..")
            } else if (resultCode == RecognizerIntent.RESULT_NETWORK_ERROR) {
                RootUtil.getInstance().ABHIToast("Network Error..")
            } else if (resultCode == RecognizerIntent.RESULT_NO_MATCH) {
                RootUtil.getInstance().ABHIToast("No Match..")
            } else if (resultCode == RecognizerIntent.RESULT_SERVER_ERROR) {
                RootUtil.getInstance().ABHIToast("Server Error..")
            } else {
                // Any other outcome, such as a cancelled recognizer or an OK result with no data,
                // is both spoken and toasted with the manual-input prompt.
                tts!!.speak(getString(R.string.manual_input), TextToSpeech.QUEUE_FLUSH, null, null)
                RootUtil.getInstance().ABHIToast(getString(R.string.manual_input))
            }
        }
    }

    /**
     * Called by the engine created in onCreateView; on success it tries the device's default
     * locale and shows a toast when that language's data is missing or unsupported.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.getDefault())
            when (result) {
                TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED -> RootUtil.getInstance().ABHIToast("Only supported your phone default language")
            }
        }
    }

    /**
     * Stops speech and releases the engine when the fragment itself is destroyed, not on each
     * teardown of its view.
     */
    override fun onDestroy() {
        if (tts != null) {
            tts!!.stop()
            tts!!.shutdown()
        }
        super.onDestroy()
    }
}
