/*
 * Holds the About screen's heading text in LiveData, starting as "About us", for observers to
 * read.
 */
package com.dravitec.supplyapply.ui.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AboutViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "About us"
    }
    val text : LiveData<String> = _text
}
