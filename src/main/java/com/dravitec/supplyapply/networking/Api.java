/*
 * Retrofit interface: each method builds a Call that the caller runs with execute or enqueue,
 * posting to a route appended to the base URL that RetrofitClient sets. Two methods send multipart
 * bodies whose text parts are RequestBody values; the third sends form fields as plain strings.
 */
package com.dravitec.supplyapply.networking;

import com.dravitec.supplyapply.model.LicenseModel;
import com.dravitec.supplyapply.model.SecretModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The shop's multipart requests (openapi routes, relative to the shop's base URL).
 */
public interface Api {

    @Multipart
    @POST("index.php?route=openapi/customer/uploadlicense")
    Call<LicenseModel> uploadLicense(@Part("customer_id") RequestBody customerId,
                                     @Part("fcm_token") RequestBody fcmToken,
                                     @Part("type") RequestBody type,
                                     @Part MultipartBody.Part file);

    @Multipart
    @POST("index.php?route=openapi/checkout/createstripeintent")
    Call<SecretModel> createStripeIntent(@Part("customer_id") RequestBody customerId,
                                         @Part("amount") RequestBody amount,
                                         @Part("payment_method_id") RequestBody paymentMethodId);

    /**
     * The answer stays a raw ResponseBody, so SPEphemeralKeyProvider can hand the key JSON to
     * Stripe unparsed.
     */
    @FormUrlEncoded
    @POST("index.php?route=openapi/checkout/ephemeralkey")
    Call<ResponseBody> createEphemeralKey(@Field("api_version") String apiVersion,
                                          @Field("customer_id") String customerId,
                                          @Field("stripe_account") String stripeAccountId);
}
