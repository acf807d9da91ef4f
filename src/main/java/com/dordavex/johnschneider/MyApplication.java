package com.dordavex.johnschneider;

import android.content.Context;
import android.content.res.Configuration;

import com.dravitec.supplyapply.SupplyApply;
import com.google.firebase.FirebaseApp;
import com.test.myaarlibrary.App;

/**
 * The app's Application: the shop module's set-up (SupplyApply) runs first; then Firebase starts
 * from its resource settings, the loyalty app's Retrofit client is built and the audio-notes
 * module's database is opened.
 */
public class MyApplication extends SupplyApply {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        RetrofitHelper.getInstance().init();
        App.init(this);
    }

    /**
     * Both large and xlarge screen sizes count as tablets. The mask drops the other screenLayout
     * bits before the size is compared.
     */
    public boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
