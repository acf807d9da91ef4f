/*
 * Shows one punch card: at start it reads local counts from a database and asks a remote service
 * for the card's details, then draws the card text and a grid of punched and empty cells. A punch
 * goes through a QR scan or a number-then-password dialog. Either way an AsyncStampData task posts
 * a form; a "1" reply adds punches to rCount or clears the card and bumps count, then the grid is
 * redrawn. The fields status, number, password, rCount and activeNew are shared across these steps
 * and must be set before the task runs. init must run before loadGrid, because loadGrid uses the
 * views that init finds.
 */
package com.dordavex.johnschneider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dravitec.supplyapply.stuff.RootUtil;
import com.dordavex.johnschneider.helper.LoyaltyGridAdapter;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.PunchDetailModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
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
 * The activity is the click listener for both right_btn and stamp_card; the scanner result and the
 * camera permission reply come back through the activity callbacks further down.
 */
public class LoyaltyDescription extends Activity implements View.OnClickListener {
    private static final String LOG_TAG = LoyaltyDescription.class.getSimpleName();
    /**
     * Set from the detail response's images on the first successful load only; being static, they
     * keep the last loaded card's stamp image URLs after this instance is gone.
     */
    public static String selectUrl;
    public static String deSelectUrl;
    CardView card_available_doller;
    private GridView gridView;
    private IntentIntegrator qrScan;
    private final CommonUtilities commonObj = new CommonUtilities();
    /**
     * Either "redeem" (adding punches) or "punch" (clearing a full card); it is sent as the form's
     * status field and also picks the branch in onPostExecute.
     */
    private String status;
    private String tempId;
    private String[] imgArray;
    /**
     * Redeemed total as text, shown on count_button; first read from the local join, then replaced
     * by the server value, and incremented after a successful clear.
     */
    private String count;
    private String id;
    /**
     * How many punches the next post adds: fixed to "1" on the QR path, or whatever was typed on
     * the dialog path.
     */
    private String number;
    private Button right_btn;
    private Button stamp_card;
    private TextView count_text;
    private TextView label;
    /**
     * Sent as cpassword; it holds either the typed password or the raw scanned QR contents.
     */
    private String password;
    /**
     * Cells already punched; in loadGrid, cells with an index below this are marked "selected".
     */
    private int rCount;
    /**
     * Total cells on the card, parsed from the detail response's valid number; it stays 0 until
     * init runs.
     */
    private int activeNew;
    private ScrollView scr_loyalty;
    private ArrayList<String> parsingArray = new ArrayList<>();
    private ArrayList<ArrayList<String>> templateData;
    private DBAdapter dbAdapter;
    private ProgressDialog mProgressDialog;
    private View upper_box;
    private String fbUSERID;
    private PunchDetailModel punchDetailModel;
    /**
     * Makes the detail callback run init, and capture the stamp URLs, only once; later callbacks
     * just refresh the counts and the grid.
     */
    private boolean isPageFirstLoad = true;

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.loyalty);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The menu gives the card as "Id", the "Punch Card" tile (as Loyalty) as "webTabId".
                id = extras.getString("Id", extras.getString("webTabId"));
            }

            // The scanner is set up once here but launched only from startQRScanner or after the
            // camera permission is granted.
            qrScan = new IntentIntegrator(this);
            qrScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            qrScan.setPrompt("Place camera in front of barcode | QR Code to Scan");
            qrScan.setCameraId(0);
            qrScan.setBeepEnabled(true);
            qrScan.setBarcodeImageEnabled(true);
            qrScan.addExtra("QR_CODE_MODE", true);
            qrScan.setOrientationLocked(false);

            scr_loyalty = findViewById(R.id.scr_loyalty);
            dbAdapter = DBAdapter.getDBAdapterInstance(this);

            upper_box = findViewById(R.id.upper_box);
            card_available_doller = findViewById(R.id.card_available_doller);
            // Row 0 of the template data holds colour strings: 0 and 1 for the header gradient, 2
            // for header text, 3 for the background, 4 for the accent; index 9 is checked in init
            // to choose an image or a colour background.
            templateData = commonObj.getTemplateColorArray(this);
            // Index 0 is posted as oId, indexes 1 and 2 as email and password; 1 and 2 are also
            // passed to the detail request.
            parsingArray = commonObj.getParsingArray(this);

            // Template id from index 1 of the template info; init maps "1" to "4" to default
            // background drawables.
            tempId = commonObj.getTemplateInfo(this).get(1);

            fbUSERID = commonObj.getFBUserId(this);

            ConnectionDetector cd = new ConnectionDetector(this);
            Boolean isInternetPresent;

            // The database must be created and opened before the two queries below run.
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
            isInternetPresent = cd.isConnectingToInternet();

            label = findViewById(R.id.label);

            String fontPath = "fonts/Bebas_Regular.ttf";
            Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

            // Spanish swaps the header font; any other language keeps the first typeface loaded.
            if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
                String fontPath1 = "fonts/Montserrat_Regular.otf";
                tf = Typeface.createFromAsset(getAssets(), fontPath1);
            }
            label.setTextSize(18);
            label.setTypeface(tf);

            TextView tvBack = findViewById(R.id.tvBack);
            View img_back_button = findViewById(R.id.img_back_button);
            img_back_button.setVisibility(View.GONE);
            RelativeLayout subheader = findViewById(R.id.subheader);
            // The second colour is repeated, so the gradient goes from colour 0 to colour 1 and
            // then holds colour 1.
            GridentHeaderBg gridentHeaderBg = new GridentHeaderBg(new int[]{
                    Color.parseColor(templateData.get(0).get(0)),
                    Color.parseColor(templateData.get(0).get(1)),
                    Color.parseColor(templateData.get(0).get(1))}, 0);
            subheader.setBackgroundDrawable(gridentHeaderBg.SetTransparency(10));

            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            upper_box.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getTopbackgroundhex()));
            card_available_doller.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getBoxcolorhex()));
            tvBack.setVisibility(View.VISIBLE);

            tvBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // Local count of unused redemptions for this card, sent to the service as text; it
            // stays 0 when there is no id or the query returns no row.
            rCount = 0;
            String query = "SELECT count(*) FROM reedemCoupon WHERE cpId = ? and useStatus=0";
            if (id != null) {
                ArrayList<ArrayList<String>> reedem = dbAdapter.selectRecordsFromDBList(query, new String[]{id});
                if (reedem.size() > 0) {
                    List<String> _reedem = reedem.get(0);
                    if (_reedem != null && _reedem.size() > 0)
                        rCount = getInt(_reedem.get(0));
                }
            }

            try {
                // count takes the redeemNumber column of the first joined row; because of the LEFT
                // JOIN it can be null when that programme has no redeemcount row.
                query = "select couponProgramme.cpId , couponProgramme.name , redeemcount.redeemNumber from couponProgramme LEFT JOIN redeemcount ON couponProgramme.cpId = redeemcount.cpId";
                ArrayList<ArrayList<String>> outletname = dbAdapter
                        .selectRecordsFromDBList(query, null);
                if (outletname != null && !outletname.isEmpty()) {
                    count = outletname.get(0).get(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a connection only an alert is shown; no detail request is made, so init and
            // loadGrid never run and neither button gets a listener.
            if (isInternetPresent) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
                System.out.println("test omar s1 call puchDetailAPI");
                // The callback is an instance field initialised before onCreate runs, so it is
                // already set here; it dismisses this spinner when the reply arrives.
                RetrofitHelper.getInstance().getPunchDetail(getPunchCardResultCallback, CommonUtilities.outletId,
                        parsingArray.get(1), parsingArray.get(2),
                        id, count, rCount+"", "punchdetail");
            } else {
                AlertDialogManager.showAlertDialog(
                        LoyaltyDescription.this,
                        "Internet Connection Error",
                        "Please connect to working Internet connection", false);
            }

        } catch (Exception e) {
            Log.d(LOG_TAG, " Exception in LoyaltyDescription : " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Null, blank and non-numeric text all give 0, and surrounding spaces are trimmed: " 7 " gives
     * 7 and "7a" gives 0, so callers never see an exception.
     */
    private int getInt(String number) {

        if (number == null)
            return 0;
        else if (number.trim().isEmpty())
            return 0;
        else {
            try {
                return Integer.parseInt(number.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * Needs punchDetailModel to be set, since it reads the card text and valid number from it; the
     * caught IOException can only come from the dbAdapter calls, the only calls here that can
     * throw it.
     */
    private void init() {

        try {

            LinearLayout subLL = findViewById(R.id.llRedeemed);
            LinearLayout top_layout = findViewById(R.id.dashboard_top_container);

            RelativeLayout mainLayout = findViewById(R.id.bottom_layout);
            stamp_card = findViewById(R.id.stamp_card);
            TextView l_desc = findViewById(R.id.l_desc);
            TextView l_mess = findViewById(R.id.l_mess);
            TextView l_title = findViewById(R.id.l_title);
            count_text = findViewById(R.id.count_text);
            gridView = findViewById(R.id.gridView);

            right_btn = findViewById(R.id.right_btn);
            right_btn.setText("Redeem");
            right_btn.setOnClickListener(this);

            // With no template row it stops here: right_btn already has its listener, but
            // stamp_card gets none and activeNew stays 0.
            if (templateData.size() == 0)
                return;

            ArrayList<String> templateArray = templateData.get(0);
            int selectColor = Color.parseColor(templateArray.get(4));
            int bgColor = Color.parseColor(templateArray.get(3));
            // An empty index 9 picks a default drawable by template id; ids outside "1" to "4"
            // leave both backgrounds as they are. Otherwise colour 3 fills both areas.
            if (templateArray.get(9) == null || templateArray.get(9).isEmpty()) {
                if (tempId.equals("1")) {
                    top_layout.setBackgroundResource(R.drawable.bgtempone);
                    scr_loyalty.setBackgroundResource(R.drawable.bgtempone);
                } else if (tempId.equals("2")) {
                    top_layout.setBackgroundResource(R.drawable.bg);
                    scr_loyalty.setBackgroundResource(R.drawable.bg);
                } else if (tempId.equals("3")) {
                    top_layout.setBackgroundResource(R.drawable.bgtempfive);
                    scr_loyalty.setBackgroundResource(R.drawable.bgtempfive);
                } else if (tempId.equals("4")) {
                    top_layout.setBackgroundResource(R.drawable.bgtempfour);
                    scr_loyalty.setBackgroundResource(R.drawable.bgtempfour);
                }
            } else {
                top_layout.setBackgroundColor(bgColor);
                scr_loyalty.setBackgroundColor(bgColor);
            }

            mainLayout.setPadding(5, 5, 5, 5);
            // The accent colour becomes a 2-pixel rounded border around the bottom area.
            mainLayout.setBackgroundDrawable(setGridentBGWithRoundRect(selectColor, 10));

            dbAdapter.createDataBase();
            dbAdapter.openDataBase();


            GridentHeaderBg gridentHeaderBg = new GridentHeaderBg(new int[]{
                    selectColor, selectColor,
                    selectColor}, 10);
            stamp_card.setBackgroundDrawable(gridentHeaderBg.SetTransparency(0));
            stamp_card.setText(getResources().getString(R.string.punch));
            stamp_card.setTextColor(bgColor);
            stamp_card.setOnClickListener(this);
            subLL.setBackgroundDrawable(setGridentBGWithRoundRect(selectColor, 10));
            label.setText("Punch Card");
            l_desc.setText(punchDetailModel.getDescription());
            l_title.setText(punchDetailModel.getName());
            // A missing or non-numeric valid number gives 0, which later produces an empty grid.
            activeNew = getInt(punchDetailModel.getValidno());
            System.out.println("test omar s3 activeNew " + activeNew);
            l_mess.setText(punchDetailModel.getInstruction());
            l_desc.setTextColor(selectColor);
            l_mess.setTextColor(selectColor);
            l_title.setTextColor(selectColor);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The button labelled Redeem clears the card: it sets status "punch" and opens the
            // password dialog only once every cell is punched.
            case R.id.right_btn:

                status = "punch";
                if (rCount >= activeNew) {
                    showStampDialog("Clear Grid");
                }
                break;

            // Adding a punch is allowed only while cells remain; the grid's unselected cells
            // follow the same path.
            case R.id.stamp_card:
                if (rCount < activeNew) {
                    status = "redeem";
                    startQRScanner();
                }
                break;

            default:
                break;
        }
    }

    /**
     * A qrstatus of "1" means the QR path, which always adds one punch; any other value opens the
     * number dialog instead.
     */
    private void startQRScanner() {
        if (punchDetailModel.getQrstatus().equals("1")) {
            number = "1";
            int count = getInt(number);
            // A card with a time-between rule is blocked unless punchingstatus is 1; onPostExecute
            // sets it back to 0 after a success, so a second QR punch is refused until the details
            // are reloaded.
            if (punchDetailModel.getTimebetween() != 0 && punchDetailModel.getPunchingstatus() != 1) {
                AlertDialogManager.showAlertDialog(LoyaltyDescription.this,
                        "", getResources().getString(R.string.punchesnotexceedlimit),false);
            } else if(count<=activeNew-rCount) {
                // Without the camera permission it only asks for it; the scan then starts from
                // onRequestPermissionsResult.
                if (!checkPermissionForCamera()) {
                    requestPermissionForCamera();
                } else qrScan.initiateScan();
            } else
                AlertDialogManager.showAlertDialog(LoyaltyDescription.this,
                        "", getResources().getString(R.string.punchesnotexceedlimit),false);
        } else
            showStampDialog("");
    }

    /**
     * Runs after every successful detail load or post, rebuilding the whole grid from rCount and
     * activeNew instead of changing single cells.
     */
    @SuppressLint("ResourceType")
    public void loadGrid() {

        try {
            count_text.setText(R.string.ld_total_redeemed);
            count_text.setTextColor(Color.BLUE);
            count_text.setTextSize(18);

            Button count_button = findViewById(R.id.count_button);
            count_button.setText(count);
            // The database is closed here, after the local reads in onCreate and the open in init.
            dbAdapter.close();

            // With activeNew 5 and rCount 2 the array is selected, selected, unselected,
            // unselected, unselected; if rCount exceeds activeNew every cell is selected.
            imgArray = new String[activeNew];
            System.out.println("test omar activeNew " + activeNew);
            for (int i = 0; i < activeNew; i++) {

                imgArray[i] = (i < rCount) ? "selected" : "unselected";
                System.out.println("test omar imgArray[i] " + imgArray[i]);
            }

            gridView.setAdapter(new LoyaltyGridAdapter(this, imgArray));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    // Tapping an empty cell works like the punch button; tapping a punched cell
                    // does nothing.
                    if (imgArray[position].equalsIgnoreCase("unselected")) {
                        status = "redeem";
                        startQRScanner();
                    }
                }
            });
            // On a full card the punch button is disabled and the clear button appears; otherwise
            // the clear button is hidden but still takes up its space.
            if (rCount == activeNew) {
                stamp_card.setEnabled(false);
                right_btn.setVisibility(View.VISIBLE);
            } else {
                stamp_card.setEnabled(true);
                right_btn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            System.out.println("test omar loadgrid emessage "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Used for the rounded outlines of the bottom area and the redeemed box; Round_Radius is in
     * pixels and the stroke is 2 pixels wide.
     */
    public Drawable setGridentBGWithRoundRect(int BG_color, int Round_Radius) {
        // Transparent fill with a rounded coloured border

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TR_BL, new int[]{
                android.R.color.transparent, android.R.color.transparent});
        gd.setStroke(2, BG_color);
        gd.setCornerRadius(Round_Radius);

        return gd;
    }

    /**
     * Runs on the task's background thread. When fbUSERID is "0" it sends the stored email and
     * password; otherwise it sends fbid. Both forms carry the same action, outlet, card, status,
     * password and number fields.
     */
    protected String postStamp(ArrayList<String> array, String id, String cpassword) {

        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://loyalty-backend.example/xml.php?");
            List<NameValuePair> params = new ArrayList<NameValuePair>(2);
            if(!fbUSERID.equals("0")) {

                params.add(new BasicNameValuePair("action", "validate"));
                params.add(new BasicNameValuePair("oId", array.get(0)));
                params.add(new BasicNameValuePair("fbid", fbUSERID));
                params.add(new BasicNameValuePair("cpId", id));
                params.add(new BasicNameValuePair("status", status));
                params.add(new BasicNameValuePair("cpassword", cpassword));
                params.add(new BasicNameValuePair("number", number));
                params.add(new BasicNameValuePair("datatype", "nonnative"));

            } else {

                params.add(new BasicNameValuePair("action", "validate"));
                params.add(new BasicNameValuePair("oId", array.get(0)));
                params.add(new BasicNameValuePair("emailAddress", array.get(1)));
                params.add(new BasicNameValuePair("password", array.get(2)));
                params.add(new BasicNameValuePair("cpId", id));
                params.add(new BasicNameValuePair("status", status));
                params.add(new BasicNameValuePair("cpassword", cpassword));
                params.add(new BasicNameValuePair("number", number));
                params.add(new BasicNameValuePair("datatype", "nonnative"));
            }

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
            System.out.println("test omar entity param count " + params.size());
            httpPost.setEntity(entity);

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // BasicResponseHandler returns the body as a string and throws on a non-success HTTP
            // status, which the catch below turns into a null result.
            return httpClient.execute(httpPost, responseHandler);

        } catch (Exception e) {
            System.out.println("Exception in Posting Login data" + e.getMessage());
        }
        // On any network or HTTP failure this returns null, which onPostExecute does not accept
        // as success.
        return null;
    }

    /**
     * An empty condition shows a numeric dialog that starts at "1"; any other condition shows a
     * password dialog that posts the stamp. The number dialog leads into the password dialog with
     * "Redeem".
     */
    void showStampDialog(final String condition) {
        System.out.println("test omar s6 condition  " + condition);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        if (condition.length()==0) {
            input.setText("1");
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            alert.setTitle(getResources().getString(R.string.numberofpunch));
            alert.setPositiveButton(getResources().getString(R.string.com_facebook_dialogloginactivity_ok_button),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.cancel();
                            number = input.getText().toString();
                            int count = getInt(number);
                            // The typed count must fit the cells left and not be 0: with activeNew
                            // 10 and rCount 7, the values 1 to 3 pass and 4 shows the limit alert.
                            if(count<=activeNew-rCount && count != 0)
                                showStampDialog("Redeem");
                            else AlertDialogManager.showAlertDialog(LoyaltyDescription.this,
                                    "", getResources().getString(R.string.punchesnotexceedlimit),false);
                        }
                    });
        } else {
            input.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            alert.setTitle(getResources().getString(R.string.pleaseenterpwd));
            alert.setPositiveButton(getResources().getString(R.string.com_facebook_dialogloginactivity_ok_button),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            password = input.getText().toString().trim();
                            // A blank or all-space entry is rejected before any network call.
                            if (!password.isEmpty()) {
                                new AsyncStampData(LoyaltyDescription.this).execute(condition);
                            } else
                                AlertDialogManager.showAlertDialog(LoyaltyDescription.this,
                                        "", getResources().getString(R.string.invalidpwd),false);
                        }
                    });
        }
        alert.setNegativeButton(getResources().getString(R.string.com_facebook_loginview_cancel_action),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                });

        alert.setView(input);

        alert.create().show();
    }

    /**
     * parseActivityResult returns null for results that are not the scanner's, so other results
     * are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {

                // if qr contents has no value..
                RootUtil.getInstance().ABHIToast("Scan Cancelled!");
            } else {

                // if qr contains data
                try {

                    // The scanned text is used as the password, and number stays at the "1" set in
                    // startQRScanner.
                    password = result.getContents();
                    if(password != null && !password.isEmpty()) {

                        //we have a result now call for POST
                        new AsyncStampData(LoyaltyDescription.this).execute("Redeem");

                    } else
                        AlertDialogManager.showAlertDialog(LoyaltyDescription.this,
                                "", getResources().getString(R.string.invalidpwd),false);

                } catch (Exception e) {
                    e.printStackTrace();
                    password = result.getContents();
                    if(password != null && !password.isEmpty()) {

                        //we have a result now call for POST
                        new AsyncStampData(LoyaltyDescription.this).execute("Redeem");
                    } else
                        AlertDialogManager.showAlertDialog(LoyaltyDescription.this,
                                "", getResources().getString(R.string.invalidpwd),false);
                }
            }
        }
    }

    /**
     * Each task builds a new dialog into the shared mProgressDialog field, so the field always
     * refers to the latest task's spinner.
     */
    class AsyncStampData extends AsyncTask<String, String, String> {

        AsyncStampData(Activity activity) {

            mProgressDialog = new ProgressDialog(activity);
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
        protected String doInBackground(String... params) {

            return postStamp(parsingArray, id, password);
        }

        @Override
        protected void onPostExecute(String _response) {

            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            System.out.println("test omar s6.1 response " + _response);
            // Only the exact reply "1" counts as success; any other reply, including null, shows
            // the wrong-password alert and leaves the counts unchanged.
            if (_response != null && _response.equals("1")) {

                // For "redeem", the posted number is added: rCount 3 with number "2" becomes 5.
                // For "punch" the card is emptied and count grows by one, so "4" becomes "5", and
                // a null count becomes "1".
                if (status.equals("redeem")) {
                    System.out.println("test omar s7 redeem " + status);
                    System.out.println("test omar s8 number " + number);
                    if (number != null)
                        rCount += getInt(number);
                } else {
                    System.out.println("test omar not redeem " + status);
                    rCount = 0;
                    int cnt = getInt(count) + 1;
                    count = String.valueOf(cnt);
                }
                //if this is timeBetween punch than set punching status to 0
                if(punchDetailModel !=null && punchDetailModel.getTimebetween() >0 &&
                        punchDetailModel.getPunchingstatus()==1) {
                    punchDetailModel.setPunchingstatus(0);
                }
                loadGrid();
            } else {
                AlertDialogManager
                        .showAlertDialog(
                                LoyaltyDescription.this,
                                "",
                                getResources().getString(R.string.wrongpwd),false);
            }
        }
    }

    /**
     * Retrofit runs this on the main thread, so it can touch the views directly. A null body or a
     * code other than 1 only dismisses the spinner and leaves the screen undrawn.
     */
    Callback<PunchDetailModel> getPunchCardResultCallback = new Callback<PunchDetailModel>() {
        @Override
        public void onResponse(Call<PunchDetailModel> call, Response<PunchDetailModel> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            punchDetailModel = response.body();
            System.out.println("test omar s2 punchDetailModel "+punchDetailModel);
            if (punchDetailModel == null) return;
            System.out.println("test omar s2 punchDetailModelcode "+punchDetailModel.getCode());
            if (punchDetailModel.getCode() == 1) {

                if (isPageFirstLoad) {
                    deSelectUrl = punchDetailModel.getImages().getStampDeImageUrl();
                    selectUrl = punchDetailModel.getImages().getStampImageUrl();
                    init();
                    isPageFirstLoad = false;
                }

                try {
                    // The server's punched count replaces the local database count read in
                    // onCreate, and its redeemed value replaces count.
                    rCount = getInt(punchDetailModel.getPunched());
                    System.out.println("test omar s4 rCount " + rCount);
                    count = punchDetailModel.getRedeemed();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                loadGrid();
            }
        }

        @Override
        public void onFailure(Call<PunchDetailModel> call, Throwable t) {
            // A failed request only removes the spinner; init and loadGrid are not run.
            mProgressDialog.dismiss();
        }
    };

    //camera permission check
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 3;

    /**
     * A grant checks the permission again and then starts the scan; a denial, or an empty result
     * from a cancelled request, leaves through onBackPressed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case CAMERA_PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!checkPermissionForCamera())
                        requestPermissionForCamera();
                    else qrScan.initiateScan();
                } else
                    onBackPressed();
                return;
            }
        }
    }

    /*===============================================================================*/
    // Check whether camera permission is enabled or not.
    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /*===============================================================================*/
    // Request user to enable camera access.
    public void requestPermissionForCamera() {
        // When the system suggests a rationale, the app shows a toast, opens this app's settings
        // page and closes itself instead of asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
            //User has previously denied the permission, so open the app settings page
            Toast.makeText(this, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",getPackageName(), null));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settings.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(settings);
            finish();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},CAMERA_PERMISSION_REQUEST_CODE);
        }
    }
}
