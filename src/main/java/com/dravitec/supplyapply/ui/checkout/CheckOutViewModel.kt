/*
 * Holds the checkout title text, starting at a fixed label; the fragment writes _text and
 * observers read text.
 */
package com.dravitec.supplyapply.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CheckOutViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Checkout"
    }
    val text: LiveData<String> = _text
}
