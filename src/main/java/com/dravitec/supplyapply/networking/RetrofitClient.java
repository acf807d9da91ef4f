package com.dravitec.supplyapply.networking;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the shop, on the base URL the rest of the shop reads (Config), which
 * a sign-out's clearing of the preferences leaves in place.
 */
public class RetrofitClient {

    private static RetrofitClient mInstance;
    private final Api api;

    private RetrofitClient() {
        // The base URL is read once, when the instance is first made. "/" is appended because
        // Retrofit requires a base URL ending in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.Companion.getBASE_URL() + "/")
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
