/*
 * Keeps one screen title in LiveData; text and the accessor that Java sees as textData both expose
 * the same MutableLiveData instance.
 */
package com.dravitec.supplyapply.ui.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CategoryProductViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Shop By Sub category Product"
    }
    val text: LiveData<String> = _text

    @JvmName("textData")
    fun get_text(): MutableLiveData<String> = _text
}
