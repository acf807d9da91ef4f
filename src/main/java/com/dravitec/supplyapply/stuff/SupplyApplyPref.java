/*
 * Static access to two SharedPreferences files. The main file holds user details, the sign-in and
 * sign-up flags, the app token, the base URL and the theme. A second file holds the FCM token, the
 * cookie JSON and the license. InitSupplyApplyPref must run before any other method, because both
 * fields stay null until then and each getter or setter dereferences them. SHAREDPREF_Clear
 * empties only the main file, so values in the token file survive it.
 */
package com.dravitec.supplyapply.stuff;

import android.content.Context;
import android.content.SharedPreferences;

public class SupplyApplyPref {
    //PRIVATE FIELDS
    private static SharedPreferences mSharedPreferences;
    /**
     * Separate file, so SHAREDPREF_Clear leaves its entries in place.
     */
    private static SharedPreferences mSharedpreftoken;
    /**
     * Name of the main file; changing it opens a new empty file and leaves stored values behind.
     */
    private static final String SupplyApply_USER_PREF = "com.dravitec.SupplyApply.android.USERPREF";
    /**
     * Keys under which values are stored; renaming a key makes its earlier value unreadable.
     */
    private static final String SupplyApply_PREF_USERNAME  = "com.dravitec.SupplyApply.android.USERNaMe";
    private static final String SupplyApply_PREF_USERID  = "com.dravitec.SupplyApply.android.USERiD";
    private static final String SupplyApply_PREF_BILLINGADDRESSID  = "com.dravitec.SupplyApply.android.BillingAddressId";
    private static final String SupplyApply_PREF_SHIPPINGREQUIRED  = "com.dravitec.SupplyApply.android.ShippingRequired";
    private static final String SupplyApply_PREF_USEREMAIL  = "com.dravitec.SupplyApply.android.USEREMAIL";
    private static final String SupplyApply_PREF_USERPHONE  = "com.dravitec.SupplyApply.android.USERPHONE";
    private static final String SupplyApply_PREF_USERPASS  = "com.dravitec.SupplyApply.android.USERPAsS";
    private static final String SupplyApply_PREF_USERSIGNIN  = "com.dravitec.SupplyApply.android.USERSIGNIN_STATUS";
    private static final String SupplyApply_PREF_USERSIGNUP  = "com.dravitec.SupplyApply.android.USERSIGNUP_STATUS";
    private static final String SupplyApply_PREF_USERTOKEN  = "com.dravitec.SupplyApply.android.USERTOken";
    private static final String SupplyApply_PREF_APPTOKEN  = "com.dravitec.SupplyApply.android.USERAPPTOKEN";
    private static final String SupplyApply_PREF_USERLICENSE  = "com.dravitec.SupplyApply.android.USERLICENSEFil";
    private static final String SupplyApply_PREF_USERCookiee  = "com.dravitec.SupplyApply.android.USERCookiee";
    private static final String SupplyApply_PREF_USERAppTheme  = "com.dravitec.SupplyApply.android.USERAppTheme";
    private static final String SupplyApply_PREF_VENDoRBASEURL = "com.dravitec.SupplyApply.android.VENDoRBASEURL";


    //GET AND SETTERS FIELDS
    public static void PUTBILLINGADDRESSID(String billingAddressId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_BILLINGADDRESSID, billingAddressId);
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this returns the new value.
        editor.apply();
    }

    public static String GETBILLINGADDRESSID() {
        // Defaults to an empty string, unlike the other string getters, which default to null.
        return mSharedPreferences.getString(SupplyApply_PREF_BILLINGADDRESSID, "");
    }

    /**
     * Each file is opened only on the first call; later calls, even with another context, change
     * nothing.
     */
    public static void InitSupplyApplyPref(Context mContext){
        if(mSharedpreftoken == null) {
            mSharedpreftoken = mContext.getSharedPreferences("com.SupplyApply.android.USERFCMTOken", Context.MODE_PRIVATE);
        }
        if(mSharedPreferences== null) {
            mSharedPreferences = mContext.getSharedPreferences(SupplyApply_USER_PREF, Context.MODE_PRIVATE);
        }
    }

    public static void PUTFCMTOKEN(String FCMTOKEN) {
        SharedPreferences.Editor editor = mSharedpreftoken.edit();
        // The FCM token is kept in the second file, under the key named USERTOKEN.
        editor.putString(SupplyApply_PREF_USERTOKEN, FCMTOKEN);
        editor.apply();
    }

    public static String GETFCMTOKEN() {
        // Returns null until a token has been stored.
        return mSharedpreftoken.getString(SupplyApply_PREF_USERTOKEN, null);
    }

    public static void PUTJSONCOOKIEE(String USERCookiee) {
        SharedPreferences.Editor editor = mSharedpreftoken.edit();
        // The cookie JSON also goes in the second file, so clearing the main file keeps it.
        editor.putString(SupplyApply_PREF_USERCookiee, USERCookiee);
        editor.apply();
    }

    public static String GETJSONCOOKIEE() {
        return mSharedpreftoken.getString(SupplyApply_PREF_USERCookiee, null);
    }

    public static void PUTCENTRALIZE_BASEURL(String VENDoRBASEURL) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_VENDoRBASEURL, VENDoRBASEURL);
        editor.apply();
    }

    public static String GETCENTRALIZE_BASEURL() {
        // Null when no base URL was stored or after SHAREDPREF_Clear.
        return mSharedPreferences.getString(SupplyApply_PREF_VENDoRBASEURL, null);
    }

    public static void PUTUSERID(String userId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_USERID, userId);
        editor.apply();
    }
    public static void PUTSHIPPINGREQUIRED(Boolean shippingRequired) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
        editor.putBoolean(SupplyApply_PREF_SHIPPINGREQUIRED, shippingRequired);
        editor.apply();
    }

    public static void PUTUSEREMAIL(String userEmail) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_USEREMAIL, userEmail);
        editor.apply();
    }

    public static void PUTUSERPHONE(String userPhone) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_USERPHONE, userPhone);
        editor.apply();
    }
    public static void PUTUSERNAME(String userName) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_USERNAME, userName);
        editor.apply();
    }

    public static String GETUSERID() {
        return mSharedPreferences.getString(SupplyApply_PREF_USERID, null);
    }
    public static Boolean GETSHIPPINGREQUIRED() {
        // Reads false when never set.
        return mSharedPreferences.getBoolean(SupplyApply_PREF_SHIPPINGREQUIRED, false);
    }
    public static String GETUSEREMAIL() {
        return mSharedPreferences.getString(SupplyApply_PREF_USEREMAIL, null);
    }
    public static String GETUSERPHONE() {
        return mSharedPreferences.getString(SupplyApply_PREF_USERPHONE, null);
    }
    public static String GETUSERNAME() {
        return mSharedPreferences.getString(SupplyApply_PREF_USERNAME, null);
    }

    public static void PUTUSERPASS(String userPass) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Kept in the main file, so SHAREDPREF_Clear removes it.
        editor.putString(SupplyApply_PREF_USERPASS, userPass);
        editor.apply();
    }

    public static String GETUSERPASS() {
        return mSharedPreferences.getString(SupplyApply_PREF_USERPASS, null);
    }

    public static void PUTSIGNIN_STATUS() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Only ever writes true; no method here stores false, and the flag resets only through
        // SHAREDPREF_Clear.
        editor.putBoolean(SupplyApply_PREF_USERSIGNIN, true);
        editor.apply();
    }

    public static boolean GETSIGNIN_STATUS() {
        return mSharedPreferences.getBoolean(SupplyApply_PREF_USERSIGNIN, false);
    }
    public static void PUTSIGNUP_STATUS() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Like the sign-in flag, it can only be set to true and is reset only by clearing the main
        // file.
        editor.putBoolean(SupplyApply_PREF_USERSIGNUP, true);
        editor.apply();
    }

    public static boolean GETSIGNUP_STATUS() {
        return mSharedPreferences.getBoolean(SupplyApply_PREF_USERSIGNUP, false);
    }

    public static void PUTAPPTOKEN(String APPTOKEN) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_APPTOKEN, APPTOKEN);
        editor.apply();
    }

    public static String GETAPPTOKEN() {
        return mSharedPreferences.getString(SupplyApply_PREF_APPTOKEN, null);
    }

    public static void PUTUSERLICENSE(String USERLICENSE) {
        SharedPreferences.Editor editor = mSharedpreftoken.edit();
        // Stored in the second file, so the license survives SHAREDPREF_Clear.
        editor.putString(SupplyApply_PREF_USERLICENSE, USERLICENSE);
        editor.apply();
    }

    public static String GETUSERLICENSE() {
        return mSharedpreftoken.getString(SupplyApply_PREF_USERLICENSE, null);
    }

    public static void ApplyUSERAppTheme(String USERThemeFil) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SupplyApply_PREF_USERAppTheme, USERThemeFil);
        editor.apply();
    }

    public static String GETUSERAppTheme() {
        // Falls back to "ThemeOne" when no theme has been saved, including after a clear.
        return mSharedPreferences.getString(SupplyApply_PREF_USERAppTheme, "ThemeOne");
    }

    public static void SHAREDPREF_Clear(){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removes every key in the main file, including user ID, email, password, flags, app
        // token, base URL, billing address and theme.
        editor.clear();
        editor.apply();
    }

}
