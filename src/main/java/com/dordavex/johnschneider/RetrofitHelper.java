/*
 * Wraps one Retrofit service so that a screen can start any network request with a single method
 * call. Each call method asks the service for a typed Call and enqueues it with the caller's
 * Callback. Many methods also add a fixed "android" string or reorder the arguments on the way.
 * The service is built from an OkHttp client that logs full bodies and uses 30-second timeouts,
 * with Gson converting the responses. Two shared instances exist, and both start with no service.
 * Before any call method runs, init() must run on the getInstance() object, or the other object
 * must come from getInstanceWithoutJsonData().
 */
package com.dordavex.johnschneider;

import com.google.gson.JsonObject;
import com.dordavex.johnschneider.calender.model.EventData;
import com.dordavex.johnschneider.model.AlertResponse;
import com.dordavex.johnschneider.model.AltHome.AltAddressList;
import com.dordavex.johnschneider.model.AltHome.AlthomeCategory;
import com.dordavex.johnschneider.model.AltHome.AlthomePromo;
import com.dordavex.johnschneider.model.AltHome.RestaurantsList;
import com.dordavex.johnschneider.model.HomeScreenData;
import com.dordavex.johnschneider.model.InformationResponse;
import com.dordavex.johnschneider.model.MapsModel;
import com.dordavex.johnschneider.model.ProfileSettingModel;
import com.dordavex.johnschneider.model.PunchDetailModel;
import com.dordavex.johnschneider.model.QueueModel;
import com.dordavex.johnschneider.model.WalletModel;
import com.dordavex.johnschneider.model.WalletProgressModel;
import com.dordavex.johnschneider.model.side_menu.MenuData;
import com.dordavex.johnschneider.model.signin_detail.LoginDetail;
import com.dordavex.johnschneider.model.signupdetail.SignUpDetail;
import com.dordavex.johnschneider.multi_tab_option.model.FormData;
import com.dordavex.johnschneider.multi_tab_option.model.MetaModel;
import com.dordavex.johnschneider.multi_tab_option.model.ProfileTag;
import com.dordavex.johnschneider.multi_tab_option.model.StoreDetailData;
import com.dordavex.johnschneider.podcast.Model.PodModel;
import com.dordavex.johnschneider.scratchimage.model.RedeemcodeModel;
import com.dordavex.johnschneider.scratchimage.model.ScratchModel;
import com.dordavex.johnschneider.scratchimage.model.ScratchPercentModel;
import com.dordavex.johnschneider.spinwheel.Example;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * It is used to call service from class with  one call to this class
 */

public class RetrofitHelper {

    /**
     * Starts null and is set only by init() or, for the second instance, by
     * getInstanceWithoutJsonData(). Every call method dereferences it, so calling one before
     * either has run throws a NullPointerException.
     */
    RetrofitApi retrofitapi;
    /**
     * Created eagerly when the class loads; the private constructor does no work, so this object
     * has no service until init() is called on it.
     */
    private static final RetrofitHelper ourInstance = new RetrofitHelper();
    /**
     * A second, separate instance whose retrofitapi field is assigned by getInstanceWithoutJsonData(),
     * so its call methods fail unless that method (or init() on it) has run first.
     */
    private static final RetrofitHelper ourInstanceWithJsonData= new RetrofitHelper();
    /**
     * Returns the same object on every call and does not run init(), so the caller is responsible
     * for calling init() before the first call method.
     */
    public static RetrofitHelper getInstance() {
        return ourInstance;
    }

    /**
     * Private, so the two static fields are the only instances that can exist.
     */
    private RetrofitHelper() {

    }

    /**
     * Builds a new client and service on every run and replaces the previous service. Calls
     * already enqueued keep running on the client they were created with.
     */
    public void init() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At BODY level the interceptor logs the headers and the full request and response bodies
        // of every call, including the multipart uploads sent by submitForm.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Each limit applies per call: a connection that takes more than 30 seconds to open, or a
        // read that waits more than 30 seconds for data, fails the call and reaches the callback's
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Relative endpoint paths in the service interface resolve against this base URL, and Gson
        // turns each JSON reply into the model type named in that method's Call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example//")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


        // Retrofit generates the implementation of the service interface here; only after this
        // line can the call methods run.
        retrofitapi = retrofit.create(RetrofitApi.class);
    }



    /**
     * Builds a client and service and stores the service in the returned instance's retrofitapi;
     * the method name and the field it returns differ in wording.
     */
    public static RetrofitHelper getInstanceWithoutJsonData(){
        // Repeats init()'s setup step for step: body logging, the same two timeouts, the same base
        // URL and Gson conversion.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example//")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();


        // Writes to the shared second instance, so every holder of that object sees the new
        // service, and a fresh client is built on each call to this method.
        ourInstanceWithJsonData.retrofitapi = retrofit.create(RetrofitApi.class);

        // Always the same object, whichever service it now holds.
        return ourInstanceWithJsonData;
    }

    /**
     * Passes the seven values in order and adds no platform string; enqueue returns at once, and
     * the result or failure arrives later through the callback.
     */
    public void callInfoService(Callback<InformationResponse> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7) {
        Call<InformationResponse> call = retrofitapi.getInfo(param1, param2, param3, param4, param5, param6,param7);
        call.enqueue(callback);
    }

    /**
     * The fixed "android" goes in the sixth slot, which moves the caller's sixth value to seventh:
     * inputs a–f reach the service as a,b,c,d,e,"android",f.
     */
    public void callScratchService(Callback<ScratchModel> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<ScratchModel> call = retrofitapi.getScratch(param1, param2, param3, param4, param5,"android", param6);
        call.enqueue(callback);
    }

    /**
     * The four values go first, then "android" as the fifth argument.
     */
    public void callGetMessageService(Callback<ScratchModel> callback, String param1, String param2, String param3, String param4) {
        Call<ScratchModel> call = retrofitapi.getMessage(param1, param2, param3, param4,"android");
        call.enqueue(callback);
    }

    /**
     * All seven values go in order, with "android" appended as the eighth argument.
     */
    public void callPercentage(Callback<ScratchPercentModel> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7) {
        Call<ScratchPercentModel> call = retrofitapi.getPercentage(param1, param2, param3, param4, param5, param6,param7, "android");
        call.enqueue(callback);
    }

    /**
     * Uses the eight-argument getScratch, which returns RedeemcodeModel, not the seven-argument
     * form used by callScratchService; here "android" comes last.
     */
    public void callRedeemService(Callback<RedeemcodeModel> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7) {
        Call<RedeemcodeModel> call = retrofitapi.getScratch(param1, param2, param3, param4, param5, param6, param7,"android");
        call.enqueue(callback);
    }

    /**
     * All six values go through unchanged and no platform string is added.
     */
    public void callNotificationCount(Callback<RedeemcodeModel> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<RedeemcodeModel> call = retrofitapi.getNotificationCount(param1, param2, param3, param4, param5,param6);
        call.enqueue(callback);
    }

    /**
     * The five values are passed in order with nothing added.
     */
    public void callAlertRequestAccess(Callback<AlertResponse> callback, String param1, String param2, String param3, String param4, String param5) {
        Call<AlertResponse> call = retrofitapi.alertRequestAccess(param1, param2, param3, param4, param5);
        call.enqueue(callback);
    }

    /**
     * The six values go in order, with no platform string.
     */
    public void callStampCard(Callback<StampCardModel> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<StampCardModel> call = retrofitapi.getStampCard(param1, param2, param3, param4, param5,param6);
        call.enqueue(callback);
    }

    /**
     * The four values go unchanged; the same four-string shape is used by the sign-up, login and
     * profile lookups below.
     */
    public void callLanguage(Callback<LanguageModel> callback, String param1, String param2, String param3, String param4) {
        Call<LanguageModel> call = retrofitapi.getLanguage(param1, param2, param3, param4);
        call.enqueue(callback);
    }
    public void callSignUpDetail(Callback<SignUpDetail> callback, String param1, String param2, String param3, String param4) {
        Call<SignUpDetail> call = retrofitapi.getSignUpDetail(param1, param2, param3, param4);
        call.enqueue(callback);
    }
    public void callLoginPageDetail(Callback<LoginDetail> callback, String param1, String param2, String param3, String param4) {
        Call<LoginDetail> call = retrofitapi.getLoginPageDetail(param1, param2, param3, param4);
        call.enqueue(callback);
    }

    public void callProfilePageDetail(Callback<ProfileSettingModel> callback, String param1, String param2, String param3, String param4) {
        Call<ProfileSettingModel> call = retrofitapi.getProfilePageDetail(param1, param2, param3, param4);
        call.enqueue(callback);
    }
    /**
     * The six values are followed by "android" as the seventh argument.
     */
    public void callSpinWheel(Callback<Example> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<Example> call = retrofitapi.getSpinWheel(param1, param2, param3, param4, param5, param6,"android");
        call.enqueue(callback);
    }

    /**
     * Eight caller values and then "android" make nine arguments, the most in the spin wheel
     * group.
     */
    public void callSpinWheelValidation(Callback<RedeemcodeModel> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8) {
        Call<RedeemcodeModel> call = retrofitapi.getSpinWheelValidation(param1, param2, param3, param4, param5, param6, param7, param8, "android");
        call.enqueue(callback);
    }

    /**
     * Same shape as callSpinWheel: six values and then "android".
     */
    public void callSpinWheelStart(Callback<RedeemcodeModel> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<RedeemcodeModel> call = retrofitapi.getSpinWheelStart(param1, param2, param3, param4, param5, param6,"android");
        call.enqueue(callback);
    }

    /**
     * Seven values and then "android".
     */
    public void callSpinWheelShare(Callback<RedeemcodeModel> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7) {
        Call<RedeemcodeModel> call = retrofitapi.getSpinWheelShare(param1, param2, param3, param4, param5, param6,param7,"android");
        call.enqueue(callback);
    }

    /**
     * The reply is converted to MetaModel; "android" is appended seventh.
     */
    public void callGalleryCategory(Callback<MetaModel> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<MetaModel> call = retrofitapi.getGalleryCategory(param1, param2, param3, param4, param5, param6,"android");
        call.enqueue(callback);
    }

    /**
     * Delegates to the service's getMapDetail, and the reply is converted to StoreDetailData.
     */
    public void callStoreDetail(Callback<StoreDetailData> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<StoreDetailData> call = retrofitapi.getMapDetail(param1, param2, param3, param4, param5, param6,"android");
        call.enqueue(callback);
    }

    /**
     * The reply has the same FormData type that submitForm returns.
     */
    public void callInformation(Callback<FormData> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<FormData> call = retrofitapi.getInformation(param1, param2, param3, param4, param5, param6,"android");
        call.enqueue(callback);
    }


    /**
     * The four values are followed by "android".
     */
    public void callProfileTag(Callback<ProfileTag> callback, String param1, String param2, String param3, String param4) {
        Call<ProfileTag> call = retrofitapi.getProfileTag(param1, param2, param3, param4,"android");
        call.enqueue(callback);
    }

    /**
     * Takes request bodies instead of strings. The map and the part list are handed to the service
     * as given, and no platform string is added.
     */
    public void submitForm(Callback<FormData> callback, Map<String, RequestBody> params, ArrayList<MultipartBody.Part> parts) {
        Call<FormData> call = retrofitapi.submitForm(params, parts);
        call.enqueue(callback);
    }

    /**
     * Reorders the arguments and inserts two literals. Inputs a–i for param1–param9 reach the
     * service as a,b,c,d,e,"quee",h,f,g,"android",i, so param8 lands before param6, and callers
     * must follow this method's order, not the service's.
     */
    public void callHomeInformation(Callback<HomeScreenData> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9) {
        Call<HomeScreenData> call = retrofitapi.getHomeDetail(param1, param2, param3, param4, param5, "quee", param8, param6,param7,"android", param9);
        call.enqueue(callback);
    }



    /**
     * Same order as callHomeInformation without the "quee" literal: a,b,c,d,e,h,f,g,"android",i
     * for inputs a–i.
     */
    public void callAltHomeInformation(Callback<AlthomeCategory> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9) {
        Call<AlthomeCategory> call = retrofitapi.getAlterHomeDetail(param1, param2, param3, param4, param5, param8,param6,param7,"android", param9);
        call.enqueue(callback);
    }

    /**
     * Uses the same argument order as callAltHomeInformation, but calls the promo endpoint, which
     * returns AlthomePromo.
     */
    public void callAltHomeParomoInformation(Callback<AlthomePromo> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, String param9) {
        Call<AlthomePromo> call = retrofitapi.getAlterPromoHomeDetail(param1, param2, param3, param4, param5, param8,param6,param7,"android", param9);
        call.enqueue(callback);
    }
    /**
     * The four values are followed by "android" as the fifth argument.
     */
    public void getAddressList(Callback<AltAddressList> callback, String param1, String param2, String param3, String param4) {
        Call<AltAddressList> call = retrofitapi.getAltAddressList(param1, param2, param3, param4,"android");
        call.enqueue(callback);
    }

    /**
     * With Void, no response body is converted, so the callback sees only the status. "android"
     * takes the fourth slot and param4 moves to eighth: inputs a–h reach the service as
     * a,b,c,"android",e,f,g,d,h.
     */
    public void deleteAddress(Callback<Void> callback, String param1, String param2, String param3, String param4,String param5,String param6,String param7,String param8) {
        Call<Void> call = retrofitapi.deleteAddress(param1, param2, param3,"android",param5,param6,param7,param4,param8);
        call.enqueue(callback);
    }

    /**
     * All nine values go in order, with "android" as the tenth argument.
     */
    public void getRestaurantsList(Callback<RestaurantsList> callback, String param1, String param2, String param3, String param4,
                                   String param5,String param6,String param7,String param8,String param9) {
        Call<RestaurantsList> call = retrofitapi.getRestaurantsList(param1, param2, param3, param4,
                param5,param6,param7,param8,param9,"android");
        call.enqueue(callback);
    }

    /**
     * Appends two fixed values, "android" and "3", as the fifth and sixth arguments.
     */
    public void sideMenuInformation(Callback<MenuData> callback, String param1, String param2, String param3, String param4) {
        Call<MenuData> call = retrofitapi.getSideMenuDetail(param1, param2, param3, param4,"android","3");
        call.enqueue(callback);
    }

    /**
     * The seven values are followed by "android".
     */
    public void getQueueDetail(Callback<QueueModel> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7) {
        Call<QueueModel> call = retrofitapi.getQueueDetail(param1, param2, param3,param4, param5,param6,param7,"android");
        call.enqueue(callback);
    }

    /**
     * param6 moves to the fourth slot: inputs a–f reach the service as a,b,c,f,d,e,"android".
     */
    public void getCalenderEvent(Callback<EventData> callback, String param1, String param2, String param3, String param4, String param5, String param6) {
        Call<EventData> call = retrofitapi.getCalenderEvent(param1, param2, param3,param6, param4, param5,"android");
        call.enqueue(callback);
    }

    /**
     * The seven values are followed by "android".
     */
    public void getPunchDetail(Callback<PunchDetailModel> callback, String param1, String param2, String param3, String param4, String param5, String param6, String param7) {
        Call<PunchDetailModel> call = retrofitapi.getPunchDetail(param1, param2, param3,param4, param5,param6,param7,"android");
        call.enqueue(callback);
    }

    /**
     * Shares the PunchDetailModel reply type with getPunchDetail; the three values are followed by
     * "android".
     */
    public void updateDeviceToken(Callback<PunchDetailModel> callback, String param1, String param2, String param3) {
        Call<PunchDetailModel> call = retrofitapi.updateDeviceToken(param1, param2, param3,"android");
        call.enqueue(callback);
    }

    /**
     * The five values are followed by "android", the same shape verifyOTP uses.
     */
    public void verifyMobile(Callback<MetaModel> callback, String param1, String param2, String param3, String param4,String param5) {
        Call<MetaModel> call = retrofitapi.verifyMobile(param1, param2, param3, param4,param5,"android");
        call.enqueue(callback);
    }

    public void verifyOTP(Callback<MetaModel> callback, String param1, String param2, String param3, String param4,String param5) {
        Call<MetaModel> call = retrofitapi.verifyOTP(param1, param2, param3,param4,param5,"android");
        call.enqueue(callback);
    }

    /**
     * The five values go unchanged, and the Void callback receives no parsed body.
     */
    public void submitVisitDeatail(Callback<Void> callback, String param1, String param2, String param3, String param4,String param5) {
        Call<Void> call = retrofitapi.submitVisitDeatail(param1, param2, param3,param4,param5);
        call.enqueue(callback);
    }

    /**
     * The six values are followed by "android", and the reply body is not parsed.
     */
    public void submituserPointScanData(Callback<Void> callback, String param1, String param2, String param3, String param4,String param5,String param6) {
        Call<Void> call = retrofitapi.submituserPointScanData(param1, param2, param3,param4,param5,param6,"android");
        call.enqueue(callback);
    }

    /**
     * The eight values are followed by "android" as the ninth argument.
     */
    public void addAddress(Callback<Void> callback, String param1, String param2, String param3, String param4,String param5,String param6,String param7,String param8) {
        Call<Void> call = retrofitapi.addAddress(param1, param2, param3,param4,param5,param6,param7,param8,"android");
        call.enqueue(callback);
    }


    /**
     * Calls the service's submitHotPotEvent with param2 to param5 reordered: inputs a–h reach it
     * as a,e,d,b,c,f,g,h,"android".
     */
    public void submitHotSpot(Callback<Void> callback, String param1, String param2, String param3, String param4,String param5,String param6,String param7,String param8) {
        Call<Void> call = retrofitapi.submitHotPotEvent(param1, param5, param4,param2,param3,   param6,param7,param8,"android");
        call.enqueue(callback);
    }


    /**
     * The seven values are followed by "android".
     */
    public void submitWallateScanData(Callback<WalletModel> callback, String param1, String param2, String param3, String param4,String param5
            , String param6, String param7) {
        Call<WalletModel> call = retrofitapi.submitWallateScanData(param1, param2, param3,param4, param5,param6,param7,"android");
        call.enqueue(callback);
    }



    /**
     * Delegates to submituserWallateProgrssData with the five values, then "android".
     */
    public void submitWallateProgrssData(Callback<WalletProgressModel> callback, String param1, String param2, String param3, String param4,String param5) {
        Call<WalletProgressModel> call = retrofitapi.submituserWallateProgrssData(param1, param2, param3,param4,param5,"android");
        call.enqueue(callback);
    }

    /**
     * Only two values are passed and no platform string is added.
     */
    public void callgetMapCoordinates(Callback<MapsModel> callback, String param1, String param2) {
        Call<MapsModel> call = retrofitapi.getMapCoordinates(param1, param2);
        call.enqueue(callback);
    }

    /**
     * The five values go through unchanged.
     */
    public void getPodList(Callback<PodModel> callback, String param1, String param2, String param3, String param4, String param5) {
        Call<PodModel> call = retrofitapi.getPodList(param1, param2, param3, param4, param5);
        call.enqueue(callback);
    }

    /**
     * The reply stays a raw JsonObject instead of a model class; "android" is the fifth argument.
     */
    public void deleteUserAccount(Callback<JsonObject> callback, String param1, String param2, String param3, String param4) {
        Call<JsonObject> call = retrofitapi.deleteUserAccount(param1, param2, param3, param4,"android");
        call.enqueue(callback);
    }
}
