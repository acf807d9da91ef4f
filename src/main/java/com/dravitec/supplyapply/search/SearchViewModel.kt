/*
 * Holds the search screen's text as LiveData, starting from a fixed title.
 */
package com.dravitec.supplyapply.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {

    var _text: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = "Search Product"
    }
    /**
     * text exposes the same object read-only.
     */
    val text: LiveData<String> = _text
}
