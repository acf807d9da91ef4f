package com.dordavex.johnschneider.scratchimage;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares a prize image link with one app (Facebook, Google+, Twitter) by package name. shareService
 * is set once a share was handed to that app; SpinWheelActivity then reports the share and clears
 * it.
 */
public class ShareIntentClass {

    public static boolean shareService;

    public void shareurl(Context context, Context activity, String url, String packageName, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage(packageName);
        share.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        // The named app is started and shareService set only when that app can take the send.
        // Otherwise a toast shows and the flag keeps its value.
        if (share.resolveActivity(context.getPackageManager()) != null) {
            activity.startActivity(share);
            shareService = true;
        } else {
            Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
