/*
 * Shows a location-locked coupon. onCreate reads the coupon's name, image file name, latitude,
 * longitude and range from the launching intent. It styles the header and page background from row
 * 0 of the template colour table, then compares the device position with the coupon's. The coupon
 * image appears only when the computed distance in kilometres is within the range; otherwise the
 * image is hidden and the lock message is shown. One event with the coupon title is then reported
 * to Flurry. All of this happens once in onCreate, so the check is not repeated if the device
 * moves.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;
import java.util.HashMap;

public class GPRSCouponDescription extends Activity implements View.OnClickListener {

    Context mContext = this;
    RelativeLayout subheader;
    boolean isTab;
    TextView label;
    RelativeLayout bodycontainer;
    TextView lock_mess;
    /**
     * Copied from Login.tempId when the activity is constructed; it picks the page background
     * below.
     */
    public String tempId = Login.tempId;
    String labelString, img_name, lat, longi, range;
    ImageView gpra_cp_image;
    public ArrayList<ArrayList<String>> templateData;
    CommonUtilities commonObj = new CommonUtilities();
    AlertDialogManager alert = new AlertDialogManager();
    ArrayList<String> parsingArray = new ArrayList<String>();
    LinearLayout dashboard_top_container;
    GPSTracker gps;
    /**
     * Range in kilometres, the same unit as the distance computed in onCreate.
     */
    double lrange;
    /**
     * The c* values are the device position and the d* values are the coupon position; the c*
     * values stay 0.0 when no location is available.
     */
    double clatitude, dlatitude, clongitude, dlongitude;
    public MyApplication getApp() {
        return (MyApplication) getApplication();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gprscoupon_desc);
        // Any exception in this block is printed, and the rest of the setup is skipped, including
        // the back-button listener. Causes include a missing extra, a non-numeric coordinate or
        // range, or a bad colour string. The Flurry block below still runs.
        try {
            Bundle extras = getIntent().getExtras();
            labelString = extras.getString("name");
            img_name = extras.getString("img_name");
            lat = extras.getString("lat");
            longi = extras.getString("longi");
            range = extras.getString("range");
            // range, lat and longi must be decimal strings, because Double.parseDouble throws on
            // null or other text.
            lrange = Double.parseDouble(range);
            dlatitude = Double.parseDouble(lat);
            dlongitude = Double.parseDouble(longi);
            isTab = getApp().isTablet(mContext);
            String fontPath = "fonts/Bebas_Regular.ttf";
            String fontPathspanish = "fonts/Montserrat_Regular.otf";
            Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
            label = (TextView) findViewById(R.id.label);
            float labelTextSize = 18;
            // Spanish gets the Montserrat font and every other language gets Bebas; both use size
            // 18.
            if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
                Typeface tfspanish = Typeface.createFromAsset(getAssets(),
                        fontPathspanish);
                label.setTextSize(labelTextSize);
                label.setTypeface(tfspanish);

            } else {

                label.setTextSize(labelTextSize);

                label.setTypeface(tf);

            }
            gpra_cp_image = (ImageView) findViewById(R.id.gpra_cp_image);
            {
                dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
                // Row 0 supplies gradient colours at indices 0 and 1, the label colour at 2, a
                // solid background colour at 3 and a background image name at 9.
                templateData = commonObj.getTemplateColorArray(this);

                subheader = (RelativeLayout) findViewById(R.id.subheader);
                // The gradient runs from colour 0 to colour 1, with colour 1 listed twice.
                GridentHeaderBg sdh = new GridentHeaderBg(
                        new int[]{
                                Color.parseColor(templateData.get(0).get(0)),
                                Color.parseColor(templateData.get(0).get(1)),
                                Color.parseColor(templateData.get(0).get(1))},
                        0)
                        .SetTransparency(10);
                subheader.setBackgroundDrawable(sdh);

                label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
                label.setText(labelString);

                // When row 0 names a background image, templates "5" and "6" still use the solid
                // colour at index 3 and the others tile the image. Without an image, templates "1"
                // to "4" each get a built-in drawable, and any other id keeps the layout's own
                // background.
                if (templateData.get(0).get(9) != null
                        && !templateData.get(0).get(9).equals("")) {
                    if (tempId.equals("5") || tempId.equals("6")) {
                        dashboard_top_container.setBackgroundColor(Color
                                .parseColor(templateData.get(0).get(3)));
                    } else {
                        String localpath = CommonUtilities
                                .getImagePath(templateData.get(0).get(9));
                        // The image is tiled across the container background.
                        BitmapDrawable bit = new BitmapDrawable(
                                BitmapFactory.decodeFile(localpath));
                        bit.setTileModeXY(Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT);
                        dashboard_top_container.setBackgroundDrawable(bit);
                    }

                } else {
                    if (tempId.equals("1")) {
                        dashboard_top_container
                                .setBackgroundResource(R.drawable.bgtempone);
                    } else if (tempId.equals("2")) {
                        dashboard_top_container.setBackgroundResource(R.drawable.bg);
                    } else if (tempId.equals("3")) {
                        dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
                    } else if (tempId.equals("4")) {
                        dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
                    }
                }
                gps = new GPSTracker(GPRSCouponDescription.this);
                // Without a location the settings prompt is shown and the device coordinates stay
                // 0.0, so the distance below is measured from latitude 0, longitude 0.
                if (gps.canGetLocation()) {
                    clatitude = gps.getLatitude();
                    clongitude = gps.getLongitude();
                } else {
                    gps.showSettingsAlert();
                }
                // Great-circle distance between the device and the coupon location, in kilometres
                double theta = clongitude - dlongitude;
                double dist = Math.sin(deg2rad(clatitude))
                        * Math.sin(deg2rad(dlatitude))
                        + Math.cos(deg2rad(clatitude))
                        * Math.cos(deg2rad(dlatitude))
                        * Math.cos(deg2rad(theta));
                // acos gives the central angle in radians and rad2deg turns it into degrees. Each
                // degree is 60 nautical miles, ×1.1515 gives statute miles and ×1.609344 gives
                // kilometres. Example: points one degree of latitude apart give 1 × 60 × 1.1515 ×
                // 1.609344 ≈ 111.2 km.
                dist = Math.acos(dist);
                dist = rad2deg(dist);
                dist = dist * 60 * 1.1515;
                dist = dist * 1.609344;
                // The range is inclusive: a coupon with range "5" unlocks at exactly 5 km.
                if (dist <= lrange) {
                    String localpath = CommonUtilities.getImagePath(img_name);
                    gpra_cp_image.setBackgroundDrawable(Drawable
                            .createFromPath(localpath));
                } else {
                    gpra_cp_image.setVisibility(View.GONE);
                    lock_mess = (TextView) findViewById(R.id.lock_mess);
                    lock_mess.setVisibility(View.VISIBLE);
                }
            }
            View currentView = (View) findViewById(R.id.img_back_button);
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        GPRSCouponDescription.this.finish();
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("Exception e-----" + e);
        }
        // Runs even when the setup above failed, in which case labelString may still be null when
        // it is logged as the title. Location reporting and crash capture are switched off before
        // the session opens, and the session wraps a single event.
        try {
            FlurryAgent.setReportLocation(false);
            FlurryAgent.setCaptureUncaughtExceptions(false);

            FlurryAgent.onStartSession(getApplicationContext(), Constants.flurryKey);

            HashMap<String, String> paramsItem = new HashMap<String, String>();
            paramsItem.put("title", labelString);
            FlurryAgent.logEvent("GPSCoupon", paramsItem);
            FlurryAgent.onEndSession(getApplicationContext());
        } catch (Exception e) {
            System.out.println("Exception In Social Flurry()-" + e.getMessage());
        }
    }
    ConnectionDetector cd;
    /**
     * Example: 180 becomes π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }
    /**
     * Left empty; the only click handling on this screen is the anonymous back-button listener set
     * in onCreate.
     */
    @Override
    public void onClick(View arg0) {

    }

    /**
     * Example: π becomes 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }
}
