/*
 * Holds one text LiveData, set to "Filter ongoing" when the view model is created, and writes go
 * through _text.
 */
package com.dravitec.supplyapply.ui.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FilterViewModel : ViewModel() {
    val _text = MutableLiveData<String>()
    val text : LiveData<String> = _text

    init {
        _text.value = "Filter ongoing"
    }
}
