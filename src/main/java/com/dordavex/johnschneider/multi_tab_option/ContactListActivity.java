/*
 * Shows a list of phone contacts supplied as JSON in the launching intent and places a call to the
 * tapped one. onCreate styles the header from the template colors, reads the label and xtra
 * extras, parses the list into ContactModel objects and hands them to ContactListAdapter with a
 * click listener. A tap stores the number in contectNo and goes through checkphonepermission,
 * which either calls startCallService or asks for CALL_PHONE. onRequestPermissionsResult then
 * dials the stored number if permission is granted.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.multi_tab_option.model.ContactModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListActivity extends Activity {
    /**
     * Request code linking the CALL_PHONE requests made here to the matching case in
     * onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;
    /**
     * Filled once in onCreate and passed by reference to the adapter, so a click position indexes
     * the same list the rows were bound from.
     */
    private final ArrayList<ContactModel> contactList = new ArrayList<>();
    ContactListAdapter adapter;
    /**
     * Number of the last tapped row, kept so onRequestPermissionsResult can still dial it after
     * the permission dialog; cleared after that call attempt.
     */
    String contectNo;
    ImageView img_back_button;
    TextView label;
    private RecyclerView listView;
    RelativeLayout subheader;
    CommonUtilities commonObj = new CommonUtilities();
    public ArrayList<ArrayList<String>> templateData;
    TextView tvBack;
    private String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        System.out.println("test alex contact us");

        listView = findViewById(R.id.listView);
        img_back_button = findViewById(R.id.img_back_button);
        label = findViewById(R.id.label);
        tvBack = findViewById(R.id.tvBack);

        subheader = findViewById(R.id.subheader);

        // Row 0 of the template colors supplies the header: entries 0 and 1 feed the gradient
        // (entry 1 is used twice), and entry 2 colors the label and back text.
        templateData = commonObj.getTemplateColorArray(ContactListActivity.this);

        // Color.parseColor rejects malformed strings, and a short template list throws on get.
        // Either is caught here, so the header keeps its layout defaults and onCreate continues.
        try {
            tvBack.setVisibility(View.VISIBLE);
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (getIntent().getStringExtra("label") != null) {
            label.setText(getIntent().getStringExtra("label"));

        }

        img_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        System.out.println("test alex contact us label " + getIntent().getStringExtra("label"));

        // xtra must be a JSON object whose list array holds objects with no and title values, e.g.
        // {"list":[{"no":"5550100","title":"Office"}]} gives one row.
        json = getIntent().getStringExtra("xtra");

        System.out.println("test alex contact us xtra " + json);


        JSONObject obj;
        JSONArray jArray;

        // A missing key or malformed JSON throws JSONException before the adapter is attached, so
        // the list shows nothing; the catch only logs it.
        try {
            obj = new JSONObject(json);
            jArray = obj.getJSONArray("list");

            for (int i = 0; i < jArray.length(); i++) {

                JSONObject childObj = jArray.getJSONObject(i);
                ContactModel lm = new ContactModel();

                lm.setNo(childObj.getString("no"));
                lm.setTitle(childObj.getString("title"));

                contactList.add(lm);
            }

            adapter = new ContactListAdapter(ContactListActivity.this, contactList);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getApplicationContext());
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(adapter);
            adapter.onItemClickListener(new ContactListAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // remembered so the call can be placed once permission is granted
                    contectNo = contactList.get(position).getNo();
                    checkphonepermission(ContactListActivity.this, contactList.get(position).getNo());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Runs last, so it overrides the back button setup above: the image button is hidden and
        // tvBack, which also finishes the activity, is shown instead.
        headerSettings();

    }

    private void headerSettings() {
        TextView tvBack = findViewById(R.id.tvBack);
        ImageView img_back_button = findViewById(R.id.img_back_button);
        img_back_button.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * When CALL_PHONE is already granted the call starts at once; otherwise a request is made and
     * the outcome arrives in onRequestPermissionsResult. ctx must be an Activity, since the
     * request casts it.
     */
    public void checkphonepermission(Context ctx, String phoneNo) {

        boolean hasPermission = (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions((Activity) ctx, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            startCallService(phoneNo);
        }
    }

    private void startCallService(String phoneNo) {
        try {
            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));

            // ACTION_CALL needs CALL_PHONE, so permission is checked again here; if it is no
            // longer granted, this asks again instead of starting the activity.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                checkphonepermission(ContactListActivity.this, phoneNo);
                return;
            } else {
                startActivity(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty result means the request was interrupted before the user answered, so
                // only the hint toast is shown.
                if (grantResults.length == 0) {

                    Toast.makeText(this, "Please enable phone call permission from setting", Toast.LENGTH_SHORT).show();
                } else {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // contectNo is null when no tap is waiting, so a grant with nothing
                        // pending dials nothing. Clearing it after the call keeps a later grant
                        // from dialing the same number again.
                        if (contectNo != null) {
                            startCallService(contectNo);
                            contectNo = null;
                        }
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(ContactListActivity.this, Manifest.permission.CALL_PHONE)) {
                        // A denial asks again straight away, unless the user has chosen not to be
                        // asked again.
                        ActivityCompat.requestPermissions(ContactListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        // Reached when permission is denied and no rationale is to be shown, which
                        // includes a denial with don't ask again; the user must then enable it in
                        // system settings.
                        Toast.makeText(this, "Please enable phone call permission from setting", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
