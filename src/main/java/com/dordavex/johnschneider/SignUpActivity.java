/*
 * Builds a sign-up form at runtime from a field list fetched from the server, then checks and
 * posts what the user enters. onCreate reads the GPS position once and calls getSignUpDetail,
 * which requests the field list with this activity as the Retrofit callback. onResponse sorts the
 * fields by position and hands them to setPageUI, which applies the server's colours and texts and
 * calls createDynamicView once per field; each view is stored in viewMap under its field name.
 * Picker fields are filled by dialogs or by results from other activities in onActivityResult.
 * Tapping sign-up runs validateSignUp, which walks the fields in order, fills a multipart builder
 * and registerData, and starts AsyncData to post through postRegisterData and act on the reply.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dordavex.johnschneider.model.signupdetail.Fields;
import com.dordavex.johnschneider.model.signupdetail.Setting;
import com.dordavex.johnschneider.model.signupdetail.SignUpDetail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the sign-up and cancel controls, and as the Retrofit callback
 * that receives the field list sent in reply to getSignUpDetail.
 */
public class SignUpActivity extends Activity implements View.OnClickListener,Callback<SignUpDetail> {

    private Setting setting;
    /**
     * Keys are the field strings exactly as the server sends them, so the fixed-name lookups such
     * as "dob", "emailAddress" or "country" find a view only when the server uses that exact
     * spelling and case.
     */
    private HashMap<String,View> viewMap;
    private ConnectionDetector cd;
    /**
     * File path returned by TakePictureActivity under the TAKE_PICTURE request; it stays null
     * until a picture is taken, and validateSignUp uses it both for the required check and to
     * attach the image.
     */
    private String imageUri;
    CommonUtilities commonObj = new CommonUtilities();
    /**
     * Filled during validateSignUp under its own key names, such as "DOB" and "referredBy", and
     * passed to saveUserProfileInfo once registration succeeds.
     */
    HashMap<String,String> registerData = new HashMap<String, String>();
    /**
     * Stay at 0.0 when no location could be read in onCreate; both values are still sent with
     * every registration.
     */
    private double latitude,longitude;
    private GPSTracker gps;
    /**
     * Set from the server's hex strings in setPageUI; they stay 0 until the field list arrives,
     * and createDynamicView reads them, so they must be set before any field view is built.
     */
    private int color_bg_field,color_text_field,color_text_button,color_text_cancel_button,color_bg_button;
    private String  text_btn_signup,text_cancel;
    private int transparentColor;
    private List<Fields> fields;
    private Button btnSignUp;
    private ProgressDialog  mProgressDialog;
    private LinearLayout container;
    private TextView txtCancel;
    private ImageView bgImage;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * DATE_PICKER_ID below is a separate id used with showDialog.
     */
    private final static int REFERAL_CODE = 1114,STATE_CODE = 1112,COUNTRY_CODE = 1113,TAKE_PICTURE = 1115;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        viewMap = new HashMap<>();
        cd = new ConnectionDetector(this);
        bgImage = findViewById(R.id.bg_image);
        container = findViewById(R.id.container);
        transparentColor = Color.parseColor("#00000000");
        btnSignUp = findViewById(R.id.btn_sign_up);
        txtCancel = findViewById(R.id.txt_cancel);
        btnSignUp.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

        // The position is read once when the activity is created; when location is unavailable a
        // settings alert is shown, and nothing in this class reads the position again later.
        gps = new GPSTracker(SignUpActivity.this);
        // Check if GPS enabled
        if(gps.canGetLocation()){
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

        }else{
            // Can't get location.
            // GPS or network is not enabled.
            // Ask user to enable GPS/network in settings.
            gps.showSettingsAlert();
        }

        // The form stays empty until the field list arrives in onResponse, because every input
        // view is created from that reply.
        getSignUpDetail();
    }

    /**
     * Adds one styled EditText and a spacer to the container for a single server field and
     * registers the EditText in viewMap. The field name decides the input type and, for picker
     * fields, the tap handler that fills the value.
     */
    private void createDynamicView(final Fields fieldInfo)
    {
        if(fieldInfo == null)
            return;

        EditText editText = new EditText(SignUpActivity.this);
        Spinner developerSpinner = new Spinner(SignUpActivity.this);
        String label = fieldInfo.getLabel();
        String field = fieldInfo.getField();
        developerSpinner.setPrompt(fieldInfo.getLabel());
        // A required flag of exactly 1 marks the hint with an asterisk, so a label "Email" becomes
        // the hint "Email *"; any other value leaves the label as it is.
        String hint = (fieldInfo.getRequired() == 1) ? label.concat(" *") : label;
        editText.setHint(hint);
        editText.setTextColor(color_text_field);
        editText.setHintTextColor(color_text_field);
        editText.setBackgroundResource(android.R.color.transparent);

        // Each field gets its own background built from the settings colours, filled with the
        // field background colour and outlined with a 3-pixel stroke in the field text colour.
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(color_bg_field);
        shape.setCornerRadius(2.1311653E09F);
        shape.setStroke(3, color_text_field);

        editText.setBackground(shape);

        // The field height comes from a dimension resource, so it scales with the screen instead
        // of being a fixed pixel count.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimensionPixelSize(R.dimen._35sdp));
        editText.setLayoutParams(params);
        editText.setPadding(20, 20, 20, 20);
        editText.setSingleLine(false);
        editText.setTextSize(14);

        // A second field with the same name replaces the earlier map entry, but both views stay in
        // the container.
        viewMap.put(field, editText);

        container.addView(editText);
        // Spacer row, 8sdp tall plus a 20-pixel bottom margin, that separates this field from the
        // next one.
        View view = new View(SignUpActivity.this);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimensionPixelSize(R.dimen._8sdp));
        params.setMargins(0,0,0,20);
        view.setLayoutParams(params);
        view.setBackgroundResource(android.R.color.transparent);
        container.addView(view);

        // Case-insensitive match on the field name; a name that matches no branch keeps the
        // default EditText behaviour and free typing.
        if(fieldInfo.getField().equalsIgnoreCase("emailAddress"))
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        else if(fieldInfo.getField().equalsIgnoreCase("password") || fieldInfo.getField().equalsIgnoreCase("ConformPassword"))
            editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        else if(fieldInfo.getField().equalsIgnoreCase("phone"))
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        else if(fieldInfo.getField().equalsIgnoreCase("gender"))
        {
            // TYPE_NULL with a hidden cursor keeps the keyboard from opening, so the field acts as
            // a tap target whose text is only set by the picker.
            editText.setInputType(InputType.TYPE_NULL);
            editText.setCursorVisible(false);
            editText.setClickable(true);
            editText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View clickedView) {
                    // Hides the soft keyboard before the radio dialog opens so it does not cover
                    // the choices.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    FragmentManager fragManager = SignUpActivity.this.getFragmentManager();
                    // The dialog is told to show the gender choices with the first item
                    // preselected, and the chosen value is written back into the field that was
                    // tapped.
                    AlertDialogRadio alert = new AlertDialogRadio();
                    alert.setAlertPositiveListener(new AlertDialogRadio.AlertPositiveListener() {
                        @Override
                        public void onPositiveClick(String status) {
                            ((EditText)clickedView).setText(status);
                        }
                    });

                    Bundle bundle = new Bundle();
                    bundle.putInt("position",0);
                    bundle.putString("condition","gender");

                    alert.setArguments(bundle);
                    alert.show(fragManager, "alert_dialog_radio");
                }
            });
        }else if(fieldInfo.getField().equalsIgnoreCase("country"))
        {
            editText.setInputType(InputType.TYPE_NULL);
            editText.setCursorVisible(false);
            editText.setClickable(true);
            editText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The chosen country comes back through onActivityResult under COUNTRY_CODE.
                    Intent intent = new Intent(SignUpActivity.this,CountryStateParse.class);
                    startActivityForResult(intent, COUNTRY_CODE);
                }
            });
        }else if(fieldInfo.getField().equalsIgnoreCase("province"))
        {
            editText.setInputType(InputType.TYPE_NULL);
            editText.setCursorVisible(false);
            editText.setClickable(true);
            editText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View clickedView) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
                    builder.setTitle(fieldInfo.getLabel());
                    // The server's option list for this field becomes the dialog items, and the
                    // tapped index picks the text written into the field.
                    final String[] types = fieldInfo.getOptions().toArray(new String[fieldInfo.getOptions().size()]);
                    builder.setItems(types, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ((EditText)clickedView).setText(types[which]);
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }else if(fieldInfo.getField().equalsIgnoreCase("refercode"))
        {
            editText.setInputType(InputType.TYPE_NULL);
            editText.setCursorVisible(false);
            editText.setClickable(true);
            editText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A referral code needs a valid email first: the current email text is checked
                    // with the platform email pattern and then passed to ReferFriend, whose reply
                    // returns under REFERAL_CODE.
                    if(fields != null && !fields.isEmpty())
                    {
                        EditText fEditText = (EditText) viewMap.get("emailAddress");
                        if(fEditText == null)
                            return;
                        String email = fEditText.getText().toString().trim();
                        if(email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches())
                        {
                            AlertDialogManager.showAlertDialog(SignUpActivity.this, "", "First Fill Email Address", false);
                        }
                        else
                        {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            Intent intent = new Intent(SignUpActivity.this, ReferFriend.class);
                            intent.putExtra("email", email);
                            startActivityForResult(intent, REFERAL_CODE);
                        }
                    }
                }
            });
        }else if(fieldInfo.getField().equalsIgnoreCase("dob"))
        {
            editText.setInputType(InputType.TYPE_NULL);
            editText.setCursorVisible(false);
            editText.setClickable(true);
            editText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The Activity keeps the dialog after onCreateDialog first builds it, so later
                    // taps reuse that dialog and its starting date.
                    showDialog(DATE_PICKER_ID);
                }
            });
        }else if(fieldInfo.getField().equalsIgnoreCase("userimage"))
        {
            editText.setInputType(InputType.TYPE_NULL);
            editText.setCursorVisible(false);
            editText.setClickable(true);
            editText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The taken picture's file path comes back through onActivityResult under
                    // TAKE_PICTURE.
                    openCaptureImage();
                }
            });
        }

    }

    private void openCaptureImage()
    {
        Intent intent = new Intent(SignUpActivity.this,TakePictureActivity.class);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    public static final int DATE_PICKER_ID = 1111;
    @Override
    protected Dialog onCreateDialog(final int id) {
        switch (id) {
            case DATE_PICKER_ID:

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datepickerdialog = new DatePickerDialog(SignUpActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months run from 0 to 11, hence the +1; picking 5
                                // March 2001 writes "2001-3-5 " with no zero padding and a
                                // trailing space that validateSignUp trims away.
                                EditText editText = (EditText) viewMap.get("dob");
                                if(editText != null)
                                    editText.setText(year + "-"
                                            + (monthOfYear + 1) + "-" + dayOfMonth + " ");
                            }
                        }, mYear, mMonth, mDay);

                // Capping the picker at the current time rules out birth dates in the future.
                datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                return datepickerdialog;
        }
        return null;
    }

    /**
     * Requests the field list only when a connection is present; the progress dialog opened here
     * is closed in onResponse or onFailure. Without a connection only an alert is shown and the
     * form is never built.
     */
    private void getSignUpDetail()
    {
        if(cd.isConnectingToInternet())
        {
            mProgressDialog = new ProgressDialog(SignUpActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            // Passing the activity registers it as the callback, so the reply arrives in
            // onResponse or onFailure.
            RetrofitHelper.getInstance().callSignUpDetail(SignUpActivity.this,CommonUtilities.outletId, "demo@vendor.example", "YOUR_PASSWORD", "signupfields");
        }
        else
            AlertDialogManager.showAlertDialog(SignUpActivity.this,"Internet Connection Error", "Please connect to working Internet connection", false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, because one listener serves both the sign-up button and the
        // cancel text.
        switch (v.getId())
        {
            case R.id.btn_sign_up:
                validateSignUp();
                break;

            case R.id.txt_cancel:
                finish();
                break;
        }
    }

    /**
     * Checks each field in the sorted order and adds its value to the multipart builder, the
     * name-value list and registerData. The first failed check shows a toast and returns before
     * anything is sent, so errors appear one at a time in position order. The confirm-password
     * check compares against the password met earlier in the loop, so the password field must come
     * first in position order.
     */
    private void validateSignUp()
    {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        String password;
        password = "";
        // Before the field list has arrived nothing has been built, so tapping sign-up does
        // nothing.
        if(fields == null)
            return;
        for (Fields fieldInfo : fields)
        {
            String field = fieldInfo.getField();
            if(field == null)
                continue;

            // Every listed field is expected to have a view in viewMap; the text is trimmed before
            // any check, so a value of only spaces counts as empty.
            String text = ((EditText) viewMap.get(field)).getText().toString().trim();
            // Only a value of exactly 1 makes the field required.
            boolean required = fieldInfo.getRequired() == 1 ? true : false;
            if(field.equalsIgnoreCase("firstname"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter first name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("firstName", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
            }else if(field.equalsIgnoreCase("lastname"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter last name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("lastName", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
            }else if(field.equalsIgnoreCase("emailAddress"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter email.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The format check runs even when the field is optional, so an empty optional
                // email is still rejected as invalid.
                if(!Patterns.EMAIL_ADDRESS.matcher(text).matches())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter valid email address.", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("emailAddress", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
            }else if(field.equalsIgnoreCase("password"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter password.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The length rule also applies when the password is optional: "abc" is rejected
                // and "abcd" passes.
                if(text.length() < 4)
                {
                    Toast.makeText(SignUpActivity.this, "Password must contain minimum 4 characters.", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("password", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field, text));
                // Kept so the confirm-password branch later in the loop can compare against it.
                password = text;
            }else if(field.equalsIgnoreCase("ConformPassword"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter confirm password.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The confirmation is only compared, never sent to the server or stored in
                // registerData.
                if(!text.equals(password))
                {
                    Toast.makeText(SignUpActivity.this, "Password and confirm password doesn't match.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(field.equalsIgnoreCase("gender"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter gender.", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("gender", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field, text));
            }else if(field.equalsIgnoreCase("address"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter address.", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("address", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field, text));
            }else if(field.equalsIgnoreCase("dob"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter date of birth.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Stored under "DOB" in registerData, while the request part keeps the server's
                // field name.
                registerData.put("DOB", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field, text));
            }else if(field.equalsIgnoreCase("country"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter country.", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("country", text);
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field, text));
            }
            else if(field.equalsIgnoreCase("province"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter province.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The province value is sent and also kept in registerData for the saved profile.
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field, text));

                registerData.put("province", text);
            }
            else if(field.equalsIgnoreCase("custom1"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter " + fieldInfo.getLabel() + ".", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The custom field values are sent with the request but not put into registerData.
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
            }
            else if(field.equalsIgnoreCase("custom2"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter " + fieldInfo.getLabel() + ".", Toast.LENGTH_SHORT).show();
                    return;
                }
                builder.addTextBody(field, text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
            }
            else if(field.equalsIgnoreCase("phone"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter " + fieldInfo.getLabel() + ".", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("phone", text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
                builder.addTextBody(field, text);
            }else if(field.equalsIgnoreCase("refercode"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter " + fieldInfo.getLabel() + ".", Toast.LENGTH_SHORT).show();
                    return;
                }
                // registerData records "0" as the referrer, while the code typed into the field is
                // what goes into the request.
                registerData.put("referredBy", "0");
                nameValuePairs.add(new BasicNameValuePair(field,text));
                builder.addTextBody(field, text);
            }else if(field.equalsIgnoreCase("zip"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter " + fieldInfo.getLabel() + ".", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("zip", text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
                builder.addTextBody(field, text);
            }else if(field.equalsIgnoreCase("city"))
            {
                if(required && text.isEmpty())
                {
                    Toast.makeText(SignUpActivity.this, "Please enter " + fieldInfo.getLabel() + ".", Toast.LENGTH_SHORT).show();
                    return;
                }
                registerData.put("city", text);
                nameValuePairs.add(new BasicNameValuePair(field,text));
                builder.addTextBody(field, text);
            }
            else if(field.equalsIgnoreCase("userimage"))
            {
                // The required check for the image uses the stored file path, not the field text,
                // because this field never holds typed input.
                if(required && imageUri == null)
                {
                    Toast.makeText(SignUpActivity.this, "Please enter " + fieldInfo.getLabel() + ".", Toast.LENGTH_SHORT).show();
                    return;
                }

                System.out.println("test sam1 userImage imageUri " + imageUri);
                if(imageUri != null)
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;
                    final File file = new File(imageUri);
                    System.out.println("test sam1 userImage file path " + file);
                    System.out.println("test sam1 userImage file bitmap " + file.getAbsolutePath());

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The file is added as a JPEG part with a fixed file name;
                    // MultipartEntityBuilder reads the file when the request body is written, not
                    // at this point.
                    builder.addBinaryBody("userimage", file, ContentType.create("image/jpeg"), "myimage.jpeg");
                }
            }
        }



        // The coordinates are always appended after the field loop, as 0.0 when no location was
        // read.
        builder.addTextBody("latitude", String.valueOf(latitude));
        builder.addTextBody("longitude", String.valueOf(longitude));
        nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
        nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
        // The "RegisteredOnGCMServer" argument selects the branch in AsyncData that registers the
        // device token before posting the form.
        AsyncData asyncData = new AsyncData(builder, SignUpActivity.this);
        asyncData.execute("RegisteredOnGCMServer");

    }

    @Override
    public void onResponse(Call<SignUpDetail> call, Response<SignUpDetail> response) {
        mProgressDialog.dismiss();
        if(response.isSuccessful())
        {
            SignUpDetail signUpDetail = response.body();
            System.out.println("test signup detail " + signUpDetail);
            if(signUpDetail != null && signUpDetail.getCode() == 1)
            {
                Setting setting = signUpDetail.getSetting();
                List<Fields> fields = signUpDetail.getFields();
                if(setting != null && fields != null && !fields.isEmpty())
                {
                    // Positions arrive as strings and are compared as integers, so "2" sorts
                    // before "10"; a position that is not a number throws NumberFormatException.
                    Collections.sort(fields, new Comparator<Fields>() {
                        @Override
                        public int compare(Fields lhs, Fields rhs) {
                            return Integer.parseInt(lhs.getPosition()) - Integer.parseInt(rhs.getPosition());
                        }
                    });
                    setPageUI(setting,fields);

                    // The background image is fetched after the form is built, so the fields
                    // appear first and the image fills in later.
                    DownloadTask downloadTask = new DownloadTask(bgImage);
                    downloadTask.execute(setting.getImageurl(),setting.getImage());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<SignUpDetail> call, Throwable t) {
        System.out.println("test signup error " + t.getMessage());
        mProgressDialog.dismiss();
        call.cancel();
    }

    /**
     * Stores the sorted fields for validateSignUp and the referral handler, then applies the
     * server's colours and texts. The colours are set before the loop because createDynamicView
     * reads them for every field.
     */
    private void setPageUI(Setting setting,List<Fields> fields)
    {
        this.fields = fields;

        color_bg_button = parseColor(setting.getButtonbghex());
        color_text_button = parseColor(setting.getButtontexthex());
        color_bg_field = parseColor(setting.getFieldbghex());
        color_text_field = parseColor(setting.getFieldtexthex());
        color_text_cancel_button = parseColor(setting.getCanceltexthex());

        text_btn_signup = setting.getSubmitbuttontitle();
        text_cancel = setting.getCanceltitle();

        txtCancel.setText(text_cancel);
        txtCancel.setTextColor(color_text_cancel_button);

        btnSignUp.setText(text_btn_signup);
        btnSignUp.setTextColor(color_text_button);

        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(color_bg_button);
        shape.setCornerRadius(2.1311653E09F);
        shape.setStroke(0, Color.WHITE);

        btnSignUp.setBackground(shape);

        if(fields != null)
        {
            for(Fields fitem : fields)
            {
                createDynamicView(fitem);
            }
        }
    }

    /**
     * Turns a server colour string into a colour int; null, blank or unparsable input falls back
     * to "#1A337F", so for example "#12" gives that fallback colour instead of throwing.
     */
    private int parseColor(String colorCode)
    {
        if(colorCode == null || colorCode.trim().isEmpty())
            colorCode = "#1A337F";
        try
        {
            return Color.parseColor(colorCode);
        }catch(Exception e)
        {
            return Color.parseColor("#1A337F");
        }
    }

    /**
     * Shows a message with a single Ok button that just closes the dialog; used for the
     * registration outcomes.
     */
    public void showAlert(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Posts the registration off the UI thread and acts on the reply afterwards. As an inner class
     * it uses the activity's registerData, showAlert and postRegisterData; the reply is carried in
     * registerResponse, not in the task's return value.
     */
    class AsyncData extends AsyncTask<String, String, String> {
        private final ProgressDialog mProgressDialog;
        MultipartEntityBuilder entityBuilder;
        private final String regId;
        private final Activity context;
        private String alertMess = "",registerResponse;

        public AsyncData(MultipartEntityBuilder builder, Activity context) {
            mProgressDialog = new ProgressDialog(SignUpActivity.this);
            this.context = context;
            this.entityBuilder = builder;
            // The Firebase token is read once on the UI thread when the task is built and is sent
            // as devToken; FirebaseInstanceId returns null if no token has been generated yet.
            regId = FirebaseInstanceId.getInstance().getToken();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... uri) {
            // "AlreadyRegisteredOnGCMServer" only posts the form, while "RegisteredOnGCMServer"
            // first calls ServerUtilities.register with the token; in both branches a reply
            // containing "signup" sets CommonUtilities.refral_screen.
            if (uri[0].equalsIgnoreCase("AlreadyRegisteredOnGCMServer")) {
                registerResponse = postRegisterData(entityBuilder, regId);
                if (registerResponse.contains("signup")) {
                    CommonUtilities.refral_screen = "signup";
                }
            } else if (uri[0].equalsIgnoreCase("RegisteredOnGCMServer")) {
                ServerUtilities.register(context, regId);
                registerResponse = postRegisterData(entityBuilder, regId);
                if (registerResponse.contains("signup")) {
                    CommonUtilities.refral_screen = "signup";
                }

            }

            // Returns null because onPostExecute reads registerResponse directly.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println("test sam signup response " + registerResponse);

            // The reply is handled only while this task's progress dialog is still showing, and
            // the dialog is closed before any alert or navigation.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();

                // "1", "0", "not available" and an empty reply only show an alert. Any
                // other reply is treated as the new user's data: it is saved with registerData
                // before moving to Login.
                if (registerResponse.equalsIgnoreCase("1")) {
                    alertMess = "Verification email has been sent";
                    showAlert("Verification email has been sent");
                } else if (registerResponse.equalsIgnoreCase("0") || registerResponse.isEmpty()) {
                    alertMess = "Error in registration";
                    showAlert("Error in registration");
                } else if (registerResponse.equalsIgnoreCase("not available")) {
                    alertMess = "This user is already a member of this App";
                    showAlert("This user is already a member of this App");
                } else {
                    // The user's profile is saved together with the outlet id and the raw server
                    // reply before the app moves on.
                    final String response = registerResponse;
                    commonObj.saveUserProfileInfo(context, registerData,
                            CommonUtilities.outletId, response);

                    // Login receives isFromSignUp, and this activity is finished so the back
                    // button does not return to the form.
                    Intent intent = new Intent(SignUpActivity.this, Login.class);
                    intent.putExtra("isFromSignUp", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);


                    SignUpActivity.this.finish();
                }

            }
        }
    }

    /**
     * Downloads the background image on a worker thread and then loads the saved file into the
     * given ImageView on the UI thread. Being static, it holds only the view it was given.
     */
    public static class DownloadTask extends AsyncTask<String, Void, Void>{

        private final ImageView imageView;
        private String imgName,imgUrl;

        DownloadTask(ImageView imageView){
            this.imageView = imageView;
        }

        @Override
        protected Void doInBackground(String... url) {
            // The first argument is the download URL and the second the file name, which
            // getImagePath later uses to locate the saved file.
            imgUrl = url[0];
            imgName = url[1];
            CommonUtilities.download(imgUrl, imgName);
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // The file is looked up by name after the download, so the view shows whatever
            // CommonUtilities saved under that name.
            String getImage = CommonUtilities.getImagePath(imgName);
            System.out.println("test sam getImage Path  " + getImage);
            this.imageView.setImageDrawable(new BitmapDrawable(BitmapFactory.decodeFile(getImage)));
        }
    }

    /**
     * Adds the fixed action, outlet, platform and device-token parts to the given builder, posts
     * it, and returns the response body. Any failure returns "", which AsyncData reports as a
     * registration error. BasicResponseHandler throws for HTTP status codes of 300 and above, and
     * that path also ends in "".
     */
    public String postRegisterData(MultipartEntityBuilder builder, String devToken) {
        // Create a new HttpClient and Post Header
        String result = "";
        try {

            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost("https://vendor.example/xml.php?");

            // These parts are added to the caller's builder itself, so posting the same builder
            // twice would send them twice.
            builder.addTextBody("action", "register");
            builder.addTextBody("oId", String.valueOf(CommonUtilities.outletId));
            builder.addTextBody("platform", "android");
            builder.addTextBody("devToken", devToken);
            httppost.setEntity(builder.build());

            String responseString = null;
            try {

                responseString = "";
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // Runs on the AsyncTask worker thread; execute blocks until the full response body
                // is read into a string.
                responseString = httpclient.execute(httppost, responseHandler);
                result = responseString;
                System.out.println("Registration Response--" + responseString);

                return responseString;
            } catch (ClientProtocolException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        // Reached only when an exception was caught, so the caller receives the empty string.
        return result;

    }

    /**
     * Handles the values returned by picker activities; a result other than RESULT_OK, such as a
     * cancelled pick, leaves the fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case STATE_CODE:
                    EditText fEditText = (EditText) viewMap.get("province");
                    if(fEditText != null)
                    {
                        String result = data.getStringExtra("province");
                        // The returned value may carry extra data after the "<#@#>" marker: only
                        // the part before it is shown, so "A<#@#>B" shows "A", and the full string
                        // is kept in the view's tag.
                        fEditText.setText(result.split("<#@#>")[0]);
                        fEditText.setTag(result);
                    }
                    break;

                case COUNTRY_CODE:
                    EditText cEditText = (EditText) viewMap.get("country");
                    if(cEditText != null)
                    {
                        String result = data.getStringExtra("country");
                        cEditText.setText(result.split("<#@#>")[0]);
                        cEditText.setTag(result);
                    }
                    break;

                case REFERAL_CODE:
                    EditText rEditText = (EditText) viewMap.get("refercode");
                    if(rEditText != null)
                    {
                        // Writes the value returned under "referal_code_user_id" into the referral
                        // field.
                        rEditText.setText(data.getStringExtra("referal_code_user_id"));
                    }
                    break;

                case TAKE_PICTURE:
                    // The stored path is what validateSignUp later attaches as the user image.
                    imageUri = data.getStringExtra("imageUri");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // An inSampleSize of 8 decodes at one eighth of the width and height, so a
                    // 4000×3000 photo decodes as 500×375.
                    options.inSampleSize = 8;
                    System.out.println("test sam userImage imageUri pathreal " + imageUri);
                    final Bitmap bitmap = BitmapFactory.decodeFile(imageUri, options);
                    System.out.println("test sam userImage imageUri bitmap " + bitmap);
                    break;

                default:
                    break;
            }
        }
    }
}
