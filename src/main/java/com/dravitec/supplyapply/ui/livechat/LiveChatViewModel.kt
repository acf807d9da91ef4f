/*
 * Holds the "Live Chat" text in LiveData, exposed both as the mutable _text and as the read-only
 * text.
 */
package com.dravitec.supplyapply.ui.livechat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveChatViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Live Chat"
    }
    val text: LiveData<String> = _text
}
