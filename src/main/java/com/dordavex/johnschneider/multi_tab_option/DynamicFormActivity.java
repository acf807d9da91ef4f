/*
 * Shows the form picked on InformationActivity, taken from its static formList at
 * itemClickPosition, as a vertical list of fields. The list is coloured from InformationActivity's
 * static colour strings and the template colour array. Tapping a checkbox or radio field opens a
 * RadioListDialog, and its completion redraws the list. Image results from TakeImage, or from
 * request 1001, are written into the field at itemClickosition. At start the screen asks for
 * location permission and reverse-geocodes the GPS position into the static addressStr, and it
 * closes itself if the permission is refused; OK closes it only once every required field holds a
 * result.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.GPSTracker;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.multi_tab_option.model.FieldModel;
import com.dordavex.johnschneider.multi_tab_option.model.FormModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DynamicFormActivity extends AppCompatActivity {
    ImageView img_back_button;
    TextView label;
    /**
     * Results under this code are read in onRequestPermissionsResult, index 0 as storage and index
     * 1 as record audio.
     */
    public static final int RequestPermissionCode = 110;
    /**
     * CAMERA_REQUEST and RESULT_LOAD_IMAGE are the request codes of the two TakeImage launches in
     * showImagePickerDialog, and onActivityResult treats both the same way.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int RESULT_LOAD_IMAGE = 1111;

    public ArrayList<ArrayList<String>> templateData;
    private RecyclerView listView;
    private ArrayList<FieldModel> fieldsList;
    private DynamicFormAdapter adapter;
    private View view;
    private Button btnOk;
    /**
     * Index into fieldsList of the field awaiting an image or path result; -1 means none, and a
     * result arriving then is dropped. It is reset to -1 after each stored result and when Cancel
     * is chosen in the picker.
     */
    int itemClickosition = -1;
    CommonUtilities commonObj = new CommonUtilities();
    TextView tvBack;
    RelativeLayout subheader;
    /**
     * Read from the launching intent's extras, but the form itself is chosen by
     * InformationActivity.itemClickPosition, not by this value.
     */
    int position;
    FormModel formModel;
    GPSTracker gps;
    private static final int REQUEST_CODE_LOCATION = 200;
    /**
     * Static, so the last geocoded address outlives this activity and is shared across instances;
     * it stays null until a lookup returns an address.
     */
    static String addressStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dynamic_form);
        img_back_button = (ImageView) findViewById(R.id.img_back_button);
        label = (TextView) findViewById(R.id.label);
        listView = (RecyclerView) findViewById(R.id.listView);
        btnOk = findViewById(R.id.btnOk);

        System.out.println("form check tester");

        DynamicFormActivity.this.hideSoftKeyboard(listView);

        // These colour strings are parsed outside the try below, so they must be valid colours or
        // Color.parseColor throws IllegalArgumentException and onCreate fails.
        findViewById(R.id.dashboard_top_container).setBackgroundColor(Color.parseColor(InformationActivity.bgFormColor));
        // getExtras() returns null when the intent carries no extras, so the launching intent must
        // carry a "position" extra.
        position = this.getIntent().getExtras().getInt("position");
        formModel = InformationActivity.formList.get(InformationActivity.itemClickPosition);

        label.setText(formModel.getTabName());

        tvBack = findViewById(R.id.tvBack);
        subheader = findViewById(R.id.subheader);

        label.setTextColor(Color.parseColor(InformationActivity.textFormColor));

        // Row 0 of the template array supplies the header: entries 0 and 1 are the gradient
        // colours (entry 1 used twice) and entry 2 is the text colour for the label and the back
        // text. A missing row or an unparseable entry is caught, leaving the header as laid out
        // and the label in the colour set above.
        templateData = commonObj.getTemplateColorArray(this);

        try {
            tvBack.setVisibility(View.VISIBLE);
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));

            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        fieldsList = formModel.getFields();

        // A form with no fields gets no adapter, so the list stays empty; isValidate then passes
        // and OK closes the screen.
        if (fieldsList != null) {
            adapter = new DynamicFormAdapter(DynamicFormActivity.this, fieldsList, this);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(mLayoutManager);
            listView.addItemDecoration(new SpacesItemDecoration(30));
            listView.setAdapter(adapter);
            // Row taps come back as adapter positions and index straight into fieldsList, since
            // the adapter was built on that same list.
            adapter.onItemClickListener(new DynamicFormAdapter.MyClickListener() {
                @Override
                public void onItemClick(int pos, View v) {
                    itemClick(fieldsList.get(pos), pos);
                }
            });
        }

        img_back_button.setVisibility(View.GONE);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicFormActivity.this.finish();
            }
        });

        // Only fine location is checked, but both coarse and fine are requested; the answer
        // arrives in onRequestPermissionsResult under REQUEST_CODE_LOCATION, which repeats the GPS
        // steps of the else branch.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            gps = new GPSTracker(DynamicFormActivity.this);

            // check if GPS enabled
            if (gps.canGetLocation()) {
                // The lookup runs synchronously here, so when it finds an address the log line
                // below already shows it.
                getAddressFromLocation(gps.getLatitude(), gps.getLongitude());
                Log.d("address", String.valueOf(addressStr));
            } else {
                // Can't get location.
                // GPS or network is not enabled.
                // Ask user to enable GPS/network in settings.
                gps.showSettingsAlert();
            }
        }


        // Like the header colours, these strings are parsed outside any try, so they must hold
        // valid colours.
        btnOk.setTextColor(Color.parseColor(InformationActivity.buttonTextColor));
        btnOk.setBackgroundColor(Color.parseColor(InformationActivity.buttonBGColor));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isValidate shows its own toast when it fails, so a refused OK just keeps the
                // screen open.
                if (isValidate()) {
                    DynamicFormActivity.this.finish();
                }
            }
        });
    }

    /**
     * Checkbox and radio fields both open the same RadioListDialog, which is handed the FieldModel
     * itself, and the whole list is redrawn when it completes. Other field types ignore taps, and
     * a null field type throws NullPointerException from the string switch.
     */
    private void itemClick(FieldModel fieldModel, int position) {
        switch (fieldModel.getFieldType()) {
            case "checkbox":
                new RadioListDialog(DynamicFormActivity.this, fieldModel, new RadioListDialog.DialogResult() {
                    @Override
                    public void actionCompleteListener() {
                        adapter.notifyDataSetChanged();
                    }
                }).show();

                break;
            case "radio":
                new RadioListDialog(DynamicFormActivity.this, fieldModel, new RadioListDialog.DialogResult() {
                    @Override
                    public void actionCompleteListener() {
                        adapter.notifyDataSetChanged();
                    }
                }).show();

                break;
            default:
                break;
        }
    }

    /**
     * Walks the fields in order and stops at the first one whose getRequired() is exactly "1" and
     * whose result is null or empty, toasting its label. For example, with fields A and B both
     * required and empty, only "Please enter A" appears and false is returned. Any other required
     * value, such as "0" or "true", counts as optional.
     */
    private boolean isValidate() {
        if (fieldsList == null) {
            return true;
        }
        for (FieldModel model : fieldsList) {
            if (model.getRequired().equals("1")) {
                String node = model.getResult();
                if (node == null || node.isEmpty()) {
                    Toast.makeText(this, "Please enter " + model.getLabel(), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results share one path and read the "filePath" extra; results that
        // are not RESULT_OK, or that carry other request codes, are ignored.
        if (resultCode == RESULT_OK && (requestCode == CAMERA_REQUEST || requestCode == RESULT_LOAD_IMAGE)) {
            String result = data.getStringExtra("filePath");
            if (itemClickosition != -1) {
                fieldsList.get(itemClickosition).setResult(result);
                itemClickosition = -1;
                adapter.notifyDataSetChanged();
            }

        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            String result = data.getStringExtra("path");
            if (itemClickosition != -1) {
                fieldsList.get(itemClickosition).setResult(result);
                itemClickosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                // Only the first two entries are read, and both must be granted for the
                // "Permission Granted" toast.
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission && RecordPermission) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case REQUEST_CODE_LOCATION:

                // Success needs exactly two results with the first one granted; that is coarse
                // location, in the order requested in onCreate. Anything else, including a
                // cancelled request with no results, shows a toast and closes the screen.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gps = new GPSTracker(DynamicFormActivity.this);
                    // check if GPS enabled
                    if (gps.canGetLocation()) {
                        // The lookup is posted to run after this callback returns, so the log line
                        // below prints addressStr as it stood before this lookup.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                getAddressFromLocation(gps.getLatitude(), gps.getLongitude());
                            }
                        });
                        Log.d("address", String.valueOf(addressStr));
                    } else {
                        // Can't get location.
                        // GPS or network is not enabled.
                        // Ask user to enable GPS/network in settings.
                        gps.showSettingsAlert();
                    }
                } else {
                    Toast.makeText(DynamicFormActivity.this, "unable to get location", Toast.LENGTH_SHORT).show();
                    this.finish();
                }
                break;
        }
    }

    /**
     * Both choices launch TakeImage, naming the source in the "from" extra, with different request
     * codes that onActivityResult accepts alike. Cancel clears itemClickosition so that no field
     * is left waiting on a result.
     */
    public void showImagePickerDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.Theme_AppCompat_Dialog);
        // Setting Dialog Message
        builder.setMessage("Please upload image");

        builder.setCancelable(true);

        builder.setPositiveButton("Camera",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                        Intent intent = new Intent(DynamicFormActivity.this, TakeImage.class);
                        intent.putExtra("from", "camera");
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }
                });

        builder.setNegativeButton("Gallery",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(DynamicFormActivity.this, TakeImage.class);
                        intent.putExtra("from", "gallery");
                        startActivityForResult(intent, RESULT_LOAD_IMAGE);
                    }
                });

        builder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        itemClickosition = -1;
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reverse-geocodes to at most one address and joins its address lines, locality, postal code
     * and country with newlines. For example, one line L, locality C, postcode P and country N
     * give "L\nC\nP\nN". A null part is appended by StringBuilder as the text "null". When nothing
     * is found or the Geocoder throws, as with an IOException, addressStr keeps its previous
     * value.
     */
    public  void getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(DynamicFormActivity.this, Locale.getDefault());
        String result = null;

        try {
            List<Address> addressList = geocoder.getFromLocation(
                    latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                StringBuilder sb = new StringBuilder();
                // The bound is inclusive, so every line up to getMaxAddressLineIndex() is added.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i)).append("\n");
                }
                sb.append(address.getLocality()).append("\n");
                sb.append(address.getPostalCode()).append("\n");
                sb.append(address.getCountryName());
                result = sb.toString();
                addressStr = result;
            }
        } catch (Exception e) {
            Log.e("CurrentLocationActivity",
                    "Unable connect to Geocoder", e);
        }
    }

    /**
     * The argument is not used: the window token comes from whichever view has focus, and nothing
     * happens when no view has focus.
     */
    public void hideSoftKeyboard(View v) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * True only when both write-external-storage and record-audio are granted, each checked
     * against the application context.
     */
    public boolean checkPermission() {
        Context ctx = getApplicationContext();
        int result = ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        // gps stays unset when the location permission was refused
        if (gps != null) {
            gps.stopUsingGPS();
        }
        super.onDestroy();
    }
}
