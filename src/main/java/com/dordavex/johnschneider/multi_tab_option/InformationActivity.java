/*
 * Shows a list of form tabs fetched from the server, opens each tab in DynamicFormActivity, and
 * submits every tab's answers as one multipart request. onCreate applies the template header
 * colours, then asks RetrofitHelper for the form. getResultCallback stores the returned colours
 * and tab list in static fields and builds the adapter. Tapping a row records its index in
 * itemClickPosition and starts DynamicFormActivity for a result. The submit button runs
 * isValidate, which checks required fields across all tabs, builds text and file parts, and posts
 * them; submitFormCallback closes the screen when the server answers with code 1.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.multi_tab_option.model.FieldModel;
import com.dordavex.johnschneider.multi_tab_option.model.FormData;
import com.dordavex.johnschneider.multi_tab_option.model.FormModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationActivity extends Activity {
    AlertDialogManager alert = new AlertDialogManager();
    ConnectionDetector cd;
    ArrayList<String> user_credentials = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    Button btnSubmit;
    String formId;
    private RecyclerView listView;
    InformationAdapter adapter;
    /**
     * Set from the form settings in getResultCallback and read by InformationAdapter's view
     * holders; null until the first successful fetch, when rows keep their layout colours.
     */
    public static String bgColor, textColor;
    ImageView img_back_button;
    CommonUtilities commonObj = new CommonUtilities();
    public ArrayList<ArrayList<String>> templateData;
    /**
     * Static, so it is shared across instances; replaced on every fetch by the server's tabs or an
     * empty list, and walked by isValidate at submit time.
     */
    public static ArrayList<FormModel> formList = new ArrayList<>();
    /**
     * Defaults used before any form settings arrive; textFormColor colours the label in onCreate
     * until the template colours or the fetched settings replace it.
     */
    public static String bgFormColor  = "#000000";
    public static String textFormColor  = "#FFFFFF";
    public static String buttonTextColor  = "#000";
    public static String buttonBGColor  = "#FFFFFF";
    TextView label, tvBack;
    RelativeLayout subheader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_information2);
        // Form id from the launching intent's "xtra" extra; it is sent with the fetch and again as
        // form_id on submit.
        formId = getIntent().getStringExtra("xtra");
        listView = findViewById(R.id.listView);
        img_back_button = findViewById(R.id.img_back_button);
        label           = (TextView) findViewById(R.id.label);
        tvBack          = (TextView) findViewById(R.id.tvBack);
        subheader = findViewById(R.id.subheader);
        label.setTextColor(Color.parseColor(textFormColor));
        // Only row 0 of templateData is used: entries 0 and 1 build the header gradient and entry
        // 2 colours the label and back text.
        templateData            = commonObj.getTemplateColorArray(this);
        // A missing row or entry, or an unparsable colour string, throws inside this block and is
        // only printed, leaving the earlier colours in place.
        try{
            tvBack.setVisibility(View.VISIBLE);
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{
                    Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        }catch(Exception e){
            e.printStackTrace();
        }

        if(getIntent()!=null && getIntent().getStringExtra("label")!=null){
            label.setText(getIntent().getStringExtra("label"));
        }
        img_back_button.setVisibility(View.GONE);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        btnSubmit = findViewById(R.id.btnSubmit);

        // check your internet connection.
        cd = new ConnectionDetector(this);
        // Entries 5 and 2 are sent as email address and password here and in isValidate, so the
        // list needs at least six entries or get(5) throws.
        user_credentials = commonObj.getUserProfileInfo(this);

        // The form is fetched only when online; offline, only an alert is shown, formList keeps
        // whatever it already held, and the submit button is still wired below.
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            // The call is asynchronous; getResultCallback dismisses this spinner and fills the
            // list.
            RetrofitHelper.getInstance().callInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "form", "", formId);

        } else {
            alert.showAlertDialog(InformationActivity.this,
                    "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }

        // The boolean from isValidate is ignored; the user learns the outcome from its toasts, the
        // offline alert or submitFormCallback.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isValidate();
            }
        });
    }
    /**
     * Request code for DynamicFormActivity launches, matched in onActivityResult.
     */
    private static final int FORM_REQUEST = 1000;
    /**
     * Index of the last tapped tab, or -1 when none; static, so every instance shares it.
     */
    public static int itemClickPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return only logs the static formList; nothing is read from the result
        // intent.
        if (resultCode == Activity.RESULT_OK && requestCode == FORM_REQUEST) {
            if (itemClickPosition != -1) {
                Log.e("test", formList.toString());

            }
        }
        // Reset on every return, whatever the codes, so an old index never carries over to the
        // next launch.
        itemClickPosition = -1;
    }

    Callback<FormData> getResultCallback = new Callback<FormData>() {
        @Override
        public void onResponse(Call<FormData> call, Response<FormData> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Log.d("exception", "*******success");
            // Any code other than 1, or a missing body, leaves the list empty with nothing shown.
            if (response.body() != null && response.body().getCode() == 1) {

                // Both colour pairs get the same values: bgColor/textColor are read by the
                // adapter, the Form pair keeps the static defaults up to date.
                bgColor = response.body().getFormSetting().getBghex();
                bgFormColor = response.body().getFormSetting().getBghex();
                textColor = response.body().getFormSetting().getTexthex();
                textFormColor = response.body().getFormSetting().getTexthex();
                buttonBGColor = response.body().getFormSetting().getButtonbghex();
                buttonTextColor = response.body().getFormSetting().getButtontexthex();
                InformationActivity.this.findViewById(R.id.dashboard_top_container).setBackgroundColor(Color.parseColor(bgColor));
                btnSubmit.setText(response.body().getButton());
                btnSubmit.setTextColor(Color.parseColor(buttonTextColor));
                btnSubmit.setBackgroundColor(Color.parseColor(buttonBGColor));
                label.setTextColor(Color.parseColor(textColor));
                // The adapter and isValidate work on this same list object, so answers stored in
                // its FieldModels are what gets submitted.
                formList = response.body().getForm();

                // Created after the colours are stored so the view holders it inflates pick up
                // bgColor and textColor.
                adapter = new InformationAdapter(InformationActivity.this, formList);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                listView.setLayoutManager(mLayoutManager);
                listView.setAdapter(adapter);
                adapter.onItemClickListener(new InformationAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(final int itemClickPosition1, View v) {
                        itemClickPosition = itemClickPosition1;
                        Intent intent = new Intent(InformationActivity.this, DynamicFormActivity.class);
                        // The tab's FormModel and its index are passed along; putExtra with an
                        // object requires it to be Serializable or Parcelable.
                        intent.putExtra("extra", formList.get(itemClickPosition1));
                        intent.putExtra("position", itemClickPosition1);
                        startActivityForResult(intent, FORM_REQUEST);
                    }
                });


            } else {
                // Clears tabs from any earlier fetch so isValidate does not submit them.
                formList = new ArrayList<>();
            }
        }

        @Override
        public void onFailure(Call<FormData> call, Throwable t) {

            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };

    /**
     * Returns false when a required field is empty or the device is offline, and true once the
     * upload has been started, before the server has answered.
     */
    private boolean isValidate() {
        HashMap<String, RequestBody> map = new HashMap<>();
        ArrayList<MultipartBody.Part> filePart = new ArrayList<>();

        // Fixed text/plain parts identify the action, outlet, user, platform and form; field
        // values are added to the same map below.
        RequestBody action = RequestBody.create(MediaType.parse("text/plain"), "formsubmit");
        RequestBody oid = RequestBody.create(MediaType.parse("text/plain"), CommonUtilities.outletId);
        RequestBody emailAddress = RequestBody.create(MediaType.parse("text/plain"), user_credentials.get(5));
        RequestBody password = RequestBody.create(MediaType.parse("text/plain"), user_credentials.get(2));
        RequestBody platform = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody form_id = RequestBody.create(MediaType.parse("text/plain"), formId);

        map.put("action", action);
        map.put("outletId", oid);
        map.put("emailAddress", emailAddress);
        map.put("password", password);
        map.put("platform", platform);
        map.put("form_id", form_id);

        // Tabs and their fields are checked in list order; the first required field without a
        // value stops the walk, so one click reports one problem, e.g. "Please enter Name in Tab
        // 2".
        for (FormModel fieldList : formList) {
            String tabName = fieldList.getTabName();
            for (FieldModel field : fieldList.getFields()) {
                // A required field (required flag exactly "1") counts as empty when its result is
                // null or "".
                if (field.getRequired().equals("1") && (field.getResult() == null || field.getResult().isEmpty())) {
                    Toast.makeText(this, "Please enter " + field.getLabel() + " in " + tabName, Toast.LENGTH_SHORT).show();
                    return false;
                }
                // An optional field left empty is not sent.
                if (field.getResult() == null) {
                    continue;
                }
                // File and signature fields hold a local file path in their result and are sent as
                // image/jpg parts named by field id.
                if (field.getFieldType().equalsIgnoreCase("file")
                        || field.getFieldType().equalsIgnoreCase("signature")) {
                    File file = new File(field.getResult());
                    RequestBody editedImgBody = RequestBody.create(MediaType.parse("image/jpg"), file);

                    // The part name is the field id and the file name is the file's own name, e.g.
                    // field "12" with result ".../sig.png" becomes part "12" named "sig.png".
                    filePart.add(MultipartBody.Part.createFormData(field.getFieldId(), file.getName(), editedImgBody));
                } else if (field.getFieldType().equalsIgnoreCase("audio")) {
                    String filePath = field.getResult();
                    File file = new File(filePath);
                    RequestBody editedImgBody = RequestBody.create(MediaType.parse("audio/mp4"), file);
                    filePart.add(MultipartBody.Part.createFormData(field.getFieldId(), file.getName(), editedImgBody));
                }

                else {
                    // Every other type goes in as a text part keyed by field id; a field id equal
                    // to a fixed key such as "action" would replace that entry in the map.
                    RequestBody value = RequestBody.create(MediaType.parse("text/plain"), field.getResult());
                    map.put(field.getFieldId(), value);
                }
            }
        }


        // Connectivity is checked only after validation, so an offline user still sees
        // missing-field toasts first.
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            RetrofitHelper.getInstance().submitForm(submitFormCallback, map, filePart);

        } else {
            alert.showAlertDialog(InformationActivity.this,
                    "Internet Connection Error",
                    "Please connect to working Internet connection", false);
            return false;
        }

        return true;
    }

    /**
     * Only code 1 shows the server's message and closes the screen; any other code or a null body
     * just hides the spinner and leaves the entered data on screen.
     */
    Callback<FormData> submitFormCallback = new Callback<FormData>() {
        @Override
        public void onResponse(Call<FormData> call, Response<FormData> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (response.body() != null && response.body().getCode() == 1) {
                Toast.makeText(InformationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

        }

        @Override
        public void onFailure(Call<FormData> call, Throwable t) {

            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };
}
