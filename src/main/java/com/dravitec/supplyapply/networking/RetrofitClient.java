package com.dravitec.supplyapply.networking;

import com.dravitec.supplyapply.stuff.SupplyApplyPref;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the shop, on the base URL the splash stored.
 */
public class RetrofitClient {

    private static RetrofitClient mInstance;
    private final Api api;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SupplyApplyPref.GETCENTRALIZE_BASEURL() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(Api.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        return api;
    }
}
