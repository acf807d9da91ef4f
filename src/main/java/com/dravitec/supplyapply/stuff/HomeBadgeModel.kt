package com.dravitec.supplyapply.stuff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Home's toolbar title and the cart count shown on the bottom-nav cart badge.
 */
class HomeBadgeModel : ViewModel() {

    /**
     * The title may be null. The cart count holds no value until it is first set.
     */
    val _abhiTitle = MutableLiveData<String?>()
    val abhiTitle: LiveData<String?> = _abhiTitle

    val _cartcount = MutableLiveData<Int>()
    val cartcount: LiveData<Int> = _cartcount
}
