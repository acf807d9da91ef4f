/*
 * Shows a swipeable full-screen gallery of images read from the local gallery table, starting at
 * the page index passed in the intent. The list can be narrowed to an id list from the intent.
 * onCreate styles the header from the template colour rows, runs the query, hands the rows to
 * ViewAdapter and registers a page listener. That listener keeps the counter, the texts, the
 * current position and the share fields in step with the visible page. The share button opens a
 * bottom action sheet whose email, Facebook and Twitter handlers read those fields. The email path
 * also posts a share record to the server on a background task through postShare, which reads the
 * same position field.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flurry.android.FlurryAgent;
import com.dordavex.johnschneider.helper.TouchImageView;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The activity is its own click listener, but only right_btn registers it, so onClick always means
 * the share button.
 */
public class PhotoGalleryDetail extends Activity implements View.OnClickListener {
    /**
     * Screen width in pixels, measured in onCreate and later used to stretch the action-sheet
     * dialog across the screen.
     */
    int width;
    private ViewPager viewPager;
    /**
     * Rows from the gallery query, read by index in select-list order: 0 imageId, 1 name, 2
     * description, 3 title, 4 imageURL. The adapter, the page listener and the share code all
     * share this one list.
     */
    public ArrayList<ArrayList<String>> gal_img;
    private TextView pro_name, photo_no, desc;
    private RelativeLayout nextpre, photoContainer;
    private ImageButton pre, nxt;
    /**
     * position is the zero-based current page, rewritten by the page listener and read by
     * postShare for the image id; pindex is its one-based form for the counter text.
     */
    private int position, pindex;
    /**
     * response is written by postShare on the background thread and read afterwards in
     * onPostExecute; the other three follow the visible page.
     */
    private String shareimgName, shareImgUrl, response, caption;
    /**
     * The value "0" makes postShare send email and password from parsingArray instead of this id.
     */
    private String fbUSERID;
    private TextView tvBack;
    private ImageView img_back_button;
    private TextView label;
    private Display display;
    private LinearLayout dashboard_top_container;
    private DBAdapter dbAdapter;
    private ArrayList<ArrayList<String>> templateData;
    private RelativeLayout subheader;
    private Button right_btn;
    private final int i = 0;
    /**
     * Read once from Login.tempId when the activity is constructed; it selects the header styling
     * and the text layout for templates 5 and 6.
     */
    private final String tempId = Login.tempId;
    private final CommonUtilities commonObj = new CommonUtilities();
    private ArrayList<String> templateInfo = new ArrayList<String>();
    /**
     * postShare reads index 0 as oId and, in the non-Facebook branch, indexes 1 and 2 as email
     * address and password.
     */
    private ArrayList<String> parsingArray = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.phto_detail);
        Bundle extras = getIntent().getExtras();
        // The extras bundle must carry "position", and it must index an existing row, since
        // gal_img.get(position) is read directly further down.
        position = extras.getInt("position");
        dbAdapter = DBAdapter.getDBAdapterInstance(this);
        templateInfo = commonObj.getTemplateInfo(this);
        templateData = commonObj.getTemplateColorArray(PhotoGalleryDetail.this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        fbUSERID = commonObj.getFBUserId(PhotoGalleryDetail.this);
        parsingArray = commonObj.getParsingArray(this);
        label = (TextView) findViewById(R.id.label);
        Typeface fontReg = Typeface.createFromAsset(getAssets(),
                "fonts/Bebas_Regular.ttf");

        // Spanish swaps the header font; every other language keeps the regular face created just
        // above.
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            fontReg = Typeface.createFromAsset(getAssets(),
                    "fonts/Montserrat_Regular.otf");
        }
        label.setTypeface(fontReg);
        label.setTextSize(18);
        nxt = (ImageButton) findViewById(R.id.nxt);
        nxt.setVisibility(View.GONE);
        pre = (ImageButton) findViewById(R.id.pre);
        pre.setVisibility(View.GONE);
        desc = (TextView) findViewById(R.id.desc);
        photo_no = (TextView) findViewById(R.id.photo_no);
        pro_name = (TextView) findViewById(R.id.pro_name);
        viewPager = (ViewPager) findViewById(R.id.frame_container);
        photoContainer = (RelativeLayout) findViewById(R.id.containerphoto);
        nextpre = (RelativeLayout) findViewById(R.id.nextpre);
        img_back_button = (ImageView) findViewById(R.id.img_back_button);
        tvBack = (TextView) findViewById(R.id.tvBack);
        right_btn = (Button) findViewById(R.id.right_btn);
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setBackgroundResource(R.drawable.sharess);
        right_btn.setOnClickListener(this);
        img_back_button.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subheader = (RelativeLayout) findViewById(R.id.subheader);
        // Colour row 0 supplies the gradient stops (columns 0 and 1, the second passed twice),
        // while column 2 is the label and back-text colour.
        int colors[] = new int[]{Color.parseColor(templateData.get(0).get(0)),
                Color.parseColor(templateData.get(0).get(1)),
                Color.parseColor(templateData.get(0).get(1))};
        GridentHeaderBg Agrad = new GridentHeaderBg(colors, 0x00000000);
        subheader.setBackgroundDrawable(Agrad.SetTransparency(10));
        label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));

        dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
        // A non-empty column 9 means a configured background. Templates 5 and 6 use the solid
        // colour in column 3, the rest tile the image. With no column 9, only ids 1 to 4 get a
        // built-in drawable; other ids keep the layout's own background.
        if (templateData.get(0).get(9) != null
                && !templateData.get(0).get(9).equals("")) {
            if (tempId.equals("5") || tempId.equals("6")) {
                dashboard_top_container.setBackgroundColor(Color
                        .parseColor(templateData.get(0).get(3)));
            } else {
                // For templates other than 5 and 6 the image is tiled across the container.
                String bgImagePath = CommonUtilities.getImagePath(templateData
                        .get(0).get(9));
                Bitmap fitToSizeBg = BitmapFactory.decodeFile(bgImagePath);
                BitmapDrawable drawBg = new BitmapDrawable(fitToSizeBg);
                drawBg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                dashboard_top_container.setBackgroundDrawable(drawBg);
            }
        } else {
            if (tempId.equals("1")) {
                dashboard_top_container
                        .setBackgroundResource(R.drawable.bgtempone);
            } else if (tempId.equals("2")) {
                dashboard_top_container
                        .setBackgroundResource(R.drawable.bg);
            } else if (tempId.equals("3")) {
                dashboard_top_container
                        .setBackgroundResource(R.drawable.bgtempfive);
            } else if (tempId.equals("4")) {
                dashboard_top_container
                        .setBackgroundResource(R.drawable.bgtempfour);
            }
        }

        try {
            // Creation must precede opening. Any failure is only printed, and the code still goes
            // on to query.
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xtra = getIntent().getStringExtra("xtra");
        // Default query returns every gallery row; imageOrder DESC fixes the page order that
        // position, the counter and the adapter all rely on.
        String selectArgs = "select imageId,name,description,title,imageURL from gallery ORDER BY imageOrder DESC";
        String galTabItem = getIntent().getStringExtra("galTabItem");

        // the "galTabItem" id list takes precedence over "xtra"
        if (galTabItem!=null&&!galTabItem.isEmpty()) {
            // The id list is comma separated and each id becomes a quoted SQL literal through
            // toInList, e.g. "3, '7'" gives IN ('3','7').
            selectArgs = "select imageId,name,description,title,imageURL from gallery where imageId IN ("
                    + toInList(galTabItem) + ") ORDER BY imageOrder DESC";
        }
        else if (!TextUtils.isEmpty(xtra)) {
            selectArgs = "select imageId,name,description,title,imageURL from gallery where imageId IN ("
                    + toInList(xtra) + ") ORDER BY imageOrder DESC";
        }

        gal_img = dbAdapter.selectRecordsFromDBList(selectArgs, null);
        // The database is closed right after reading because every later step works from the
        // in-memory gal_img.
        dbAdapter.close();

        System.out.println("gallery images" + gal_img);
        pro_name.setTextColor(Color.parseColor(templateData.get(0).get(10)));
        // position is zero-based and the counter is one-based, so position 0 of 12 rows shows "1
        // of 12". onPageSelected updates the counter on paging.
        pindex = position + 1;
        photo_no.setTextColor(Color.parseColor(templateData.get(0).get(10)));
        photo_no.setText(pindex + " of " + gal_img.size());

        // The share fields are taken here for the starting page, and onPageSelected refreshes
        // them after a swipe.
        shareimgName = gal_img.get(position).get(1);
        shareImgUrl = gal_img.get(position).get(4);

        caption = gal_img.get(position).get(3);
        // Templates 5 and 6 put the title in the header label and the description in pro_name, and
        // hide the description panel and the nav strip. Other templates show the title in
        // pro_name.
        if (tempId.equalsIgnoreCase("5") || tempId.equalsIgnoreCase("6")) {
            label.setText(gal_img.get(position).get(3));
            pro_name.setText(gal_img.get(position).get(2));
            photoContainer.setBackgroundDrawable(null);
            desc.setVisibility(View.GONE);
            nextpre.setVisibility(View.GONE);
            display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
        } else {
            pro_name.setText(gal_img.get(position).get(3));
        }

        label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        // The adapter gets the same list reference, so its page count always equals the counter's
        // total.
        ViewAdapter adapter = new ViewAdapter(this, gal_img, this.position);
        viewPager.setAdapter(adapter);
        // The starting page is selected before the listener is added, which is why the counter,
        // texts and share fields for it are set by hand above.
        viewPager.setCurrentItem(position);
        viewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {

                        // The size checks guard against a row with fewer columns. Share fields
                        // change only when a row has all five, otherwise the previous page's
                        // values stay.
                        if (gal_img != null && gal_img.size() > position) {
                            List<String> item = gal_img.get(position);
                            // The parameter shadows the field, so the outer instance is named
                            // explicitly; postShare later reads this field.
                            PhotoGalleryDetail.this.position = position;
                            pindex = position + 1;
                            photo_no.setText(pindex + " of " + gal_img.size());
                            boolean fullHeader = tempId.equalsIgnoreCase("5") || tempId.equalsIgnoreCase("6");
                            if (item != null && item.size() > 2) {
                                desc.setText(item.get(2));
                                if (fullHeader) {
                                    pro_name.setText(item.get(2));
                                }
                            }
                            if (item != null && item.size() > 3) {
                                if (fullHeader) {
                                    label.setText(item.get(3));
                                } else {
                                    pro_name.setText(item.get(3));
                                }
                            }
                            if (item != null && item.size() > 4) {
                                shareimgName = item.get(1);
                                shareImgUrl = item.get(4);
                                caption = item.get(3);
                            }

                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });

        desc.setTextColor(Color.parseColor(templateData.get(0).get(10)));
        // The description panel for the starting page; later pages are filled by onPageSelected.
        desc.setText(gal_img.get(position).get(2));

        // A short analytics session logs one "Gallery" event carrying the starting page's title
        // only. Any exception is printed and the screen still opens.
        try {
            FlurryAgent.setReportLocation(false);
            FlurryAgent.setCaptureUncaughtExceptions(false);
            FlurryAgent.onStartSession(getApplicationContext(),Constants.flurryKey);
            Map<String, String> flurryParam = new HashMap<String, String>();
            flurryParam.put("title", gal_img.get(position).get(3));
            FlurryAgent.logEvent("Gallery", flurryParam);
            FlurryAgent.onEndSession(getApplicationContext());
        } catch (Exception e) {
            System.out.println("Exception In Social Flurry()-" + e.getMessage());
        }

    }

    /**
     * Splits on commas, trims each id and strips one matching pair of outer single or double
     * quotes. It then lets sqlEscapeString wrap the value in single quotes, doubling any inner
     * quote. Example: ' 4 ,"9",o'k' gives '4','9','o''k'. An empty input yields a single '' entry.
     */
    private static String toInList(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            String v = id.trim();
            if (v.length() >= 2 && ((v.startsWith("'") && v.endsWith("'"))
                    || (v.startsWith("\"") && v.endsWith("\"")))) {
                v = v.substring(1, v.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(DatabaseUtils.sqlEscapeString(v));
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        showActionSheet();
    }

    /**
     * Each handler dismisses the sheet first, then acts on the share fields as they stand for the
     * current page.
     */
    public void showActionSheet() {
        final Dialog myDialog = new Dialog(PhotoGalleryDetail.this,
                R.style.CustomTheme);
        myDialog.setContentView(R.layout.actionsheet);
        ImageView shareByEmail = (ImageView) myDialog
                .findViewById(R.id.sharebyemail);
        ImageView shareByFb = (ImageView) myDialog.findViewById(R.id.sharebyfb);
        ImageView shareByTw = (ImageView) myDialog
                .findViewById(R.id.sharebytw);
        TextView cancle = (TextView) myDialog.findViewById(R.id.action_cancle);
        cancle.setText("Cancel");
        shareByEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                myDialog.dismiss();
                // The share record is posted in the background while the chooser opens; the
                // chooser does not wait for the post.
                AsyncPostShare task = new AsyncPostShare(PhotoGalleryDetail.this);
                task.execute("EMAIL");
                Uri uri;
                CommonUtilities.getImagePath("");

                final Intent emailIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/html");
                // Index 3 of the template info row is used as the mail subject.
                String subject = templateInfo.get(3);
                emailIntent
                        .putExtra(Intent.EXTRA_SUBJECT,
                                subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, caption + shareImgUrl);
                uri = Uri.parse(shareImgUrl);
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(emailIntent,
                        "Send mail..."));
            }
        });
        shareByFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myDialog.dismiss();
                shareFacebook(PhotoGalleryDetail.this, caption, shareImgUrl);
            }
        });

        shareByTw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myDialog.dismiss();
                // Both arguments are the image URL, so the tweet text and the stream are the same
                // link.
                shareTwitter(shareImgUrl, shareImgUrl);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // The width is set before show() so the sheet spans the screen; gravity is applied after
        // show to pin it to the bottom.
        myDialog.getWindow().getAttributes().width = width;
        myDialog.show();

        myDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Wraps postShare in a background thread behind a spinner. The dialog is created when the task
     * is constructed on the UI thread, shown in onPreExecute and closed in onPostExecute.
     */
    class AsyncPostShare extends AsyncTask<String, String, String> {
        private final Activity context;
        ProgressDialog mProgressDialog = new ProgressDialog(
                PhotoGalleryDetail.this);

        public AsyncPostShare(Activity context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            String Wait = context.getResources().getString(R.string.wait);
            mProgressDialog.setMessage(Wait);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            System.out.println("Inside Do Background");
            // The first execute argument is the share medium, e.g. "EMAIL"; the server result
            // lands in the response field, not in the return value.
            postShare(parsingArray, arg0[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is dismissed only if it is still showing, so a dialog already closed is
            // left alone.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();

                if ("1".equalsIgnoreCase(response)) {

                }


            }
        }
    }

    /**
     * Builds a form-encoded share request and runs a blocking HTTP POST, so it must run off the
     * main thread. Without a Facebook id ("0") the request carries the stored email and password.
     * The id is the imageId of whichever page is current when this runs. On any failure the error
     * is printed and response keeps its previous value.
     */
    protected void postShare(ArrayList<String> parsingArray, String medium) {
        System.out.println("Inside Redeem Post");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost("https://appserver.example/xml.php?");

            // The 2 is only an initial capacity; the list grows to six or seven pairs.
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            if (!fbUSERID.equals("0")) {
                pairs.add(new BasicNameValuePair("action", "share"));

                pairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                pairs.add(new BasicNameValuePair("fbid", fbUSERID));
                pairs.add(new BasicNameValuePair("medium", medium));
                pairs.add(new BasicNameValuePair("section", "GALLERY"));
                pairs.add(new BasicNameValuePair("id", gal_img.get(position)
                        .get(0)));
            } else {

                pairs.add(new BasicNameValuePair("action", "share"));

                pairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                pairs.add(new BasicNameValuePair("emailAddress", parsingArray
                        .get(1)));
                pairs.add(new BasicNameValuePair("password", parsingArray
                        .get(2)));
                pairs.add(new BasicNameValuePair("medium", medium));
                pairs.add(new BasicNameValuePair("section", "GALLERY"));
                pairs.add(new BasicNameValuePair("id", gal_img.get(position)
                        .get(0)));
            }

            try {
                // If encoding fails, the request is still sent, just without a body.
                post.setEntity(new UrlEncodedFormEntity(pairs));
            } catch (UnsupportedEncodingException e) {
                System.out.println("Unsupporyed Exception" + e);
                e.printStackTrace();
            }

            try {
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body only for 2xx replies and throws an
                // IOException subclass otherwise, which the catch below prints.
                response = client.execute(post, responseHandler);

                System.out.println("Post Trans Doller Response----" + response);
            } catch (ClientProtocolException e) {
                System.out.println("ClientProtocolException" + e);
                e.printStackTrace();
            } catch (IOException e) {
                System.out.println("IOException" + e);
                e.printStackTrace();
            }

        } catch (Exception e) {
            System.out.println("Exception in Posting Login data" + e);
        }
    }

    /**
     * Truncates the text to its first 110 characters, so a 150-character URL keeps 110. It then
     * looks among ACTION_SEND handlers for a package starting with com.twitter.android and pins
     * the first match. With no match it opens the web tweet page with URL-encoded text and shows a
     * toast.
     */
    private void shareTwitter(String shareImg, String url) {
        if (shareImg.length() > 110)
            shareImg = shareImg.substring(0, 110);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareImg);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        intent.setType("*/*");
        boolean twitterAppFound = false;
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                intent.setClassName(info.activityInfo.packageName,
                        info.activityInfo.name);
                twitterAppFound = true;
                break;
            }
        }
        if (twitterAppFound) {
            this.startActivity(intent);
        } else {
            Intent i = new Intent();
            i.putExtra(Intent.EXTRA_TEXT, shareImg);
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://twitter.com/intent/tweet?text="
                    + urlEncode(shareImg)));
            this.startActivity(i);
            Toast.makeText(this, "Twitter app isn't found", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Form encoding, so spaces become "+"; because UTF-8 is always available on Java, the catch
     * branch and its empty result are only reached in theory.
     */
    private String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("TAG", "UTF-8 should always be supported", e);
            return "";
        }
    }

    /**
     * Sends the text and the image URI straight to the first handler whose package contains
     * com.facebook.katana. With no such handler it opens the web sharer with imagePath appended as
     * given. It is static, so callers must pass an activity to start from.
     */
    public static void shareFacebook(Activity context, String text,
                                     String imagePath) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        Uri uri;
        uri = Uri.parse(imagePath);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        boolean facebookAppFound = false;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent,
                0);
        for (final ResolveInfo app : activityList) {
            if ((app.activityInfo.packageName)
                    .contains("com.facebook.katana")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setComponent(name);
                facebookAppFound = true;
                break;
            }
        }
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
                    + imagePath;
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));

        }
        context.startActivity(shareIntent);
    }

    /**
     * Supplies one page per gallery row, inflating each page on demand and removing it when the
     * pager drops it. instantiateItem returns the page view itself, so isViewFromObject is a plain
     * identity test.
     */
    public class ViewAdapter extends PagerAdapter {
        Context context;
        ArrayList<ArrayList<String>> galImage;
        LayoutInflater inflater;

        public ViewAdapter(Context context,
                           ArrayList<ArrayList<String>> galImage, int Position) {
            this.galImage = galImage;
            this.context = context;
        }

        @Override
        public int getCount() {
            return galImage.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated without attaching and added to the container by hand below, as
            // the pager adapter contract expects from instantiateItem.
            View viewLayout = inflater.inflate(R.layout.viewpager, container,
                    false);
            TextView txt = (TextView) viewLayout.findViewById(R.id.txt);
            System.out
                    .println("test robin galImage.get(position).get(2)  " + galImage.get(position).get(2));
            txt.setText(galImage.get(position).get(2));

            TouchImageView imageView = (TouchImageView) viewLayout
                    .findViewById(R.id.img);
            // Pinch zoom on each page is capped at twice the fitted size.
            imageView.setMaxZoom(2f);
            String myImaeg = galImage.get(position).get(4);
            System.out.println("Myimagename  " + myImaeg);
            // Image loading is handed to Constants.setImage only when the row has a URL; otherwise
            // the page shows just its text.
            if (myImaeg != null) {
                Constants.setImage(context, myImaeg, imageView);
            }
            ((ViewGroup) container).addView(viewLayout);
            return viewLayout;
        }

        /**
         * The cast requires the root of R.layout.viewpager to be a RelativeLayout, or removing the
         * page throws ClassCastException.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            ((ViewGroup) container).removeView((RelativeLayout) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
