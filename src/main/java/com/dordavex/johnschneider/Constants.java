/*
 * Holds app-wide settings and display labels as public static fields, plus helpers that load an
 * image path into an ImageView. The two Picasso helpers build a Transformation that reads the
 * target view's width when Picasso runs it and scales the bitmap to that width, keeping its aspect
 * ratio. The other two helpers pass the path straight to Glide or Picasso. No field is final, so
 * any code can reassign one and every later reader sees the new value.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class Constants {

    public static String appImageDirName = ".DenimIndustries";
    public static String app_header = "";
    public static String app_email = "";
    public static String app_password = "";
    public static String app_userid = "";
    public static String countryStateURL = "http://api.example/xml.php?action=dropdownList";

    public static String current_template = "";
    public static String outlet_id = "34";
    //for my dollar and reedem//
    public static String myDenim_totalearned = "Total Earned";
    public static String myDenim_totalused = "Total Used";
    public static String myDenim_availabledoller = "Available Dollars";
    public static String myDenim_transferin = "Transfer In";
    public static String myDenim_transferout = "Transfer Out";
    public static String myDenim_referrals = "Referrals";
    public static String myDenim_rewards = "Rewards";
    public static String dashboard_item1 = "MY POINTS or MY DOLLARS";
    public static String dashboard_item2 = "REEDEM";
    public static String dashboard_item3 = "MY NOTIFICATIONS";

    public static String dashboard_item4 = "SPECIALS DEALS";
    public static String dashboard_item5 = "PHOTO GALLERY";
    public static String dashboard_item6 = "REFER A FRIEND";
    public static String dashboard_item7 = "STORE LOCATOR";
    public static String dashboard_item8 = "VISIT WEBSITE";
    public static String dashboard_item9 = "SOCIAL MEDIA";
    public static String dashboard_item10 = "SETTINGS";
    public static String dashboard_item11 = "EXIT";
    public static String dashboard_item12 = "FEEDBACK";

    public static String setting_item1 = "About Store";
    public static String setting_item2 = "Terms & Conditions";
    public static String setting_item3 = "Change Password";
    public static String setting_item4 = "Logout";
    public static String setting_item5 = "Exit";
    public static String setting_item6 = "Set Email";
    public static String myredeem_transfer = "Amount Transfer";
    public static String myredeem_used = "Amount Used";
    public static String flurryKey = "FLURRY_API_KEY";
    /**
     * The trailing comma is legal in a Java array initializer and adds no element, so the array
     * holds eight entries, the last being "50+".
     */
    public static String[] topSelectionList = {"16-20", "21-25", "26-30", "31-35", "36-40", "41-45", "46-50", "50+",};
    public static String[] genderArray = {"Male", "Female"};
    public static String appImageDirNameOld = "DenimIndustries";


    /**
     * Fits the image at iconPath to the view's width and scales the height by the source's
     * height-to-width ratio. A null or empty path returns before any load starts, so the view
     * keeps what it showed and no error drawable is set. The load is asynchronous, so this method
     * returns before the image arrives.
     */
    public static void setHomeScreenImage(Context ctx, String iconPath, final ImageView imView) {

        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The width is read when Picasso runs the transform, not when this method is
                // called. If the view has not been laid out yet, getWidth() is 0 and the source
                // is returned unscaled.
                int targetWidth = imView.getWidth();
                Log.d("targetWidth", "targetWidth" + targetWidth);
                if (targetWidth <= 0) {
                    return source;
                }
                // Example: a 400×300 source in a 200-pixel-wide view gives a ratio of 0.75 and a
                // target height of 150. The int cast truncates, so 0.75 × 201 = 150.75 becomes
                // 150.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                Log.d("targetWidth", "targetHeight" + targetHeight);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso requires a transformation to recycle its input when it returns a
                // different bitmap. Recycling when the same object comes back would free the
                // bitmap that is about to be displayed.
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "transformation desiredWidth";
            }
        };

        if (iconPath == null || iconPath.isEmpty()) {
            return;
        }
        // If the load fails, Picasso shows the system error icon in place of the image.
        Picasso.with(ctx).load(iconPath).error(android.R.drawable.stat_notify_error).transform(transformation).into(imView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
            }
        });
    }
    /**
     * Uses the same flow as setHomeScreenImage, except that its transform scales to whatever width
     * the view reports when the transform runs, without first checking that it is positive.
     */
    public static void setMenuScreenImage(Context ctx, String iconPath, final ImageView imView) {

        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = imView.getWidth();
                int func = imView.getWidth();
                Log.d("targetWidth menu", "targetWidth menu" + targetWidth);
                Log.d("targetWidth menu", "targetWidth menu" + func);
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);

                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "transformation desiredWidth";
            }
        };

        if (iconPath == null || iconPath.isEmpty()) {
            return;
        }
        Picasso.with(ctx).load(iconPath).error(android.R.drawable.stat_notify_error).transform(transformation).into(imView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
            }
        });
    }
    /**
     * Loads path with Glide and center-crops it to fill the view. DiskCacheStrategy.ALL keeps both
     * the original and the transformed result on disk. Any exception raised while starting the
     * load is printed and swallowed, so callers get no signal of failure.
     */
    public static void setImageFit(Context ctx, String path, ImageView imView) {
        try {
            Glide.with(ctx)
                    .load(path)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads iconPath with Picasso without reading from or writing to its memory cache, so each
     * call decodes again instead of reusing a bitmap held in memory. Exceptions raised while
     * starting the load are printed and swallowed.
     */
    public static void setImage(Context ctx, String iconPath, ImageView imView) {
        try {
            Picasso.with(ctx)
                    .load(iconPath)
                    .skipMemoryCache()
                    .into(imView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
