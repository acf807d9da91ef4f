/*
 * Holds a fixed heading for the wishlist screen, set once at creation and also exposed as LiveData
 * through text.
 */
package com.dravitec.supplyapply.ui.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WishlistViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "List 6 Months WishList"
    }
    val text: LiveData<String> = _text
}
