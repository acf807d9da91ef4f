/*
 * Lists the gallery categories fetched from the server and opens PhotoGallery for the one tapped.
 * onCreate styles the header, then, when a connection is present, shows a spinner and requests the
 * categories through RetrofitHelper. The request carries the outlet id, two user profile entries
 * and the "xtra" intent extra. Offline, an alert is shown and nothing is requested. The response
 * arrives in spinWheelStartCallback, which removes the spinner and, for code 1, builds the
 * GalleryAdapter and its click handling.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.PhotoGallery;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.multi_tab_option.model.DataModel;
import com.dordavex.johnschneider.multi_tab_option.model.MetaModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryChoiceActivity extends Activity {
    ImageView img_back_button;
    TextView label;
    private RecyclerView listView;
    GalleryAdapter adapter;
    List<DataModel> dataList;
    TextView tvBack;
    RelativeLayout subheader;
    public ArrayList<ArrayList<String>> templateData;

    ConnectionDetector cd;
    private ProgressDialog mProgressDialog;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Filled from getUserProfileInfo in onCreate; the request reads entries 5 and 2, so the list
     * needs at least six entries or get throws IndexOutOfBoundsException.
     */
    ArrayList<String> user_credentials = new ArrayList<String>();
    CommonUtilities commonObj = new CommonUtilities();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_choice);
        listView = (RecyclerView) findViewById(R.id.listView);
        img_back_button = (ImageView) findViewById(R.id.img_back_button);
        label = (TextView) findViewById(R.id.label);
        tvBack = (TextView) findViewById(R.id.tvBack);
        subheader = (RelativeLayout) findViewById(R.id.subheader);

        // This colour is replaced below by template entry 2 when the template colours parse.
        label.setTextColor(Color.parseColor(InformationActivity.textFormColor));

        templateData = commonObj.getTemplateColorArray(this);

        try {
            tvBack.setVisibility(View.VISIBLE);
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));

            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title changes only when a "label" extra is given; otherwise the layout's text stays.
        if (getIntent().getStringExtra("label") != null) {
            label.setText(getIntent().getStringExtra("label"));
        }

        img_back_button.setVisibility(View.GONE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryChoiceActivity.this.finish();
            }
        });

        cd = new ConnectionDetector(GalleryChoiceActivity.this);
        user_credentials = commonObj.getUserProfileInfo(GalleryChoiceActivity.this);
        // Check if Internet present
        if (cd.isConnectingToInternet()) {

            // Progress Dialog
            mProgressDialog = new ProgressDialog(GalleryChoiceActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            // Touches outside cannot close the spinner, and both callback paths dismiss it.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

            // spinWheelStartCallback is set by a field initializer, so it already exists when
            // onCreate passes it here. The "xtra" extra is passed as it is, which is null when it
            // is absent.
            RetrofitHelper.getInstance().callGalleryCategory(spinWheelStartCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "gallery", "", getIntent().getStringExtra("xtra"));

        } else {
            // Internet Connection is not present
            // Ask user to connect to Internet
            AlertDialogManager.showAlertDialog(GalleryChoiceActivity.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }

    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, so they can touch views
     * directly.
     */
    Callback<MetaModel> spinWheelStartCallback = new Callback<MetaModel>() {
        @Override

        public void onResponse(Call<MetaModel> call, Response<MetaModel> response) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******success");
            // Only code 1 fills the list; any other code leaves the screen empty without a
            // message. A null body, as on an HTTP error, also leaves the screen empty.
            if (response.body() != null && response.body().getCode() == 1) {
                dataList = response.body().getData();
                adapter = new GalleryAdapter(GalleryChoiceActivity.this, dataList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                listView.setLayoutManager(mLayoutManager);
                listView.setAdapter(adapter);
                // The listener reads dataList at tap time and maps the position to the item's
                // title as "label" and its id as "galTabId", with "CLASS" fixed to "Information".
                adapter.onItemClickListener(new GalleryAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        Intent intent = new Intent(GalleryChoiceActivity.this, PhotoGallery.class);
                        intent.putExtra("label", dataList.get(position).getTitle());
                        intent.putExtra("CLASS", "Information");
                        intent.putExtra("galTabId", dataList.get(position).getId());
                        startActivity(intent);

                    }
                });
            }
        }

        // Network or conversion failures are only logged, and the list stays empty with no message
        // to the user.
        @Override
        public void onFailure(Call<MetaModel> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };
}
