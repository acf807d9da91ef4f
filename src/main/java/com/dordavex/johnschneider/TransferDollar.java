/*
 * Screen where the user picks a recipient and an amount and posts a transfer to the server.
 * Tapping the name field opens TransferUserList, which leaves the chosen name and member id in its
 * static fields. onRestart copies that name into the field, and postTransferDoller sends the
 * static memId as the recipient. Submit checks that both fields are filled, then an AsyncTask runs
 * postTransferDoller off the main thread. The reply goes into the transDollerRes field, which
 * onPostExecute reads to pick the alert, so the two methods share state through fields rather than
 * the task's return value.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * Implements OnClickListener itself so one onClick handles both the submit button and the name
 * field.
 */
public class TransferDollar extends Activity implements View.OnClickListener {

    /**
     * Template colour rows; only row 0 is read: indexes 0 and 1 feed the header gradient, 2 the
     * label colour, 3 the container colour, and 9 decides whether a colour or a drawable is used.
     */
    public ArrayList<ArrayList<String>> templateData;
    boolean isTab;
    LinearLayout dashboard_top_container;
    CommonUtilities commonObj = new CommonUtilities();
    AlertDialogManager alert = new AlertDialogManager();
    ArrayList<String> parsingArray = new ArrayList<>();
    ArrayList<String> templateArray = new ArrayList<>();
    EditText name, doller;
    /**
     * nameVal and dollerVal are captured on submit and read later by the background task;
     * transDollerRes is written on the background thread and read in onPostExecute.
     */
    String fbUSERID, nameVal, dollerVal,
            pointType, transDollerRes;
    Button trans_doller_submit;
    View upper_box;
    CardView card_available_doller;
    Context mContext = this;
    String heaaderTitle = "Transfer";
    TextView label;
    RelativeLayout subheader;
    /**
     * Copied from Login.tempId when the activity object is built, so a later change to
     * Login.tempId is not seen here.
     */
    public String tempId = Login.tempId;

    public MyApplication getApp() {
        return (MyApplication) TransferDollar.this
                .getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer);

        templateData = commonObj.getTemplateColorArray(this);


        isTab = getApp().isTablet(mContext);
        System.out.println("Devive Info ---" + isTab);
        label = (TextView) findViewById(R.id.label);
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        // TemplateHandler.appLang must be non-null here; Spanish swaps Bebas for Montserrat.
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }

        label.setTypeface(face);
        label.setTextSize(18);
        if (getIntent() != null && getIntent().getStringExtra("label") != null) {
            label.setText(getIntent().getStringExtra("label"));
        }
        name = (EditText) findViewById(R.id.name);
        doller = (EditText) findViewById(R.id.doller);
        upper_box = (View) findViewById(R.id.upper_box);
        card_available_doller = (CardView) findViewById(R.id.card_available_doller);


        fbUSERID = commonObj.getFBUserId(this);
        parsingArray = commonObj.getParsingArray(this);
        // templateArray.get(2) is the outlet's point system, as on the user list screen.
        templateArray = commonObj.getTemplateInfo(this);

        trans_doller_submit = (Button) findViewById(R.id.trans_doller_submit);
        trans_doller_submit.setOnClickListener(this);
        name.setOnClickListener(this);

        // Server codes 1 to 4 pick Points, Dollars, Euros or Pounds for the amount hint; any other
        // value falls back to Dollars. templateArray must have at least three entries or this
        // throws.
        if ((templateArray.get(2).equals("1"))) {
            pointType = "Points ";
            doller.setHint("Points");
        } else if ((templateArray.get(2).equals("2"))) {
            pointType = "Dollars ";

            doller.setHint("Dollars");
        } else if ((templateArray.get(2).equals("3"))) {
            pointType = "Euros ";
            doller.setHint("Euros");
        } else if ((templateArray.get(2).equals("4"))) {
            pointType = "Pounds ";
            doller.setHint("Pounds");
        } else {
            pointType = "Dollars ";

            doller.setHint("Dollars");
        }
        // Resets the label to "Transfer", then the intent label, if present, replaces it again, so
        // the intent extra always wins over the default.
        label.setText(heaaderTitle);
        if (getIntent() != null && getIntent().getStringExtra("label") != null) {
            label.setText(getIntent().getStringExtra("label"));
        }


        subheader = (RelativeLayout) findViewById(R.id.subheader);
        // Gradient uses the first colour once and the second colour twice, at transparency 10;
        // each string must be a colour Color.parseColor accepts or it throws.
        subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color
                .parseColor(templateData.get(0).get(0)),
                Color.parseColor(templateData.get(0).get(1)),
                Color.parseColor(templateData.get(0).get(1))}, 0)
                .SetTransparency(10));
        label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        Log.d("color", "color" + templateData.get(0).get(2));
        upper_box.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getTopbackgroundhex()));
        card_available_doller.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getBoxcolorhex()));

        dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
        // With a non-empty value at index 9 the container takes the colour at index 3 whatever
        // tempId is. Otherwise ids 1 to 4 pick a bundled drawable, and any other id leaves the
        // layout's own background.
        if (templateData.get(0).get(9) != null && !templateData.get(0).get(9).equals("")) {
            if (tempId.equals("5") || tempId.equals("6")) {
                dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
            } else {
                dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
            }
        } else {
            if (tempId.equals("1")) {
                dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
            } else if (tempId.equals("2")) {
                dashboard_top_container.setBackgroundResource(R.drawable.bg);
            } else if (tempId.equals("3")) {
                dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
            } else if (tempId.equals("4")) {
                dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
            }
        }
        findViewById(R.id.img_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferDollar.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.trans_doller_submit) {


            System.out.println("Redeem Points Clicked");
            nameVal = name.getText().toString();
            dollerVal = doller.getText().toString();


            // Only empty text is checked; when both fields are empty the name message is shown,
            // because the name test comes first.
            if (nameVal.length() == 0 || dollerVal.length() == 0) {
                alert.showAlertDialog(this, "", (nameVal.length() == 0) ? "Please enter Name" : "Please enter Dollar", false);
            } else {
                // A new task per click, since an AsyncTask can run only once.
                new AsyncTransferDollerData(this).execute("Post Transfer Doller");

            }
        }

        if (v.getId() == R.id.name) {
            // The picker hands its result back through static fields that onRestart reads, not
            // through an activity result.
            startActivity(new Intent(this, TransferUserList.class));
        }

    }

    class AsyncTransferDollerData extends AsyncTask<String, String, String> {
        private final Activity context;
        /**
         * Built with the activity as its context, so it belongs to this screen's window.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(TransferDollar.this);

        public AsyncTransferDollerData(Activity activity) {
            this.context = activity;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show progress dialog
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.wait));
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... info) {
            System.out.println("Inside Do Background");
            // Runs on the worker thread; the outcome travels in transDollerRes, which is why null
            // is returned.
            postTransferDoller(parsingArray, nameVal, dollerVal);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The alert only appears if the spinner is still showing, which ties the result to
            // this task's own dialog.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();

                // Null means no reply body was stored: the request threw, or an earlier step
                // failed before the reply.
                if (transDollerRes == null) {
                    alert.showAlertDialog(TransferDollar.this, "", "Transfer failed, please try again", false);
                } else if (transDollerRes.equalsIgnoreCase("insufficent points")) {
                    nameVal = "";
                    dollerVal = "";
                    alert.showAlertDialog(TransferDollar.this, "", "Dollars are not available", false);
                } else {
                    nameVal = "";
                    dollerVal = "";
                    // The success dialog's Ok button also leaves this screen.
                    showAlert("Dollars Transferred Successfully");
                }

            }
        }
    }

    /**
     * Builds a form POST in one of two login modes. A non-"0" fbUSERID sends fbid; otherwise
     * parsingArray indexes 1 and 2 are sent as email and password. Index 0 is always oId, and the
     * recipient is TransferUserList.memId, so the picker must have set it first.
     */
    protected void postTransferDoller(ArrayList<String> parsingArray, String transName, String transDoller) {
        System.out.println("Inside Redeem Post");
        // Device-local time at send, formatted like the pattern shows, is sent as ldate.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = format.format(new Date());
        // Cleared first so a reply from an earlier submit can't be mistaken for this one.
        transDollerRes = null;

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://service.example/xml.php?");
            // The initial capacity of 2 is only a hint; the list grows to six or seven pairs.
            List<NameValuePair> nameValuePairs = new ArrayList<>(2);

            if (!fbUSERID.equals("0")) {
                nameValuePairs.add(new BasicNameValuePair("action", "transfer"));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
                nameValuePairs.add(new BasicNameValuePair("amt", transDoller));
                nameValuePairs.add(new BasicNameValuePair("transTo", TransferUserList.memId));
                nameValuePairs.add(new BasicNameValuePair("ldate", formattedDate));

            } else {
                nameValuePairs.add(new BasicNameValuePair("action", "transfer"));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
                nameValuePairs.add(new BasicNameValuePair("password", parsingArray.get(2)));
                nameValuePairs.add(new BasicNameValuePair("amt", transDoller));
                nameValuePairs.add(new BasicNameValuePair("transTo", TransferUserList.memId));
                nameValuePairs.add(new BasicNameValuePair("ldate", formattedDate));
            }
            // the request holds credentials, so only its size is logged
            System.out.println("Post Redeem Password  Data--" + nameValuePairs.size());
            try {
                // If the entity can't be built, the request is still sent, with no form body.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e) {
                System.out.println("Unsupporyed Exception" + e);
                e.printStackTrace();
            }
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                // Stores the reply body in a field that onPostExecute reads. BasicResponseHandler
                // throws on a status of 300 or higher, which leaves the field null.
                transDollerRes = httpclient.execute(httppost, responseHandler);
                System.out.println("Post Trans Doller Response----" + transDollerRes);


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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: tablets ignore it, and phones go back through
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isTab) {
                System.out.println("Dnt Go Back from Dashboard");
            } else {
                onBackPressed();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        name.setText(TransferUserList.transUserName);

    }

    @Override
    public void onStop() {
        super.onStop();
        name.setText("");
    }

    /**
     * Ok cancels the dialog and then goes back, closing this screen after a success.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                onBackPressed();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
