/*
 * Scans a barcode or QR code with the ZXing IntentIntegrator and acts on the scanned text
 * according to the "cName" extra. For "QrScanwebsite" it appends the text to the "xtra" prefix and
 * opens the result in WebbrowserActivity. Otherwise it asks for an amount and submits the scan
 * through RetrofitHelper, either as a wallet transaction or as a points scan. A wallet submission
 * returns a transaction id, which is then polled through the shared handler and runnable until the
 * server reports completion. The OK handler in showDialog fills user_credentials, and the wallet
 * callbacks and the runnable read it, so a submission must happen before any polling.
 */
package com.dordavex.johnschneider;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dravitec.supplyapply.stuff.RootUtil;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.WalletModel;
import com.dordavex.johnschneider.model.WalletProgressModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrScanpointsActivity extends Activity {
    private IntentIntegrator qrScan;
    Button scan;
    TextView label;
    TextView tvBack;
    DBAdapter dbAdapter;
    RelativeLayout subheader;
    public ArrayList<ArrayList<String>> templateData;
    private ProgressDialog mProgressDialog;
    /**
     * Set from the wallet submission response and sent again on every progress poll.
     */
    private String trasationId;
    /**
     * Reloaded in the dialog's OK handler. Indices 2 and 5 are sent with every request, including
     * each later progress poll.
     */
    private ArrayList<String> user_credentials = new ArrayList<>();
    private final CommonUtilities commonObj = new CommonUtilities();
    private String cName = "";
    private String cXtra = "";
    private String cTitle = "";
    private AlertDialog alertDialog;
    /**
     * Request code passed to the system permission prompt.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    /**
     * Schedules the repeating progress poll; onDestroy removes any poll still pending.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanpoints);

        label = (TextView) findViewById(R.id.label);
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        // Spanish builds swap the Bebas font for Montserrat.
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            myfont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }
        label.setTypeface(myfont);
        label.setTextSize(18);
        tvBack = (TextView) findViewById(R.id.tvBack);
        scan = (Button) findViewById(R.id.scan);
        View view = findViewById(R.id.img_back_button);
        view.setVisibility(View.GONE);
        subheader = (RelativeLayout) findViewById(R.id.subheader);
        cName = getIntent().getStringExtra("cName");
        // When an "xtra" extra is present, a scan starts on its own 50 ms after creation by
        // clicking the scan button, so it goes through the same permission check. cTitle is read
        // only in this case and otherwise stays "".
        if(getIntent().getStringExtra("xtra")!=null){
            cXtra = getIntent().getStringExtra("xtra");
            cTitle = getIntent().getStringExtra("label");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    scan.performClick();
                }
            }, 50);
        }
        CommonUtilities util = new CommonUtilities();
        dbAdapter = DBAdapter.getDBAdapterInstance(this);
        templateData = util.getTemplateColorArray(getApplicationContext());
        // The first template row must hold at least three colour strings that parseColor accepts.
        // Index 0 and index 1 (used twice) form the header gradient, and index 2 colours the text.
        Drawable drawable=new GridentHeaderBg(new int[]{
                Color.parseColor(templateData.get(0).get(0)),
                Color.parseColor(templateData.get(0).get(1)),
                Color.parseColor(templateData.get(0).get(1))}, 0)
                .SetTransparency(10);
        subheader.setBackgroundDrawable(drawable);
        label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        label.setText("Scan");
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initiateScan launches the scanner activity, and its result comes back through
        // onActivityResult.
        qrScan = new IntentIntegrator(this);
        // Set desired configurations
        qrScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        qrScan.setPrompt("Place camera in front of barcode | QR Code to Scan");
        qrScan.setCameraId(0);
        qrScan.setBeepEnabled(true);
        qrScan.setBarcodeImageEnabled(true);
        qrScan.addExtra("PRODUCT_MODE", true);
        qrScan.setOrientationLocked(false);

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The scanner is launched only when camera permission is already held; otherwise
                // this click only asks for it.
                if (!checkPermissionForCamera()) {
                    requestPermissionForCamera();
                }
                else{
                    qrScan.initiateScan();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler!=null) {
            try {
                // Cancels a poll still waiting in its 40-second delay so it does not fire after
                // the screen is gone.
                handler.removeCallbacks(runnable);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(alertDialog!=null&&alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    /**
     * Returns true only when CAMERA is granted.
     */
    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public void requestPermissionForCamera() {
        // If the user has declined before, this shows a toast, opens this app's details page in
        // system settings and closes the screen. Otherwise it shows the normal permission prompt
        // with request code 3.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Camera permission needed. Please allow in App Settings for additional functionality.",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[] {Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult gives null for results that do not belong to the scanner, and those
        // are ignored. Null contents means the user backed out of the scan.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                RootUtil.getInstance().ABHIToast("Scan Cancelled!");
            } else {
                try {
                    RootUtil.getInstance().ABHIToast(scanningResult.getContents());
                    // Only cName "QrScanwebsite" opens the browser; every other value leads to the
                    // amount dialog. If cName is null, equalsIgnoreCase throws, and the catch
                    // below still opens the dialog with the scanned text.
                    if(cTitle!=null){
                        if(cName.equalsIgnoreCase("QrScanwebsite")){
                            if(cXtra!=null){
                                String outletId = scanningResult.getContents();
                                // Plain concatenation with no separator: a prefix "P" and a scan
                                // "42" give "P42".
                                CommonUtilities.URI = Uri.parse(cXtra+outletId);
                                startActivity(new Intent(QrScanpointsActivity.this, WebbrowserActivity.class).putExtra("label",cTitle));
                                finish();
                            }else{
                                Toast.makeText(this,"xtra parameter is null! try after some time..",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            if (scanningResult.getContents()!=null){
                                showDialog(scanningResult.getContents());
                            }
                        }
                    }else{
                        if (scanningResult.getContents()!=null){
                            showDialog(scanningResult.getContents());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDialog(scanningResult.getContents());
                }
            }
        }
    }
    /**
     * Builds a non-cancelable prompt, so only OK or Cancel closes it. OK reads the amount as raw
     * text, which may be empty, and sends it with the scanned text as userInfo.
     */
    void showDialog(final String userInfo) {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_amoutspend, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.spent_amount_etxt);
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                        final String amount_spend = userInput.getText().toString();
                        user_credentials = commonObj.getUserProfileInfo(getApplicationContext());
                        // "QrScanwallet" uses the wallet endpoint, whose reply starts polling. Any
                        // other cName goes to the points endpoint, whose reply only shows a toast.
                        if (cName.equalsIgnoreCase("QrScanwallet")) {
                            mProgressDialog = new ProgressDialog(QrScanpointsActivity.this);
                            RetrofitHelper.getInstance().submitWallateScanData(getResultCallbackWallet, CommonUtilities.outletId, "userwalletscan",
                                    user_credentials.get(2), user_credentials.get(5), userInfo, amount_spend, "");
                        } else {
                            mProgressDialog = new ProgressDialog(QrScanpointsActivity.this);
                            RetrofitHelper.getInstance().submituserPointScanData(getResultCallback, CommonUtilities.outletId, "userpointscan", user_credentials.get(2), user_credentials.get(5), userInfo, amount_spend);
                        }
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    /**
     * Shows "Successfully added" only for a successful (2xx) response.
     */
    Callback<Void> getResultCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (response.isSuccessful()) {
                Toast.makeText(QrScanpointsActivity.this, "Successfully added", Toast.LENGTH_LONG).show();
            }
            System.out.println("test omar EventCalender response "+response.isSuccessful());
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            System.out.println("test omar EventCalender t "+t.getMessage());
            t.printStackTrace();
        }
    };
    Callback<WalletModel> getResultCallbackWallet = new Callback<WalletModel>() {
        @Override
        public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Without a body there is no transaction id, so polling never starts.
            if (response.body() == null) {
                return;
            }
            // Concatenation turns the id into text. The first progress request goes out
            // immediately, and later ones come from the runnable.
            trasationId = response.body().getTransactionid()+"";
            showAlert(response.body().getMsg(),"");
            RetrofitHelper.getInstance().submitWallateProgrssData(getResultCallbackWalletProgress, CommonUtilities.outletId, "wallettransactionprogress",
                    user_credentials.get(2), user_credentials.get(5), trasationId);
            System.out.println("test lena response body="+response.body());
            System.out.println("test lena EventCalender response ="+response.isSuccessful());
        }

        @Override
        public void onFailure(Call<WalletModel> call, Throwable t) {
            System.out.println("test omar EventCalender t "+t.getMessage());
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            t.printStackTrace();
        }
    };
    Callback<WalletProgressModel> getResultCallbackWalletProgress = new Callback<WalletProgressModel>() {
        @Override
        public void onResponse(Call<WalletProgressModel> call, Response<WalletProgressModel> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // An error response with no body ends the polling.
            if (response.body() == null) {
                return;
            }
            // Code 1 ends polling and shows the server message. Any other code schedules another
            // poll 40000 ms (40 s) later. Polling therefore stops on code 1, on a missing body, on
            // a network failure (onFailure does not reschedule) or when the screen is destroyed.
            if(response.body().getCode()==1){
                showAlert(response.body().getMsg(),"OK");
            }else {
                handler.postDelayed(runnable, 40000);
            }
            System.out.println("test lena response body="+response);
            System.out.println("test lena EventCalender response ="+response.isSuccessful());
        }

        @Override
        public void onFailure(Call<WalletProgressModel> call, Throwable t) {
            System.out.println("test omar EventCalender t "+t.getMessage());
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            t.printStackTrace();
        }
    };
    /**
     * Repeats the progress request with the stored transaction id. It is posted only from the
     * progress callback.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            RetrofitHelper.getInstance().submitWallateProgrssData(getResultCallbackWalletProgress, CommonUtilities.outletId, "wallettransactionprogress",
                    user_credentials.get(2), user_credentials.get(5), trasationId);
        }
    };


    /**
     * The title argument is ignored; the message is shown as a long toast.
     */
    public void showAlert(String msg, String title) {
        Toast.makeText(this,msg, Toast.LENGTH_LONG).show();
    }
}
