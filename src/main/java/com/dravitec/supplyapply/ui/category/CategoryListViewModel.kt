/*
 * Holds a heading string as LiveData, preset to "Shop By category" and also readable through text.
 */
package com.dravitec.supplyapply.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CategoryListViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Shop By category"
    }
    val text: LiveData<String> = _text
}
