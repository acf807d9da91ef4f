/*
 * Inflates the language screen and gets a view model scoped to this fragment. It copies each text
 * value the view model publishes into the txt_language TextView, so the fragment only displays
 * text and never sets it.
 */
package com.dravitec.supplyapply.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dravitec.supplyapply.R

class LanguageFragment : Fragment() {

    companion object {
        fun newInstance() = LanguageFragment()
    }

    private lateinit var viewModel: LanguageViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.language_fragment, container, false)
        viewModel = ViewModelProvider(this).get(LanguageViewModel::class.java)
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        // LiveData delivers its current value when started, so the placeholder text appears
        // straight away.
        viewModel.text.observe(viewLifecycleOwner,
            Observer<String> { s -> root.findViewById<TextView>(R.id.txt_language).text = s })
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
