/*
 * Gathers small app-wide helpers: a network check, a random colour pick, HTML parsing,
 * rooted-device detection, toast and snackbar display, and keyboard hiding. Instance methods are
 * reached through the lazily created singleton, while the network and root checks are static.
 * Views and system services come from ApplicationContext.get(), and the colour lookup uses
 * SupplyApply.mInstance. Root detection chains three private checks with a short-circuit OR, so
 * the file probes and the process launch run only when the cheaper checks before them find
 * nothing.
 */
package com.dravitec.supplyapply.stuff;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.snackbar.Snackbar;
import com.dravitec.supplyapply.ApplicationContext;
import com.dravitec.supplyapply.R;
import com.dravitec.supplyapply.SupplyApply;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootUtil {
    /**
     * Set on the first getInstance call; the class has no instance fields, so the singleton only
     * gives access to the instance methods.
     */
    private static RootUtil singleObject;

    private RootUtil() {
    }

    /**
     * The outer null check skips locking once the object exists, and the second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static RootUtil getInstance() {
        if (singleObject == null) {

            synchronized (RootUtil.class) {
                if (singleObject == null)
                    singleObject = new RootUtil();

            }
            return singleObject;
        } else {
            return singleObject;
        }

    }

    /**
     * Returns true as soon as any network reported by the connectivity service is CONNECTED; a
     * missing service, a null list or an empty list all give false.
     */
    public static boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationContext.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Resolves the "swipe_colors" array by name at runtime; getIdentifier returns 0 when no such
     * resource exists, and the method then returns gray.
     */
    public int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = SupplyApply.mInstance.getResources().getIdentifier("swipe_colors", "array", SupplyApply.mInstance.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = SupplyApply.mInstance.getResources().obtainTypedArray(arrayId);
            // Picks an index in [0, length): with 5 colours and Math.random() giving 0.73, (int)
            // (0.73 * 5) = 3.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // The TypedArray is recycled only after the colour has been read, since it must not be
            // used after recycle.
            colors.recycle();
        }
        return returnColor;
    }

    @SuppressWarnings("deprecation")
    public Spanned fromHtml(String html) {
        // A null input gives an empty spannable, so callers can pass the result to setText without
        // their own null check.
        if (html == null) {
            // return an empty spannable if the html is null
            return new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the two-argument form is required, and FROM_HTML_MODE_LEGACY keeps the
            // same parsing as the older single-argument call.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static boolean isDeviceRooted() {
        // The order runs from cheapest to costliest: build tags, then file probes, then launching
        // a process.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    public void ABHICustomToast(String msg) {
        Toast toast = Toast.makeText(ApplicationContext.get(), msg, Toast.LENGTH_LONG);
        // The y offset of 330 lifts the toast above the bottom edge while keeping it horizontally
        // centred.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 330);
        toast.show();
    }

    public void ABHIToast(String msg) {
        LayoutInflater inflater = (LayoutInflater) ApplicationContext.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root layout parameters are not applied; the
        // message is placed in the custom_toast_message view.
        View layout = inflater.inflate(R.layout.custom_toast, null);
        AppCompatTextView text = layout.findViewById(R.id.custom_toast_message);
        text.setText(msg);

        if (ApplicationContext.get() != null) {
            // A Toast built with the constructor shows the inflated layout through setView, using
            // the same position as ABHICustomToast.
            Toast toast = new Toast(ApplicationContext.get());
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 330);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }

    public void AbhiSnackBar(View view, String message) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The Dismiss action closes the snackbar before its long timeout ends.
        snackbar.setAction("Dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(ApplicationContext.get().getResources().getColor(R.color.colorAccentsp));

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ApplicationContext.get().getResources().getColor(R.color.colorPrimaryDarksp));

        // The message view is found by the Material library's own snackbar_text id.
        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(3); // show multiple line
        textView.setTextColor(ApplicationContext.get().getResources().getColor(R.color.windowBackgroundSp));
        snackbar.show();
    }

    /**
     * Hides the soft keyboard for the window that the given view belongs to, because the view
     * supplies the window token.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = null;
        imm = (InputMethodManager) ApplicationContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        // A null tag string counts as not rooted.
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean checkRootMethod2() {
        // Looks for an su binary or Superuser.apk in fixed locations and returns on the first path
        // that exists.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            // Runs "which su"; if it prints any line, su was found on the search path.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            // Any failure, including a missing which binary, counts as not rooted.
            return false;
        } finally {
            if (process != null) {
                // Runs on every path, including the early return, so the child process is always
                // destroyed.
                process.destroy();
            }
        }
    }
}
