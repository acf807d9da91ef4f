/*
 * Holds a fixed placeholder message in LiveData, writable only inside this view model and exposed
 * read-only as text.
 */
package com.dravitec.supplyapply.ui.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LanguageViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Language detail and setting will display here"
    }
    val text: LiveData<String> = _text
}
