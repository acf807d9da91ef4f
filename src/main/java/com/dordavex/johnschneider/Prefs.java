/*
 * Wraps Android SharedPreferences for the app's preferences file MASS_PREF, with static helpers to
 * store and read strings and booleans, store a string list as Gson JSON and read it back, and wipe
 * the file. Each write goes through an editor and commit, which writes synchronously; the returned
 * success flag is ignored.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Prefs
{

    private static final String PREF_NAME = "MASS_PREF";
    /**
     * An eager singleton is exposed, but every helper is static and the class holds no state of
     * its own.
     */
    private static final Prefs instance = new Prefs();

    public static Prefs getInstance()
    {
        return Prefs.instance;
    }

    public static void resetPreference(Context context)
    {
        // Mode 0 is Context.MODE_PRIVATE. Some helpers open the file through the application
        // context and others through the given context, but both reach the same app-private file.
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences(Prefs.PREF_NAME,
                0);
        SharedPreferences.Editor edit = settings.edit();
        edit.clear();
        edit.commit();
    }

    public static void saveString(Context mContext, String key, String value)
    {
        SharedPreferences appSharedPrefs = mContext.getSharedPreferences(Prefs.PREF_NAME, 0);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public static void saveBoolean(Context mContext, String key, boolean value)
    {
        SharedPreferences appSharedPrefs = mContext.getSharedPreferences(Prefs.PREF_NAME, 0);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    public static boolean getBoolean(Context mContext, String key, boolean defValue)
    {
        SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(Prefs.PREF_NAME,
                0);
        return settings.getBoolean(key, defValue);
    }

    public static String getString(Context mContext, String key, String defValue)
    {
        SharedPreferences settings = mContext.getApplicationContext().getSharedPreferences(Prefs.PREF_NAME,
                0);
        return settings.getString(key, defValue);
    }

    /**
     * Save a boolean preference
     *
     * @param prefs preference object
     * @param key   key to store
     * @param value boolean value to store
     */
    public static void savePreference(SharedPreferences prefs, String key, boolean value)
    {
        // Writes to whichever preferences object is passed in, which need not be MASS_PREF.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Save a list of emails as JSON
     *
     * @param context   context used to open the preferences
     * @param key       key to store
     * @param arrEmails Strings value to store
     */
    public static void saveEmailInfo(Context context, String key, ArrayList<String> arrEmails)
    {

        SharedPreferences appSharedPrefs = context.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        Gson gson = new Gson();
        // The entries are copied into a new List and serialized as a JSON array; for example,
        // entries "a" and "b" are stored as ["a","b"] under key.
        List<String> textList = new ArrayList<String>();
        textList.addAll(arrEmails);
        String json = gson.toJson(textList);
        prefsEditor.putString(key, json);
        prefsEditor.commit();
    }

    public static ArrayList<String> getEmailInfo(Context mContext, String key, String defValue)
    {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>()
        {
        }.getType();

        // A missing key is read as an empty string, and Gson returns null for that input, so
        // callers get null rather than an empty list.
        String list = getString(mContext, key, "");
        ArrayList<String> arrayList = gson.fromJson(list, type);
        return arrayList;
    }

    /**
     * Remove all keys from preferences
     *
     * @param mContext context used to open the preferences
     */
    public static void clearData(Context mContext)
    {
        SharedPreferences prefs = mContext.getSharedPreferences(Prefs.PREF_NAME, Context.MODE_PRIVATE);
        // Same effect as resetPreference: every key in MASS_PREF is removed.
        prefs.edit().clear().commit();
    }
}
