/*
 * Shows a loyalty punch card as a grid of stamps and records punches and card redemptions by
 * scanning a code that the server checks. onCreateView reads the programme id and the local punch
 * and redeem counts, then asks the server for the card details; the Retrofit callback stores the
 * result, styles the page once through init, and draws the grid through loadGrid. Tapping an empty
 * stamp opens a dialog for the number of punches, then the scanner; the Redeem button scans
 * straight away once every slot is filled. The scanned text goes through AsyncStampData to
 * postStamp, and a reply of "1" updates rCount and count before the grid is redrawn. Fields such
 * as status, number, password, rCount and activeNew are shared across these steps, so each step
 * depends on what the earlier ones left in them.
 */
package com.dordavex.johnschneider.new_punch;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dravitec.supplyapply.stuff.RootUtil;
import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.DBAdapter;
import com.dordavex.johnschneider.LoyaltyDescription;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.TemplateHandler;
import com.dordavex.johnschneider.helper.LoyaltyGridAdapter;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.PunchDetailModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for one punch-card programme; the programme id comes from the hosting activity's intent
 * extra "Id".
 */
public class Promotion extends Fragment implements View.OnClickListener {
    View rootView;
    View mCustomView;
    private DBAdapter dbAdapter;
    private String tempId;
    private final CommonUtilities commonObj = new CommonUtilities();
    /**
     * Template colour rows; row 0 holds colours by index, with index 4 used as the accent colour
     * and index 9 deciding between a drawable and a plain colour background.
     */
    private ArrayList<ArrayList<String>> templateData;
    /**
     * Index 0 is sent as oId, and indexes 1 and 2 are sent as the email address and password in
     * postStamp and the punch-detail request.
     */
    private ArrayList<String> parsingArray = new ArrayList<String>();
    private ProgressDialog mProgressDialog;
    private GridView gridView;
    private ImageView upper_box, profile_icon;
    private String[] imgArray;
    private Button right_btn;
    private ScrollView scr_loyalty;
    /**
     * rCount is the number of slots already punched on the current card; activeNew is the total
     * number of slots, taken from the server's validno.
     */
    private int rCount, activeNew;
    private TextView label;

    /**
     * status is "redeem" after tapping an empty stamp and "punch" after the Redeem button, and it
     * picks the branch in onPostExecute; number is the punch count typed in the dialog; password
     * holds the scanned or typed code sent as cpassword; count is the redeemed-card total as a
     * string.
     */
    private String fbUSERID, id, status, count, number, password;
    private PunchDetailModel punchDetailModel;

    private IntentIntegrator qrScan;

    private static final int QR_SCAN_REQUEST = 1002;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 3;

    /**
     * Guards the one-time styling in the punch-detail callback.
     */
    private boolean isPageFirstLoad = true;

    public Promotion() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs inside one try, so any failure (missing template data, no action bar) is
        // printed and leaves the rest of the page unset.
        rootView = inflater.inflate(R.layout.promotion_tap, container, false);
        try {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                id = extras.getString("Id");
            }

            // The scanner is built on the hosting activity, accepts every barcode format and uses
            // camera id 0; the prompt text is shown on the scan screen.
            qrScan = new IntentIntegrator(getActivity());
            qrScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            qrScan.setPrompt("Place camera in front of barcode | QR Code to Scan");
            qrScan.setCameraId(0); // Use a specific camera of the device
            qrScan.setBeepEnabled(true);
            qrScan.setBarcodeImageEnabled(true);
            qrScan.addExtra("QR_CODE_MODE", true);
            qrScan.setOrientationLocked(false);

            scr_loyalty = (ScrollView) rootView.findViewById(R.id.scr_loyalty);
            profile_icon = (ImageView) rootView.findViewById(R.id.profile_icon);
            dbAdapter = DBAdapter.getDBAdapterInstance(getContext());
            upper_box = (ImageView) rootView.findViewById(R.id.upper_box);
            templateData = commonObj.getTemplateColorArray(getContext());
            parsingArray = commonObj.getParsingArray(getContext());
            ArrayList<String> templeteInfo = commonObj.getTemplateInfo(getContext());
            // tempId, the second template entry, later picks one of four background drawables in
            // init.
            tempId = templeteInfo.get(1);
            fbUSERID = commonObj.getFBUserId(getContext());
            ConnectionDetector cd = new ConnectionDetector(getContext());
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
            label = (TextView) rootView.findViewById(R.id.label);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bebas_Regular.ttf");
            // The Spanish language setting swaps in a different font for the label.
            if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
                font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat_Regular.otf");
            }
            label.setTextSize(18);
            label.setTypeface(font);

            // Action bar gradient uses template colour 0 followed by colour 1 twice.
            getActivity().getActionBar().setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
            getActivity().getActionBar().setIcon(getResources().getDrawable(R.drawable.back_button_svg));

            // The two-argument Html.fromHtml exists only from API 24; older devices use the
            // single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                getActivity().getActionBar().setTitle(Html.fromHtml("<p style=\"color: black; text-align:center;\">Punch Card</p>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                getActivity().getActionBar().setTitle(Html.fromHtml("<p style=\"color: black; text-align:center;\">Punch Card</p>"));
            }

            rootView.findViewById(R.id.subheader).setVisibility(View.GONE);
            ArrayList<ArrayList<String>> arrayList;
            String sql;
            rCount = 0;

            // Counts the unused coupons stored locally for this programme, giving a starting
            // rCount; with no id the count stays 0.
            if (id != null) {
                sql = "SELECT count(*) FROM reedemCoupon WHERE cpId = ? and useStatus=0";
                arrayList = dbAdapter.selectRecordsFromDBList(sql, new String[]{id});
                if (arrayList.size() > 0) {
                    ArrayList<String> al = arrayList.get(0);
                    if (al != null && al.size() > 0) {
                        rCount = getInt(al.get(0));
                    }
                }
            }

            try {
                // Only the first row is read, and its third column (redeemNumber) becomes count;
                // because of the LEFT JOIN, a programme with no redeemcount row has no value
                // there.
                sql = "select couponProgramme.cpId , couponProgramme.name , redeemcount.redeemNumber from couponProgramme LEFT JOIN redeemcount ON couponProgramme.cpId = redeemcount.cpId";
                arrayList = dbAdapter.selectRecordsFromDBList(sql, null);
                if (arrayList != null && !arrayList.isEmpty()) {
                    ArrayList<String> al = arrayList.get(0);
                    count = al.get(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Offline, no request is made, so init and loadGrid never run and the grid stays
            // empty.
            if (cd.isConnectingToInternet()) {
                mProgressDialog = new ProgressDialog(getContext());
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
                System.out.println("test dev s1 call puchDetailAPI");
                // Sends the local counts (rCount as text) with the outlet and user credentials;
                // the answer arrives in getPunchCardResultCallback.
                RetrofitHelper.getInstance().getPunchDetail(getPunchCardResultCallback, CommonUtilities.outletId, parsingArray.get(1), parsingArray.get(2), id, count, (rCount + ""), "punchdetail");
            } else {
                AlertDialogManager.showAlertDialogForPunchCard(getContext(), "Internet Connection Error", "Please connect to working Internet connection");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Lenient parse used for every server and user number: null, blank or unparsable text gives 0,
     * and whitespace is trimmed first. Example: " 12 " gives 12, while "1.5" or "abc" gives 0.
     */
    private int getInt(String sValue) {
        if (sValue == null) {
            return 0;
        }

        sValue = sValue.trim();
        if (sValue.isEmpty()) {
            return 0;
        }

        int iValue;
        try {
            iValue = Integer.parseInt(sValue);
        } catch (NumberFormatException e) {
            iValue = 0;
        }
        return iValue;
    }

    /**
     * Handles the punch-detail reply. It is shared through the static
     * NewPunchActivity.punchDetailModel, then drives init and loadGrid only when the reply code is
     * 1.
     */
    Callback<PunchDetailModel> getPunchCardResultCallback = new Callback<PunchDetailModel>() {
        @Override
        public void onResponse(Call<PunchDetailModel> call, Response<PunchDetailModel> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // An empty body also clears the static copy, since it is assigned before the null
            // check.
            punchDetailModel = response.body();
            NewPunchActivity.punchDetailModel = punchDetailModel;
            System.out.println("test dev s2 punchDetailModel " + punchDetailModel);
            if (punchDetailModel == null) {
                return;
            }

            System.out.println("test dev s2 punchDetailModelcode " + punchDetailModel.getCode());
            if (punchDetailModel.getCode() == 1) {

                if (isPageFirstLoad) {
                    // The stamp image URLs are published to LoyaltyDescription statics before the
                    // page is built.
                    LoyaltyDescription.deSelectUrl = punchDetailModel.getImages().getStampDeImageUrl();
                    LoyaltyDescription.selectUrl = punchDetailModel.getImages().getStampImageUrl();
                    init();
                    isPageFirstLoad = true;
                }
                try {
                    // The server's punched and redeemed values replace the counts read from the
                    // local database in onCreateView.
                    rCount = getInt(punchDetailModel.getPunched());
                    System.out.println("test dev s4 rCount " + rCount);
                    count = punchDetailModel.getRedeemed();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                loadGrid();
            }
        }

        @Override
        public void onFailure(Call<PunchDetailModel> call, Throwable t) {
            mProgressDialog.dismiss();
        }
    };

    /**
     * Wires the Redeem button and applies colours, texts, header images and the slot count from
     * punchDetailModel; it must run before loadGrid, because loadGrid reads gridView, right_btn
     * and activeNew set here.
     */
    private void init() {
        try {
            RelativeLayout bottom_layout;
            TextView l_desc;

            bottom_layout = (RelativeLayout) rootView.findViewById(R.id.bottom_layout);
            l_desc = (TextView) rootView.findViewById(R.id.l_desc);
            gridView = (GridView) rootView.findViewById(R.id.gridView);

            LinearLayout dashboard_top_container = (LinearLayout) rootView.findViewById(R.id.dashboard_top_container);

            right_btn = (Button) rootView.findViewById(R.id.right_btn1);
            right_btn.setText("Redeem");
            right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    status = "punch";
                    // The button scans only when the card is full, and unlike stamp taps it skips
                    // the punch-count dialog and the camera permission check.
                    if (rCount >= activeNew) {
                        qrScan.initiateScan();
                    }
                }
            });

            // With no template rows, the method returns before activeNew is set, so it stays 0 and
            // loadGrid builds an empty grid.
            if (templateData.size() == 0) {
                return;
            }
            ArrayList<String> template = templateData.get(0);
            int l_text = Color.parseColor(template.get(4));
            // The server's background colour is used for the page background and for the button
            // text.
            int white = Color.parseColor(punchDetailModel.getBackgroundcolor());

            // An empty template entry 9 selects a drawable by tempId ("1" to "4"); any other
            // tempId leaves the background unchanged.
            if (template.get(9) == null || template.get(9).isEmpty()) {
                if (tempId.equals("1")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
                    scr_loyalty.setBackgroundResource(R.drawable.bgtempone);
                } else if (tempId.equals("2")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bg);
                    scr_loyalty.setBackgroundResource(R.drawable.bg);

                } else if (tempId.equals("3")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
                    scr_loyalty.setBackgroundResource(R.drawable.bgtempfive);
                } else if (tempId.equals("4")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
                    scr_loyalty.setBackgroundResource(R.drawable.bgtempfour);
                }
            } else {
                dashboard_top_container.setBackgroundColor(white);
                scr_loyalty.setBackgroundColor(white);

            }

            // loadGrid closes the adapter each time it runs, so it is reopened here.
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();

            right_btn.setBackgroundDrawable(new GridentHeaderBg(new int[]{l_text, l_text, l_text}, 10).SetTransparency(0));
            right_btn.setTextColor(white);

            label.setText("Punch Card");
            l_desc.setText(punchDetailModel.getDescription());
            // A missing or non-numeric validno gives 0 slots.
            activeNew = getInt(punchDetailModel.getValidno());
            System.out.println("test dev s3 activeNew " + activeNew);
            l_desc.setTextColor(l_text);

            Glide.with(getActivity()).load(punchDetailModel.getImages().getHeaderimg_url()).placeholder(R.drawable.com_facebook_button_blue).into(upper_box);
            Glide.with(getActivity()).load(punchDetailModel.getImages().getHeaderimgsm_url()).placeholder(R.drawable.com_facebook_profile_default_icon).into(profile_icon);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    private void startQRScanner() {

        // A timebetween of 0 means no waiting period; otherwise punching is allowed only while
        // punchingstatus is 1, which onPostExecute clears after a successful punch.
        if (punchDetailModel.getTimebetween() == 0 || punchDetailModel.getPunchingstatus() == 1) {
            showStampDialog("");
        } else {
            AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", "Punch time limit reached !");
        }
    }

    //To load image on the loyalty page.
    public void loadGrid() {
        try {

            // The database is closed here and reopened in init.
            dbAdapter.close();

            imgArray = new String[activeNew];

            System.out.println("test dev activeNew " + activeNew);
            for (int j = 0; j < activeNew; j++) {

                if (j < rCount) {
                    imgArray[j] = "selected";
                } else {
                    imgArray[j] = "unselected";
                }
                System.out.println("test dev imgArray[i] " + imgArray[j]);
            }

            gridView.setAdapter(new LoyaltyGridAdapter(getContext(), imgArray));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Tapping an unselected stamp starts the punch flow.

                @Override
                public void onItemClick(final AdapterView<?> gdView, final View view, final int pos,
                                        long id1) {

                    // Filled stamps ignore taps; any empty one starts the same punch flow,
                    // whatever its position.
                    if (imgArray[pos].equalsIgnoreCase("unselected")) {
                        status = "redeem";
                        startQRScanner();
                    }
                }
            });


            // An exact match is required, so an rCount above activeNew also hides the button.
            if (rCount == activeNew) {
                right_btn.setVisibility(View.VISIBLE);
            } else {
                right_btn.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            System.out.println("test dev loadgrid emessage " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds a GradientDrawable with a 2-pixel outline in startColor; the endColor argument is
     * used as the corner radius.
     */
    public Drawable setGridentBGWithRoundRect(int startColor, int endColor) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[]{android.R.color.transparent, android.R.color.transparent});
        gradient.setStroke(2, startColor);
        gradient.setCornerRadius(endColor);
        return gradient;
    }

    /**
     * Sends the scanned code to the server as a blocking form POST with action "validate", so it
     * must run off the main thread, as AsyncStampData does.
     */
    protected String postStamp(ArrayList<String> parsingArray, String cpId, String cpassword) {
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost("https://punchcard-api.example/xml.php?");
            List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>(2);

            // A Facebook id other than "0" identifies the user by fbid; otherwise the email and
            // password from parsingArray are sent instead. Both forms carry cpId, status,
            // cpassword, number and datatype.
            if (!fbUSERID.equals("0")) {
                parameters.add(new BasicNameValuePair("action", "validate"));
                parameters.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                parameters.add(new BasicNameValuePair("fbid", fbUSERID));
                parameters.add(new BasicNameValuePair("cpId", cpId));
                parameters.add(new BasicNameValuePair("status", status));
                parameters.add(new BasicNameValuePair("cpassword", cpassword));
                // number keeps whatever the last punch dialog stored, so a Redeem-button scan
                // sends that earlier value.
                parameters.add(new BasicNameValuePair("number", number));
                parameters.add(new BasicNameValuePair("datatype", "nonnative"));

            } else {

                parameters.add(new BasicNameValuePair("action", "validate"));
                parameters.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                parameters.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
                parameters.add(new BasicNameValuePair("password", parsingArray.get(2)));
                parameters.add(new BasicNameValuePair("cpId", cpId));
                parameters.add(new BasicNameValuePair("status", status));
                parameters.add(new BasicNameValuePair("cpassword", cpassword));
                parameters.add(new BasicNameValuePair("number", number));
                parameters.add(new BasicNameValuePair("datatype", "nonnative"));
            }

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters);
            System.out.println("test dev entity params " + parameters.size());
            post.setEntity(entity);

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body text for 2xx replies and throws for status 300
            // and above, which falls into the catch below.
            String response = client.execute(post, responseHandler);
            return response;
        } catch (Exception e) {
            System.out.println("Exception in Posting Login data" + e.getMessage());
        }
        // null signals any failure; onPostExecute treats it the same as a rejected code.
        return null;
    }

    /**
     * An empty condition shows the punch-count form that leads to the scanner; any other value
     * shows a password form that posts the typed password directly.
     */
    void showStampDialog(final String condition) {
        System.out.println("test dev s6 condition  " + condition);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = getLayoutInflater().inflate(R.layout.no_of_punch_dialog, null);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        TextView textTitle = (TextView) dialogView.findViewById(R.id.textTitle);
        final EditText input = (EditText) dialogView.findViewById(R.id.input);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button scan = (Button) dialogView.findViewById(R.id.scan);

        // The count form starts at 1 and allows digits only.
        if (condition.length() == 0) {
            input.setText("1");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            textTitle.setText(getResources().getString(R.string.numberofpunch));
            scan.setText(getResources().getString(R.string.scan));
            scan.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    alertDialog.cancel();
                    // number is stored before validation, so even a rejected entry replaces the
                    // previous value.
                    number = input.getText().toString();

                    int punch = getInt(number);
                    // Valid counts run from 1 to the free slots. For example, with activeNew 10
                    // and rCount 7: "5" shows "You have only 3 Free Cards Left", "0" shows "You
                    // cannot punch 0 !", "abc" or "000" give "Please Try later", and a value too
                    // large for int parses to 0 but matches the digit pattern, so it also gets the
                    // free-cards message.
                    if (punch > (activeNew - rCount) || punch == 0) {
                        if (input.getText().toString().equals("")) {
                            AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", "Please enter valid number of punches !");
                        } else if (((activeNew - rCount) < punch) || (punch == 0 && input.getText().toString().matches("\\d*[1-9]\\d*"))) {
                            AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", "You have only " + (activeNew - rCount) + " Free Cards Left");
                        } else if (input.getText().toString().equals("0") || input.getText().toString().equals("00")) {
                            AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", "You cannot punch 0 !");
                        } else {
                            AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", "Please Try later..!!");
                        }
                    } else {
                        // Without camera permission, the scan starts later from
                        // onRequestPermissionsResult.
                        if (!checkPermissionForCamera()) {
                            requestPermissionForCamera();
                        } else {
                            qrScan.initiateScan();
                        }
                    }
                }
            });
        } else {
            // Password mode masks the input; an empty entry after trimming is rejected without
            // contacting the server.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            input.setHint(getResources().getString(R.string.pleaseenterpwd));
            textTitle.setText(getResources().getString(R.string.pleaseenterpwd));
            scan.setText(getResources().getString(R.string.submit));

            scan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.cancel();
                    password = input.getText().toString().trim();

                    if (!password.isEmpty()) {
                        new AsyncStampData(getContext()).execute(condition);
                    } else {
                        AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", getResources().getString(R.string.invalidpwd));
                    }
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs postStamp in the background, then applies a successful result to the counters and
     * redraws the grid.
     */
    class AsyncStampData extends AsyncTask<String, String, String> {
        AsyncStampData(Context context) {
            // The constructor replaces the shared mProgressDialog, so this task's dialog becomes
            // the one later dismissed by the Retrofit callback.
            mProgressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            String response = "";
            // Uses the fragment's id and password fields as they are when the task runs, not when
            // it was created.
            response = postStamp(parsingArray, id, password);
            return response;
        }

        @Override
        protected void onPostExecute(String unused) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            System.out.println("test dev s6.1 response " + unused);
            // Only the exact reply "1" counts as success.
            if (unused != null && unused.equals("1")) {
                if (status.equals("redeem")) {

                    System.out.println("test dev s7 redeem " + status);
                    System.out.println("test dev s8 number " + number);

                    if (number != null) {

                        // A punch adds the requested count. For example, rCount 7 and number "2"
                        // give 9 filled slots.
                        rCount += getInt(number);
                    }
                } else {

                    System.out.println("test dev not redeem " + status);
                    // A redemption empties the card and raises the redeemed total. For example,
                    // count "3" becomes "4" and rCount becomes 0.
                    rCount = 0;
                    int iCount = getInt(count);
                    iCount++;
                    count = String.valueOf(iCount);
                }

                // Uses up the single allowed punch for this waiting period, so the next stamp tap
                // shows the time-limit alert.
                if (punchDetailModel != null && punchDetailModel.getTimebetween() > 0 && punchDetailModel.getPunchingstatus() == 1) {
                    punchDetailModel.setPunchingstatus(0);
                }
                loadGrid();
            } else {
                AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", "Scanned wrong QR code.!");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.e("Fragment", "caling...");

        // parseActivityResult returns null for request codes other than the scanner's, so other
        // results pass through untouched.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                RootUtil.getInstance().ABHIToast("Scan Cancelled!");
            } else {
                try {
                    RootUtil.getInstance().ABHIToast(result.getContents());
                    // The scanned text itself is the code sent to the server as cpassword.
                    password = result.getContents();
                    if (password != null && !password.isEmpty()) {
                        new AsyncStampData(getContext()).execute("Redeem");
                    } else {
                        AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", getResources().getString(R.string.invalidpwd));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    password = result.getContents();
                    if (password != null && !password.isEmpty()) {
                        new AsyncStampData(getContext()).execute("Redeem");
                    } else {
                        AlertDialogManager.showAlertDialogForPunchCard(getContext(), "", getResources().getString(R.string.invalidpwd));
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Only a granted result starts the scan; a denial does nothing here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!checkPermissionForCamera()) {
                    requestPermissionForCamera();
                } else {
                    qrScan.initiateScan();
                }
            }
        }
    }

    /**
     * Reports only whether CAMERA is currently granted, without prompting.
     */
    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When Android says a rationale should be shown (the user denied before), the app opens its
     * system settings page and closes the current activity; otherwise it shows the normal
     * permission prompt with request code 3.
     */
    public void requestPermissionForCamera() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            // You can display a message here, but do NOT call requestPermissions(...) again.
            Toast.makeText(getContext(), "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces all earlier flags, so only FLAG_ACTIVITY_CLEAR_TOP remains on the
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing the activity means the user returns through settings rather than to this
            // screen.
            getActivity().finish();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }
}
