/*
 * Declares the Retrofit HTTP interface the app uses to reach one server script,
 * jsonappfeatures.php, resolved against the base URL the Retrofit instance is built with. Every
 * method except submitForm sends its inputs as query-string parameters, including an action value,
 * so requests differ by parameter values rather than by path. Retrofit generates the
 * implementation at runtime; each method only builds an unexecuted Call, which the caller runs
 * with execute or enqueue, and the body is converted into the declared model type. Most methods
 * repeat the oId, emailAddress and password set, and many add a platform tag.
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Holds no state, so one Retrofit-created instance can serve every screen. Each returned Call can
 * run only once; a retry needs clone() or a fresh method call. Nearly every parameter is a String,
 * so the compiler cannot catch two arguments passed in the wrong order, and several methods order
 * the same keys differently.
 */
public interface RetrofitApi {

    /**
     * Values go out under the keys in the annotations, not the Java parameter names. redeemed and
     * punched are plain strings, so the caller formats them exactly as the server compares them.
     */
    @GET("jsonappfeatures.php")
    Call<PunchDetailModel> getPunchDetail(@Query("oId") String oId,
                                          @Query("emailAddress") String emailAddress,
                                          @Query("password") String password,
                                          @Query("cpId") String cpId,
                                          @Query("redeemed") String redeemed,
                                          @Query("punched") String punched,
                                          @Query("action") String action,
                                          @Query("platform") String platform);

    /**
     * Retrofit leaves out any query whose argument is null, so passing null for searchstring or
     * the coordinates drops that key entirely. An empty string still sends the key with a blank
     * value, for example searchstring= in the URL.
     */
    @GET("jsonappfeatures.php")
    Call<HomeScreenData> getHomeDetail(@Query("oId") String oId,
                                       @Query("emailAddress") String emailAddress,
                                       @Query("password") String password,
                                       @Query("action") String action,
                                       @Query("screensize") String screensize,
                                       @Query("feat") String feat,
                                       @Query("category") String category,
                                       @Query("latitude") String latitude,
                                       @Query("longitude") String longitude,
                                       @Query("platform") String platform,
                                       @Query("searchstring") String searchstring);

    /**
     * Takes the same keys as getHomeDetail except feat, but decodes into AlthomeCategory. The
     * action value decides what the server replies with, so it has to match the shape this model
     * expects.
     */
    @GET("jsonappfeatures.php")
    Call<AlthomeCategory> getAlterHomeDetail(@Query("oId") String oId,
                                             @Query("emailAddress") String emailAddress,
                                             @Query("password") String password,
                                             @Query("action") String action,
                                             @Query("screensize") String screensize,
                                             @Query("category") String category,
                                             @Query("latitude") String latitude,
                                             @Query("longitude") String longitude,
                                             @Query("platform") String platform,
                                             @Query("searchstring") String searchstring);

    /**
     * Identical query keys to getAlterHomeDetail; only the declared return type differs, so the
     * action passed is what tells the two replies apart.
     */
    @GET("jsonappfeatures.php")
    Call<AlthomePromo> getAlterPromoHomeDetail(@Query("oId") String oId,
                                                @Query("emailAddress") String emailAddress,
                                                @Query("password") String password,
                                                @Query("action") String action,
                                                @Query("screensize") String screensize,
                                                @Query("category") String category,
                                                @Query("latitude") String latitude,
                                                @Query("longitude") String longitude,
                                                @Query("platform") String platform,
                                                @Query("searchstring") String searchstring);

    /**
     * The shortest request form, just the credential trio and action, also used by
     * getLoginPageDetail and getSignUpDetail and, over POST, by getProfilePageDetail.
     */
    @GET("jsonappfeatures.php")
    Call<LanguageModel> getLanguage(@Query("oId") String oId,
                                    @Query("emailAddress") String emailAddress,
                                    @Query("password") String password,
                                    @Query("action") String action);

    /**
     * Adds platform and screensize to the credential trio, letting the server size what it returns
     * for the device.
     */
    @GET("jsonappfeatures.php")
    Call<MenuData> getSideMenuDetail(@Query("oId") String oId,
                                     @Query("emailAddress") String emailAddress,
                                     @Query("password") String password,
                                     @Query("action") String action,
                                     @Query("platform") String platform,
                                     @Query("screensize") String screensize);

    /**
     * Selects one map entry by map_id and passes ldate alongside it; the reply is decoded as
     * StoreDetailData.
     */
    @GET("jsonappfeatures.php")
    Call<StoreDetailData> getMapDetail(@Query("oId") String oId,
                                       @Query("emailAddress") String emailAddress,
                                       @Query("password") String password,
                                       @Query("action") String action,
                                       @Query("ldate") String ldate,
                                       @Query("map_id") String map_id,
                                       @Query("platform") String platform);

    /**
     * Sends the number in mobileno. Both this call and verifyOTP decode into MetaModel, so a
     * caller tells success from failure by the model's content, not by the type.
     */
    @GET("jsonappfeatures.php")
    Call<MetaModel> verifyMobile(@Query("oId") String oId,
                                 @Query("emailAddress") String emailAddress,
                                 @Query("password") String password,
                                 @Query("mobileno") String mobileno,
                                 @Query("action") String action,
                                 @Query("platform") String platform);

    /**
     * Sends the user-entered code under confirmationcode; the rest mirrors verifyMobile.
     */
    @GET("jsonappfeatures.php")
    Call<MetaModel> verifyOTP(@Query("oId") String oId,
                              @Query("emailAddress") String emailAddress,
                              @Query("password") String password,
                              @Query("confirmationcode") String confirmationcode,
                              @Query("action") String action,
                              @Query("platform") String platform);

    /**
     * Credential trio plus action only; the reply fills LoginDetail.
     */
    @GET("jsonappfeatures.php")
    Call<LoginDetail> getLoginPageDetail(@Query("oId") String oId,
                                         @Query("emailAddress") String emailAddress,
                                         @Query("password") String password,
                                         @Query("action") String action);

    /**
     * Same shape as getLoginPageDetail with platform added; decodes into ProfileTag.
     */
    @GET("jsonappfeatures.php")
    Call<ProfileTag> getProfileTag(@Query("oId") String oId,
                                   @Query("emailAddress") String emailAddress,
                                   @Query("password") String password,
                                   @Query("action") String action,
                                   @Query("platform") String platform);

    /**
     * Credential trio plus action; the reply fills SignUpDetail.
     */
    @GET("jsonappfeatures.php")
    Call<SignUpDetail> getSignUpDetail(@Query("oId") String oId,
                                       @Query("emailAddress") String emailAddress,
                                       @Query("password") String password,
                                       @Query("action") String action);

    /**
     * The one multipart request and the one with no query string, so every field goes in frm, each
     * entry sent as a part named by its map key. Each MultipartBody.Part in fileBody carries its
     * own name and headers; an empty list adds no file parts. A null map or null map value makes
     * Retrofit throw while building the request, and if both collections are empty OkHttp refuses
     * to build a body with no parts.
     */
    @Multipart
    @POST("jsonappfeatures.php")
    Call<FormData> submitForm(@PartMap Map<String, RequestBody> frm,
                              @Part ArrayList<MultipartBody.Part> fileBody);

    /**
     * Selects content by parent_id, with ldate and screensize sent too; note this one has no
     * platform key.
     */
    @GET("jsonappfeatures.php")
    Call<InformationResponse> getInfo(@Query("oId") String oId,
                                      @Query("emailAddress") String emailAddress,
                                      @Query("password") String password,
                                      @Query("action") String action,
                                      @Query("ldate") String ldate,
                                      @Query("parent_id") String parent_id,
                                      @Query("screensize") String screensize);

    /**
     * Decodes into FormData, the same type submitForm returns, and picks the form by form_id with
     * ldate and platform.
     */
    @GET("jsonappfeatures.php")
    Call<FormData> getInformation(@Query("oId") String oId,
                                  @Query("emailAddress") String emailAddress,
                                  @Query("password") String password,
                                  @Query("action") String action,
                                  @Query("ldate") String ldate,
                                  @Query("form_id") String form_id,
                                  @Query("platform") String platform);

    /**
     * Sends galtabid to choose the gallery tab; the reply is parsed as MetaModel, the same type as
     * the verification calls.
     */
    @GET("jsonappfeatures.php")
    Call<MetaModel> getGalleryCategory(@Query("oId") String oId,
                                       @Query("emailAddress") String emailAddress,
                                       @Query("password") String password,
                                       @Query("action") String action,
                                       @Query("ldate") String ldate,
                                       @Query("galtabid") String galtabid,
                                       @Query("platform") String platform);

    /**
     * With Call<Void> Retrofit discards any body, so the caller learns the outcome only from the
     * HTTP status, for example Response.isSuccessful(). id and type name what is reported, with
     * the device coordinates added.
     */
    @GET("jsonappfeatures.php")
    Call<Void> submitHotPotEvent(@Query("oId") String oId,
                                          @Query("emailAddress") String emailAddress,
                                          @Query("password") String password,
                                          @Query("action") String action,
                                          @Query("id") String id,
                                          @Query("type") String type,
                                          @Query("latitude") String latitude,
                                          @Query("longitude") String longitude,
                                          @Query("platform") String platform);

    /**
     * The Java parameter id is sent under the key quee_id. Renaming the parameter changes nothing
     * on the wire, while editing the annotation string changes the key the server receives.
     */
    @GET("jsonappfeatures.php")
    Call<QueueModel> getQueueDetail(@Query("oId") String oId,
                                    @Query("emailAddress") String emailAddress,
                                    @Query("password") String password,
                                    @Query("action") String action,
                                    @Query("quee_id") String id,
                                    @Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("platform") String platform);
    /**
     * Takes no date or event id, only the credential trio, action, coordinates and platform; the
     * reply fills EventData.
     */
    @GET("jsonappfeatures.php")
    Call<EventData> getCalenderEvent(@Query("oId") String oId,
                               @Query("emailAddress") String emailAddress,
                               @Query("password") String password,
                               @Query("action") String action,
                               @Query("latitude") String latitude,
                               @Query("longitude") String longitude,
                               @Query("platform") String platform);

    /**
     * Uses searchkey, not the searchstring key of the home calls, and adds mode; a null searchkey
     * drops the key from the URL.
     */
    @GET("jsonappfeatures.php")
    Call<RestaurantsList> getRestaurantsList(@Query("oId") String oId,
                                             @Query("emailAddress") String emailAddress,
                                             @Query("password") String password,
                                             @Query("action") String action,
                                             @Query("category") String category,
                                             @Query("latitude") String latitude,
                                             @Query("longitude") String longitude,
                                             @Query("searchkey") String searchkey,
                                             @Query("mode") String mode,
                                             @Query("platform") String platform);

    /**
     * Credential trio, action and platform only; the reply fills AltAddressList.
     */
    @GET("jsonappfeatures.php")
    Call<AltAddressList> getAltAddressList(@Query("oId") String oId,
                                           @Query("emailAddress") String emailAddress,
                                           @Query("password") String password,
                                           @Query("action") String action,
                                           @Query("platform") String platform);

    /**
     * A POST whose values all travel in the query string, so the body is empty. Retrofit
     * percent-encodes each value, so spaces and commas in title or address arrive intact.
     * Call<Void> means only the HTTP status reports the result.
     */
    @POST("jsonappfeatures.php")
    Call<Void> addAddress(@Query("oId") String oId,
                                               @Query("emailAddress") String emailAddress,
                                               @Query("password") String password,
                                               @Query("action") String action,
                                               @Query("latitude") String latitude,
                                               @Query("longitude") String longitude,
                                               @Query("title") String title,
                                               @Query("address") String address,
                                               @Query("platform") String platform);
    /**
     * Sends no emailAddress or password, only oId with the token, action and platform. The reply
     * is decoded into PunchDetailModel.
     */
    @GET("jsonappfeatures.php")
    Call<PunchDetailModel> updateDeviceToken(@Query("oId") String oId,
                                @Query("devToken") String devToken,
                                @Query("action") String action,
                                @Query("platform") String platform);

    /**
     * Note the order here is action, password, emailAddress, unlike the common oId, emailAddress,
     * password order; positional callers must follow this signature. id selects the list.
     */
    @POST("jsonappfeatures.php")
    Call<PodModel> getPodList(@Query("oId") String oId,
                              @Query("action") String action,
                              @Query("password") String password,
                              @Query("emailAddress") String emailAddress,
                              @Query("id") String id);

    /**
     * The smallest request in the interface, just oId and action; the reply fills MapsModel.
     */
    @POST("jsonappfeatures.php")
    Call<MapsModel> getMapCoordinates(@Query("oId") String oId,
                                      @Query("action") String action);


  /**
   * Names the address to remove by latitude, longitude, name and title together, with action
   * placed near the end of the signature. Only the HTTP status reports the outcome.
   */
  @POST("jsonappfeatures.php")
    Call<Void> deleteAddress(@Query("oId") String oId,
                             @Query("emailAddress") String emailAddress,
                             @Query("password") String password,
                             @Query("platform") String platform,
                             @Query("latitude") String latitude,
                             @Query("longitude") String longitude,
                             @Query("name") String name,
                             @Query("action") String action,
                             @Query("title") String title);

    /**
     * Returns a raw Gson JsonObject instead of a model, so the caller reads fields by key and must
     * handle absent ones itself.
     */
    @POST("jsonappfeatures.php")
    Call<JsonObject> deleteUserAccount(@Query("oId") String oId,
                             @Query("action") String action,
                             @Query("password") String password,
                             @Query("emailAddress") String emailAddress,
                             @Query("platform") String platform);

    /**
     * The whole payload rides in a single data query value, so anything structured has to be
     * serialized into one string by the caller before the call.
     */
    @POST("jsonappfeatures.php")
    Call<Void> submitVisitDeatail(@Query("oId") String oId,
                                          @Query("action") String action,
                                          @Query("password") String password,
                                          @Query("emailAddress") String emailAddress,
                                          @Query("data") String data);

    /**
     * The Java parameter orgId is sent as oId. amountspent is a string, so the caller chooses its
     * number format. The body is discarded.
     */
    @POST("jsonappfeatures.php")
    Call<Void> submituserPointScanData(@Query("oId") String orgId,
                                               @Query("action") String action,
                                               @Query("password") String password,
                                               @Query("emailAddress") String emailAddress,
                                               @Query("userinfo") String userinfo,
                                               @Query("amountspent") String amountspent,
                                               @Query("platform") String platform
    );
    /**
     * Same keys as submituserPointScanData plus receipt, but the reply is decoded into WalletModel
     * instead of being dropped.
     */
    @POST("jsonappfeatures.php")
    Call<WalletModel> submitWallateScanData(@Query("oId") String orgId,
                                            @Query("action") String action,
                                            @Query("password") String password,
                                            @Query("emailAddress") String emailAddress,
                                            @Query("userinfo") String userinfo,
                                            @Query("amountspent") String amountspent,
                                            @Query("receipt") String receipt,
                                            @Query("platform") String platform

    );
    /**
     * Sends only a transactionid beyond credentials and platform; the reply fills
     * WalletProgressModel.
     */
    @POST("jsonappfeatures.php")
    Call<WalletProgressModel> submituserWallateProgrssData(@Query("oId") String orgId,
                                                           @Query("action") String action,
                                                           @Query("password") String password,
                                                           @Query("emailAddress") String emailAddress,
                                                           @Query("transactionid") String transactionid,
                                                           @Query("platform") String platform
    );

    /**
     * requestfeature names the feature the request is about; unlike most calls here no platform
     * key is sent.
     */
    @GET("jsonappfeatures.php")
    Call<AlertResponse> alertRequestAccess(@Query("oId") String oId,
                                           @Query("emailAddress") String emailAddress,
                                           @Query("password") String password,
                                           @Query("action") String action,
                                           @Query("requestfeature") String requestfeature);

    /**
     * POST with only four query values and an empty body; the reply fills ProfileSettingModel.
     */
    @POST("jsonappfeatures.php")
    Call<ProfileSettingModel> getProfilePageDetail(@Query("oId") String oId,
                                                   @Query("emailAddress") String emailAddress,
                                                   @Query("password") String password,
                                                   @Query("action") String action);

    /**
     * Seven-argument getScratch; Java picks it over the eight-argument overload purely by argument
     * count. protectedpassword is sent as given for the card named by card_id.
     */
    @GET("jsonappfeatures.php")
    Call<ScratchModel> getScratch(@Query("oId") String oId,
                                  @Query("emailAddress") String emailAddress,
                                  @Query("password") String password,
                                  @Query("action") String action,
                                  @Query("card_id") String card_id,
                                  @Query("platform") String platform,
                                  @Query("protectedpassword") String protectedpassword);

    /**
     * Shares the ScratchModel reply type with the seven-argument getScratch but sends no card_id.
     */
    @GET("jsonappfeatures.php")
    Call<ScratchModel> getMessage(@Query("oId") String oId,
                                  @Query("emailAddress") String emailAddress,
                                  @Query("password") String password,
                                  @Query("action") String action,
                                  @Query("platform") String platform);

    /**
     * Eight-argument overload of getScratch returning RedeemcodeModel; it adds passcode and
     * scratch_attemp_id and drops protectedpassword. Dropping or adding one argument silently
     * switches to the other overload and response type.
     */
    @GET("jsonappfeatures.php")
    Call<RedeemcodeModel> getScratch(@Query("oId") String oId,
                                     @Query("emailAddress") String emailAddress,
                                     @Query("password") String password,
                                     @Query("action") String action,
                                     @Query("card_id") String card_id,
                                     @Query("passcode") String passcode,
                                     @Query("scratch_attemp_id") String scratch_attemp_id,
                                     @Query("platform") String platform);
    /**
     * Order differs from its neighbours: scratch_percent comes before action. It shares the
     * scratch_attemp_id and card_id keys with the eight-argument getScratch. scratch_percent is a
     * string, so the caller formats the number.
     */
    @GET("jsonappfeatures.php")
    Call<ScratchPercentModel> getPercentage(@Query("oId") String oId,
                                            @Query("emailAddress") String emailAddress,
                                            @Query("password") String password,
                                            @Query("scratch_percent") String scratch_percent,
                                            @Query("action") String action,
                                            @Query("scratch_attemp_id") String scratch_attemp_id,
                                            @Query("card_id") String card_id,
                                            @Query("platform") String platform);
    /**
     * Sends cpId, the same key getPunchDetail uses, plus fbid; there is no platform key.
     * StampCardModel comes from this package, as it has no import.
     */
    @GET("jsonappfeatures.php")
    Call<StampCardModel> getStampCard(@Query("oId") String oId,
                                      @Query("emailAddress") String emailAddress,
                                      @Query("password") String password,
                                      @Query("action") String action,
                                      @Query("cpId") String cpId,
                                      @Query("fbid") String fbid);
    /**
     * Reuses RedeemcodeModel as its reply type; nId and fbid go out as plain query values.
     */
    @GET("jsonappfeatures.php")
    Call<RedeemcodeModel> getNotificationCount(@Query("oId") String oId,
                                               @Query("emailAddress") String emailAddress,
                                               @Query("password") String password,
                                               @Query("action") String action,
                                               @Query("nId") String nId,
                                               @Query("fbid") String fbid);

    /**
     * Selects the wheel by card_id with ldate and platform; the reply is decoded into Example.
     */
    @GET("jsonappfeatures.php")
    Call<Example> getSpinWheel(@Query("oId") String oId,
                               @Query("emailAddress") String emailAddress,
                               @Query("password") String password,
                               @Query("action") String action,
                               @Query("ldate") String ldate,
                               @Query("card_id") String card_id,
                               @Query("platform") String platform);

    /**
     * Sends spin_attemp_id before card_id, while getSpinWheelValidation sends them in the opposite
     * order, so positional arguments must follow each signature.
     */
    @GET("jsonappfeatures.php")
    Call<RedeemcodeModel> getSpinWheelShare(@Query("oId") String oId,
                                            @Query("emailAddress") String emailAddress,
                                            @Query("password") String password,
                                            @Query("action") String action,
                                            @Query("ldate") String ldate,
                                            @Query("spin_attemp_id") String spin_attemp_id,
                                            @Query("card_id") String card_id,
                                            @Query("platform") String platform);

    /**
     * The only spin wheel call without card_id; it passes just ldate and spin_attemp_id with the
     * credentials.
     */
    @GET("jsonappfeatures.php")
    Call<RedeemcodeModel> getSpinWheelStart(@Query("oId") String oId,
                                            @Query("emailAddress") String emailAddress,
                                            @Query("password") String password,
                                            @Query("action") String action,
                                            @Query("ldate") String ldate,
                                            @Query("spin_attemp_id") String spin_attemp_id,
                                            @Query("platform") String platform);

    /**
     * Adds passcode to the card_id and spin_attemp_id pair and, like the other wheel calls,
     * decodes into RedeemcodeModel.
     */
    @GET("jsonappfeatures.php")
    Call<RedeemcodeModel> getSpinWheelValidation(@Query("oId") String oId,
                                                 @Query("emailAddress") String emailAddress,
                                                 @Query("password") String password,
                                                 @Query("action") String action,
                                                 @Query("ldate") String ldate,
                                                 @Query("card_id") String card_id,
                                                 @Query("spin_attemp_id") String spin_attemp_id,
                                                 @Query("passcode") String passcode,
                                                 @Query("platform") String platform);


}
