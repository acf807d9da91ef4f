/*
 * Shows a list of information items fetched for a parent id. onCreate reads the title, a Data
 * object and PARENT_ID from the launching intent, styles the title, loads stored user profile
 * values and then requests the list. callInformationService shows a spinner and passes this
 * activity, which implements the Retrofit Callback, to RetrofitHelper. onResponse and onFailure
 * dismiss that spinner, then either fill the ListView with an InformationAdapter or show a toast.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.johnschneider.model.Data;
import com.dordavex.johnschneider.model.InformationResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildActivity extends Activity implements Callback<InformationResponse> {
    TextView text_title;
    public ProgressDialog mProgressDialog;
    String title;
    ArrayList<String> user_credentials = new ArrayList<>();
    CommonUtilities commonUtilities = new CommonUtilities();
    Data data;
    Intent intent;
    /**
     * Static, so one value is shared by every instance; each onCreate overwrites it with the
     * intent extra, which may be null.
     */
    public static String PARENT_ID = "";
    ConnectionDetector cd;
    AlertDialogManager alert = new AlertDialogManager();
    ListView listView;
    InformationAdapter informationAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_child);
        intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("CheckTitle");
        }
        data = (Data) getIntent().getSerializableExtra("DESCRIPTION_DATA");
        PARENT_ID = getIntent().getStringExtra("PARENT_ID");
        cd = new ConnectionDetector(this);
        listView = (ListView) findViewById(R.id.listview);
        text_title = (TextView) findViewById(R.id.text_title);
        // Change the Font Type
        Typeface typeface_bebas = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        // The comparison ignores case, so "Spanish" also selects Montserrat; appLang must be
        // non-null here, and the Bebas font is loaded either way.
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            Typeface typeface_montserrat = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
            text_title.setTypeface(typeface_montserrat);
        } else {
            text_title.setTypeface(typeface_bebas);
        }

        text_title.setTextSize(18);
        // Without a CheckTitle extra the title becomes a single space.
        if (title != null) {
            text_title.setText(title);
        } else {
            text_title.setText(" ");
        }
        // The returned list must hold at least six entries, because callInformationService reads
        // indexes 2 and 5 from it.
        user_credentials = commonUtilities.getUserProfileInfo(this);
        Log.d("user_credentials", "user_credentials" + user_credentials.size() + "**********" + PARENT_ID);

        callInformationService();
    }

    public void callInformationService() {
        // When offline no dialog is created and no request is made, so mProgressDialog keeps any
        // earlier value or stays null.
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            // Profile entries 2 and 5 are sent along with the outlet id, the static PARENT_ID and
            // the fixed arguments "wordinfo", "" and "3".
            RetrofitHelper.getInstance().callInfoService(this, CommonUtilities.outletId, user_credentials.get(2), user_credentials.get(5), "wordinfo", "", PARENT_ID, "3");
        } else {
            AlertDialogManager.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }
    }


    @Override
    public void onResponse(Call<InformationResponse> call, Response<InformationResponse> response) {
        // Dismissing first closes the spinner on every path, including the early return below.
        mProgressDialog.dismiss();
        // A missing body shows the HTTP status message; otherwise its message must be non-null.
        // Only a case-insensitive "success" fills the list; any other message is shown as a toast.
        if (response.body() == null) {
            Toast.makeText(this, "" + response.message(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (response.body().getMessage().equalsIgnoreCase("success")) {
            informationAdapter = new InformationAdapter(response.body(), this);
            listView.setAdapter(informationAdapter);
        } else {
            Toast.makeText(this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<InformationResponse> call, Throwable t) {
        mProgressDialog.dismiss();
        // The toast shows the Call object's string form; the Throwable is neither displayed nor
        // logged.
        Toast.makeText(this, "" + call, Toast.LENGTH_SHORT).show();
        Log.d("call", "call" + call);
    }

    public void onClickBack(View view) {
        // Finishing returns to whatever activity launched this one, and no result is set.
        finish();
    }
}
