/*
 * Holds the status text for txt_subcat; it starts with a default label and is replaced by error
 * messages.
 */
package com.dravitec.supplyapply.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SubCatViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Shop By Sub category"
    }
    val text: LiveData<String> = _text
}
