/*
 * Loads one server-defined form, shows its fields in a RecyclerView, and submits the answers as a
 * multipart request. There are two ways in: a direct fetch using the form id from the "xtra"
 * extra, or a queue request that needs GPS coordinates, returns a new form id, and fetches that
 * form after the user accepts a dialog. The fetched field list is shared by the adapter, the click
 * handler, the picker results in onActivityResult and the validation loop, so all of them index
 * into the same objects. Each network call opens a new spinner dialog, and that call's Retrofit
 * callback closes it. Picker results are written to the field at itemClickosition, which must be
 * set before the picker returns.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.GPSTracker;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.TemplateHandler;
import com.dordavex.johnschneider.helper.CommonUtils;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.QueueModel;
import com.dordavex.johnschneider.multi_tab_option.model.ConfirmModel;
import com.dordavex.johnschneider.multi_tab_option.model.FieldModel;
import com.dordavex.johnschneider.multi_tab_option.model.FormData;
import com.dordavex.johnschneider.multi_tab_option.model.FormModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SingleDynamicFormActivity extends AppCompatActivity {

    AlertDialogManager alert      = new AlertDialogManager();
    RelativeLayout tvParent, subheader;
    ConnectionDetector   cd;
    private View view;
    /**
     * Colour rows from the template settings; onCreate reads row 0 only, using index 0 and 1 as
     * the header gradient colours and index 2 as the header text colour.
     */
    public        ArrayList<ArrayList<String>>       templateData;
    private       RecyclerView                       listView;
    private       Button                             btnOk;
    TextView  label, tvBack;
    ImageView img_back_button;
    Snackbar snackbar;
    /**
     * Profile values from CommonUtilities; every request sends index 5 as the email address and
     * index 2 as the password.
     */
    ArrayList<String>           user_credentials = new ArrayList<String>();
    CommonUtilities             commonObj        = new CommonUtilities();
    private ProgressDialog mProgressDialog;
    /**
     * Starts empty, so validating before the form loads walks no fields; getResultCallback
     * replaces it with the server's list, which the adapter then shares.
     */
    private ArrayList<FieldModel>         fieldsList = new ArrayList<>();
    private SingleDynamicFormAdapter      adapter;
    public FormModel formModel;
    /**
     * When this is set and has non-empty text, submission waits for the user to accept a
     * confirmation dialog.
     */
    private ConfirmModel                  confirmModel;
    /**
     * Request code for the storage and audio permission pair; onRequestPermissionsResult expects
     * the storage result first and the audio result second.
     */
    public static final int         RequestPermissionCode = 110;
    public static final String      QUEUE_REQUEST         = "QUEUE_REQUEST";
    /**
     * Camera and gallery results both come back through onActivityResult with a "filePath" extra;
     * request code 1001 uses a "path" extra instead.
     */
    private final       static int  RESULT_LOAD_IMAGE     = 1111;
    private static final int        CAMERA_REQUEST        = 1888;
    private static final int        FORM_REQUEST          = 1000;
    /**
     * Only itemClickosition is initialised to -1, and position defaults to 0; -1 means no field is
     * waiting for a picker result.
     */
    int                             position, itemClickosition                            = -1;
    private static final int        REQUEST_CODE_LOCATION = 200;
    GPSTracker gps;
    /**
     * Static, so it keeps the first address line from the last successful geocode, and stays null
     * if geocoding never succeeds.
     */
    static String addressStr;
    public static String btnBackground;
    /**
     * Black text on a white background until the form settings from the server overwrite these
     * shared static values.
     */
    public static String textFormColor = "#000000", bgFormColor="#ffffff";
    /**
     * Taken from the "xtra" extra; in the queue flow it is replaced by the id the server returns,
     * which the later fetch and submission then use.
     */
    String formId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dynamic_form);

        formId = getIntent().getStringExtra("xtra");

        img_back_button = (ImageView) findViewById(R.id.img_back_button);
        label = (TextView) findViewById(R.id.label);
        // The Bebas font is the default, and an app language of "spanish" (in any letter case)
        // switches the header label to Montserrat.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")){
            custom_font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }
        label.setTextSize(18);
        label.setTypeface(custom_font);
        tvBack = (TextView) findViewById(R.id.tvBack);
        listView = (RecyclerView) findViewById(R.id.listView);
        btnOk = (Button) findViewById(R.id.btnOk);
        tvParent = (RelativeLayout) findViewById(R.id.tvParent);
        subheader = (RelativeLayout) findViewById(R.id.subheader);

        // The form area stays hidden until a path is chosen; the queue path keeps it hidden until
        // the user accepts the queue dialog.
        tvParent.setVisibility(View.GONE);
        if (getIntent() != null) {
            if (getIntent().getStringExtra("label") != null) {
                label.setText(getIntent().getStringExtra("label"));
            }
        }
        templateData = commonObj.getTemplateColorArray(this);
        // Missing or badly formed template colours throw here; the header then keeps its layout
        // styling and only the stack trace is printed.
        try {
            tvBack.setVisibility(View.VISIBLE);
            // The gradient gets the first colour followed by the second colour twice, at
            // transparency 10.
            GridentHeaderBg gd = new GridentHeaderBg(new int[] { Color
                    .parseColor(templateData.get(0).get(0)), Color
                    .parseColor(templateData.get(0).get(1)),
                    Color
                            .parseColor(templateData.get(0).get(1)) }, 0);
            subheader.setBackgroundDrawable(gd.SetTransparency(10));
            label.setTextColor(Color
                    .parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color
                    .parseColor(templateData.get(0).get(2)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        img_back_button.setVisibility(View.GONE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only fine location is checked, but coarse and fine are both requested; a grant is
        // handled in onRequestPermissionsResult, and if the permission is already held the tracker
        // is created and the address geocoded right here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            gps = new GPSTracker(this);
            if (gps.canGetLocation()) {
                getAddressFromLocation(gps.getLatitude(), gps.getLongitude());
            } else {
                gps.showSettingsAlert(getResources().getString(R.string.turn_on_ocation));
            }
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean result is ignored; a failed check is reported to the user only by a
                // toast.
                isValidate();
            }
        });

        cd = new ConnectionDetector(this);
        // Credentials must be loaded before either branch below, because every request reads
        // indices 5 and 2.
        user_credentials = commonObj.getUserProfileInfo(this);

        // A redirectType of QUEUE_REQUEST takes the location-based queue flow; any other value, or
        // none, fetches the form directly.
        if (getIntent().getStringExtra("redirectType") != null && getIntent().getStringExtra("redirectType").equals(QUEUE_REQUEST)) {
            callApiForQueue();
        } else {
            tvParent.setVisibility(View.VISIBLE);
            if (cd.isConnectingToInternet()) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
                // Asks for the "form" action with an empty fifth argument and the current formId;
                // the reply arrives in getResultCallback.
                RetrofitHelper.getInstance().callInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "form", "",formId);
            } else {
                AlertDialogManager.showAlertDialog(this, "Internet Connection Error",
                        "Please connect to working Internet connection", false);
            }
        }
    }

    /**
     * Needs a tracker with non-zero latitude and longitude. On a first launch where permission was
     * just requested, gps is still null here, so an indefinite snackbar with Retry is shown;
     * pressing Retry after the grant runs this check again.
     */
    private void callApiForQueue() {
        if (cd.isConnectingToInternet()) {
            if (gps != null && gps.getLatitude() != 0 && gps.getLongitude() != 0) {
                // Removes any earlier "Unable to fetch location" snackbar before loading starts.
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.dismiss();
                }
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
                // Coordinates are sent as strings built by concatenation, so a latitude of 12.5 is
                // sent as "12.5"; the reply goes to getQueueResultCallback.
                RetrofitHelper.getInstance().getQueueDetail(getQueueResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "quee_request", formId, gps.getLatitude() + "", gps.getLongitude() + "");
            } else {
                snackbar = Snackbar.make(tvParent, "Unable to fetch location.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callApiForQueue();
                    }
                });
                snackbar.show();
            }
        } else {
            AlertDialogManager.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }
    }

    Callback<FormData> getResultCallback = new Callback<FormData>() {
        @Override
        public void onResponse(Call<FormData> call, Response<FormData> response) {

            // The spinner is dismissed before the body is parsed, so it closes even if parsing
            // throws.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Log.d("exception", "*******success");
            try {
                // Anything other than code 1 leaves the list empty and shows nothing. A null body
                // or null form settings throw inside the try and are only logged.
                if (response.body().getCode() == 1) {
                    // Colours are stored in the shared static fields, which the activity and any
                    // reader of those fields then use.
                    bgFormColor=response.body().getFormSetting().getBghex();
                    textFormColor=response.body().getFormSetting().getTexthex();
                    btnBackground=response.body().getFormSetting().getButtonbghex();
                    String btntextFormColor=response.body().getFormSetting().getButtontexthex();
                    // An invalid hex colour throws IllegalArgumentException into the outer catch,
                    // so the list below is never built.
                    findViewById(R.id.dashboard_top_container).setBackgroundColor(Color.parseColor(bgFormColor));
                    findViewById(R.id.tvParent).setBackgroundColor(Color.parseColor(bgFormColor));

                    // A separate try, so a failure in button styling (for example a null button
                    // text colour) does not stop the form from being built.
                    try {
                        String buttonText=response.body().getButton();
                        if (buttonText != null && !buttonText.trim().isEmpty())
                            btnOk.setText(buttonText);
                        if(btnBackground!=null && !btnBackground.isEmpty()){
                            btnOk.setBackgroundColor(Color.parseColor(btnBackground));
                        }
                        btnOk.setTextColor(Color.parseColor(btntextFormColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the first form in the response is shown.
                    formModel = response.body().getForm().get(0);
                    fieldsList = formModel.getFields();
                    // Predefined values are copied into the result, so a prefilled required field
                    // passes validation and is submitted unless the user changes it.
                    for (FieldModel model : fieldsList) {
                        if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {
                            model.setResult(model.getPredefined());
                        }
                    }
                    adapter = new SingleDynamicFormAdapter(SingleDynamicFormActivity.this, fieldsList, SingleDynamicFormActivity.this, listView);
                    Log.d("dev_user", "single form data:" + fieldsList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SingleDynamicFormActivity.this);
                    listView.setLayoutManager(linearLayoutManager);
                    listView.setFocusableInTouchMode(true);
                    listView.addItemDecoration(new SpacesItemDecoration(30));
                    listView.setAdapter(adapter);
                    hideSoftKeyboard(listView);
                    // The adapter reports a row position, which is mapped back to the same element
                    // of fieldsList.
                    adapter.onItemClickListener(new SingleDynamicFormAdapter.MyClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            itemClick(fieldsList.get(position), position);
                        }
                    });

                    // Set last, so if an earlier step throws, confirmModel stays null and
                    // submission skips the confirmation dialog.
                    confirmModel = response.body().getConfirm();
                }

            } catch (Exception e) {
                Log.e("debug", e.toString());
            }
        }

        @Override
        public void onFailure(Call<FormData> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };

    Callback<QueueModel> getQueueResultCallback = new Callback<QueueModel>() {
        @Override
        public void onResponse(Call<QueueModel> call, final Response<QueueModel> response) {

            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Log.d("exception", "*******success");
            try {
                if (response.body().getCode() == 1) {
                    // The returned form id replaces the one from the intent before the form is
                    // fetched.
                    formId = response.body().getForm_id();
                    // The form fetch is deferred until the dialog's button is pressed; only then
                    // is the form area shown and a new spinner opened.
                    AlertDialogManager.showSingleButtonDialog(SingleDynamicFormActivity.this, response.body().getMessage(), response.body().getTitle(), 100, new AlertDialogManager.MyDialogListener() {
                        @Override
                        public void onPosButtonClicked(int selected) {
                            tvParent.setVisibility(View.VISIBLE);
                            mProgressDialog = new ProgressDialog(SingleDynamicFormActivity.this);
                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            mProgressDialog.setMessage(getResources().getString(R.string.loading));
                            mProgressDialog.setCanceledOnTouchOutside(false);
                            mProgressDialog.show();
                            RetrofitHelper.getInstance().callInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "form", "",formId);
                        }
                    });
                } else {
                    // Any other code shows the server message and closes the activity once the
                    // user acknowledges it.
                    alert.showAlertDialog(SingleDynamicFormActivity.this, "Alert",
                            response.body().getMessage(), false, 101, new AlertDialogManager.MyDialogListener() {
                                @Override
                                public void onPosButtonClicked(int selected) {
                                    finish();
                                }
                            });
                }

            } catch (Exception e) {
                Log.e("debug", e.toString());
            }
        }

        @Override
        public void onFailure(Call<QueueModel> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };

    /**
     * Only "radio" and "checkbox" fields open a dialog here, and both use RadioListDialog with the
     * same model; other field types do nothing in this method. When the dialog completes, every
     * row is redrawn so the new choice shows.
     */
    private void itemClick(FieldModel model, int position) {
        switch (model.getFieldType()) {
            case "radio":
                new RadioListDialog(this, model, new RadioListDialog.DialogResult() {
                    @Override
                    public void actionCompleteListener() {
                        adapter.notifyDataSetChanged();
                    }
                }).show();
                break;
            case "checkbox":
                new RadioListDialog(this, model, new RadioListDialog.DialogResult() {
                    @Override
                    public void actionCompleteListener() {
                        adapter.notifyDataSetChanged();
                    }
                }).show();
                break;
        }
    }


    /**
     * Builds the fixed text parts, then walks the fields in list order. The first required field
     * with no answer produces a toast and a return of false, and nothing is sent: with fields
     * [Name (required, empty), Notes], the user sees "Please enter Name". A return of true only
     * means the data was handed to submission or to the confirmation dialog, not that a request
     * finished.
     */
    private boolean isValidate() {
        HashMap<String, RequestBody> params = new HashMap<>();
        ArrayList<MultipartBody.Part> mParts = new ArrayList<>();

        RequestBody actionBody = RequestBody.create(MediaType.parse("text/plain"), "formsubmit");
        RequestBody outletIdBody = RequestBody.create(MediaType.parse("text/plain"), CommonUtilities.outletId);
        RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), user_credentials.get(5));
        RequestBody passwordBody = RequestBody.create(MediaType.parse("text/plain"), user_credentials.get(2));
        RequestBody platformBody = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody formIdBody = RequestBody.create(MediaType.parse("text/plain"), formId);

        params.put("action", actionBody);
        params.put("outletId", outletIdBody);
        params.put("emailAddress", emailBody);
        params.put("password", passwordBody);
        params.put("platform", platformBody);
        params.put("form_id", formIdBody);

        for (FieldModel model : fieldsList) {
            // A field counts as required only when its flag is exactly "1"; a null or empty answer
            // counts as missing, but a whitespace-only answer does not.
            if (model.getRequired().equals("1") && (model.getResult() == null || model.getResult().isEmpty())) {
                if (model.getFieldType().equalsIgnoreCase("file")) {
                    Toast.makeText(this, "Please " + model.getLabel(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Please enter " + model.getLabel(), Toast.LENGTH_SHORT).show();
                }
                return false;
            } else if (model.getResult() != null) {
                if (model.getFieldType().equalsIgnoreCase("file")) {
                    File file = new File(model.getResult());
                    // Images are compressed first. The part is named by the field id, carries the
                    // original file name, and holds the compressed file's content.
                    File compressedFile = new File(CommonUtils.compressImage(SingleDynamicFormActivity.this, file.getPath()));
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), compressedFile);
                    MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData(model.getFieldId(), file.getName(), requestFile);
                    mParts.add(fileToUpload);
                } else if (model.getFieldType().equalsIgnoreCase("signature")) {
                    File file = new File(model.getResult());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData(model.getFieldId(), file.getName(), requestFile);
                    mParts.add(fileToUpload);
                } else if (model.getFieldType().equalsIgnoreCase("audio")) {
                    File file = new File(model.getResult());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("audio/mp4"), file);
                    MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData(model.getFieldId(), file.getName(), requestFile);
                    mParts.add(fileToUpload);
                } else {
                    // Other types go in as text parts keyed by field id. A repeated id, or an id
                    // equal to one of the fixed keys such as "action", replaces the earlier value
                    // in the map.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), model.getResult());
                    params.put(model.getFieldId(), requestBody);
                }
            }
        }
        // Pressing cancel does nothing, so pressing the button again rebuilds every part from the
        // current answers.
        if (confirmModel != null && !confirmModel.getText().isEmpty()) {
            AlertDialogManager.showTwoButtonDialog(this, confirmModel.getText(), confirmModel.getTitle(), confirmModel.getSubmitbutton(), confirmModel.getCancelbutton(), 100, new AlertDialogManager.CustomDialogListener() {
                @Override
                public void onPosButtonClicked(int selected) {
                    callSubmissionService(params, mParts);
                }

                @Override
                public void onNegButtonClicked(int selected) {
                }
            });
        } else {
            callSubmissionService(params, mParts);
        }
        return true;
    }

    /**
     * When offline, only an alert is shown and nothing is kept; the parts are rebuilt on the next
     * tap.
     */
    private void callSubmissionService(final HashMap<String, RequestBody> params, final ArrayList<MultipartBody.Part> mParts) {
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            RetrofitHelper.getInstance().submitForm(submitFormCallback, params, mParts);
        } else {
            AlertDialogManager.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }
    }

    /**
     * On code 1 the server's message is shown and the activity closes when the user presses the
     * button; any other code only closes the spinner.
     */
    Callback<FormData> submitFormCallback = new Callback<FormData>() {
        @Override
        public void onResponse(Call<FormData> call, Response<FormData> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                if (response.body().getCode() == 1) {
                    AlertDialogManager.showSingleButtonDialog(SingleDynamicFormActivity.this, response.body().getMessage(), response.body().getTitle(), 100, new AlertDialogManager.MyDialogListener() {
                        @Override
                        public void onPosButtonClicked(int selected) {
                            finish();
                        }

                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<FormData> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };

    /**
     * Camera and gallery results both read "filePath" and remove every "/raw//" segment, so
     * "/raw//storage/emulated/0/a.jpg" becomes "storage/emulated/0/a.jpg". Request code 1001 reads
     * "path" unchanged. Each result is written into the waiting field, and the index is then reset
     * to -1, so a later result without a new selection is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && (requestCode == CAMERA_REQUEST || requestCode == RESULT_LOAD_IMAGE)) {
            String file = data.getStringExtra("filePath");
            String path = file.replace("/raw//", "");
            if (itemClickosition != -1) {
                fieldsList.get(itemClickosition).setResult(path);
                itemClickosition = -1;
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            String path = data.getStringExtra("path");
            if (itemClickosition != -1) {
                fieldsList.get(itemClickosition).setResult(path);
                itemClickosition = -1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                // Needs exactly two results with the first (coarse, by request order) granted; a
                // denial shows a toast and closes the activity.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    gps = new GPSTracker(this);
                    if (gps.canGetLocation()) {
                        // Geocoding is posted to the main thread's queue, so it runs after this
                        // callback returns.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                getAddressFromLocation(gps.getLatitude(), gps.getLongitude());
                            }
                        });

                    } else {
                        gps.showSettingsAlert(getResources().getString(R.string.turn_on_ocation));
                    }
                } else {
                    Toast.makeText(this, "unable to get location", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // Reads the storage result at index 0 and the audio result at index 1, matching the
            // order checkPermission uses, and only shows a toast either way.
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission && RecordPermission) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Opens TakeImage with "from" set to camera or gallery, and the path comes back through
     * onActivityResult under the matching request code. Cancel clears the waiting field index;
     * closing the dialog with back or an outside touch leaves it set.
     */
    public void showImagePickerDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog);
        builder1.setMessage("Please upload image");
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "Camera",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(SingleDynamicFormActivity.this, TakeImage.class);
                        intent.putExtra("from", "camera");
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }
                });

        builder1.setNegativeButton(
                "Gallery",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(SingleDynamicFormActivity.this, TakeImage.class);
                        intent.putExtra("from", "gallery");
                        startActivityForResult(intent, RESULT_LOAD_IMAGE);
                    }
                });

        builder1.setNeutralButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        itemClickosition = -1;
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


    public void getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            StringBuilder result = new StringBuilder();
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int a = 0; a < address.getMaxAddressLineIndex(); a++) {
                    result.append(address.getAddressLine(a)).append("\n");
                }
                addressStr = address.getAddressLine(0);
            }
        } catch (Exception e) {
            Log.e("CurrentLocationActivity", "Unable connect to Geocoder", e);
        }
    }

    /**
     * Hides the keyboard for whichever view currently has focus, and does nothing when no view has
     * focus.
     */
    public void hideSoftKeyboard(View listView) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * True only when both external storage writing and audio recording are granted.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops location updates before the activity is torn down; gps is null when location
     * permission was never granted.
     */
    @Override
    protected void onDestroy() {
        if (gps != null) {
            gps.stopUsingGPS();
        }
        super.onDestroy();
    }
}
