package com.dravitec.supplyapply.networking

import com.dravitec.supplyapply.stuff.SupplyApplyPref
import java.util.ArrayList

class Config {

    companion object {

        internal const val JSON_Header = ""


        var mColorBar: String? = null
        val BASE_URL = SupplyApplyPref.GETCENTRALIZE_BASEURL()
        val END_POINTS = SupplyApplyPref.GETCENTRALIZE_BASEURL() + "/index.php?route=openapi/"
        internal const val BASE_URL_CAT = ""
        internal const val BASE_URL_DYNAMIC = "/index.php?route=openapi/"
        internal const val JSON_ADDRESS = "addresses"
        internal const val JSON_CATEGORY = "category"
        @JvmField
        val JSON_HEADER = ""

        const val JSON_PRODUCTS = "products"

        internal const val TAG_SUCCESS = "success"
        internal const val TAG_RESPONSE = "message"
        


        var custid: String? = null

        var paycode: String? = null
        var shipcode: String? = null

        var selBrand = ""
        var sortId = -1
        var outletIDMM: String? = null
        var selMaxprice: Int? = null
        var selMinPrice: Int? = null
        var delicode: String? = null
        var selcategory: ArrayList<String>? = null
        var selColor: ArrayList<String>? = null

        // regx
        const val emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
        const val passwordPattern = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,14}$$"
        const val passwordPatternkotlin = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#\$%!\\-_?&])(?=\\S+\$).{8,}"
        const val namePattern = "^[a-zA-Z ]+$"

        internal const val Privacy_TNC = "https://www.storefront.example/who-we-are"
    }


}
