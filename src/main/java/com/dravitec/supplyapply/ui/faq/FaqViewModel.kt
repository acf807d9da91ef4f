/*
 * Holds the FAQ text, starting as "Faqs"; the fragment writes _text and observes the read-only
 * text.
 */
package com.dravitec.supplyapply.ui.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FaqViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Faqs"
    }
    val text: LiveData<String> = _text
}
