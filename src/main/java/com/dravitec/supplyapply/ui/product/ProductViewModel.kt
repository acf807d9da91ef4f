/*
 * Holds the message text that the product screen shows when no product detail is available, and
 * exposes it as LiveData.
 */
package com.dravitec.supplyapply.ui.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProductViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Product Detail Not found \uD83D\uDE13"
    }
    val text: LiveData<String> = _text

    @JvmName("textData")
    fun get_text(): MutableLiveData<String> = _text
}
