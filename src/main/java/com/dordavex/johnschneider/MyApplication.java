package com.dordavex.johnschneider;

import android.content.Context;
import android.content.res.Configuration;

import com.dravitec.supplyapply.SupplyApply;

/**
 * The app's Application: the shop module's set-up (SupplyApply) runs first, then the loyalty
 * app's Retrofit client is built.
 */
public class MyApplication extends SupplyApply {

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitHelper.getInstance().init();
    }

    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
