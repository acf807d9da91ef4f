/*
 * Shows and edits the signed-in user's profile. It styles the screen from stored template colors,
 * asks the server for a field layout and a tag list, builds one input per field, fills the inputs
 * from stored profile data, and uploads the edited values with an optional photo. Control runs
 * from onCreate to the settings callback, which builds inputs through createDynamicView and
 * setData and then requests tags; the tag callback adds one checkbox per tag. The register button
 * copies validated inputs into registerParams by fixed slot and starts AsyncData, which posts them
 * with postImageRegisterData off the main thread and saves the parsed reply. viewMap, keyed by
 * field name, links the built inputs, the picker results and the submit handler, while
 * mCurrentPhotoPath carries the chosen photo file from the camera or gallery to the upload.
 */
package com.dordavex.johnschneider;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.AlertDialogRadio.AlertPositiveListener;
import com.dordavex.johnschneider.datepicker.MyDatePickerDialog;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.ProfileSettingModel;
import com.dordavex.johnschneider.model.signupdetail.Fields;
import com.dordavex.johnschneider.multi_tab_option.model.ProfileTag;
import com.dordavex.johnschneider.multi_tab_option.model.ProfileTagItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile page
 */
public class Profile extends Activity implements AlertDialogRadio.AlertPositiveListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks, CompoundButton.OnCheckedChangeListener {
    /**
     * Dialog id that the dob field passes to showDialog and that onCreateDialog matches to build
     * the date picker.
     */
    static final int DATE_PICKER_ID = 1111;

    /**
     * Request code for Capture picture from camera
     */
    public static final int REQUEST_CAMERA_CODE = 200;

    /**
     * Request code for Pick picture from gallery
     */
    public static final int PICK_FROM_FILE = 300;
    /**
     * Permission request codes. onRequestPermissionsResult does not branch on them, so after
     * granting a permission the user has to pick the photo option again.
     */
    public static final int REQUEST_CAMERA = 113;
    public static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * Request codes for the province and referral screens. onActivityResult has a case for
     * STATE_CODE, while REFERAL_CODE goes to its default branch.
     */
    private static final int STATE_CODE = 1112;
    private static final int REFERAL_CODE = 1114;
    private int genderFlag = 1;
    /**
     * Seed for the date picker: set to today in onCreate and overwritten by pickerListener, so the
     * dialog opens on the last chosen date.
     */
    private int year;
    private int month;
    private int day;
    /**
     * mImageCaptureUri holds the gallery URI. mCurrentPhotoPath holds the local JPEG that the
     * upload reads; createImageFile sets it for the camera and SaveImage sets it for the gallery.
     */
    Uri mImageCaptureUri;
    String mCurrentPhotoPath;
    /**
     * Read from stored settings in onCreate. The post methods read index 0 as the oId value and
     * index 2 as the password.
     */
    private ArrayList<String> parsingArray = new ArrayList<String>();
    /**
     * templateData.get(0) is the color row: entries 0 and 1 feed the header gradient, 2 is the
     * text color, 3 the fallback background color and 9 an optional tile image path.
     */
    public ArrayList<ArrayList<String>> templateData;
    /**
     * Stored profile list read by fixed index: 0 builds the image URL, 3 first name, 4 last name,
     * 5 email, 6 gender, 7 dob, 8 phone, 9 address, 10 country, 11 province, 14 cc, 15
     * comma-joined tags, 16 zip, 17 city.
     */
    private ArrayList<String> userData = new ArrayList<String>();
    /**
     * Fixed slots filled by the submit handler: 0 password, 1 first name, 2 last name, 3 email, 4
     * gender, 5 dob, 6 phone, 7 address, 8 country, 9 province, 10 "0", 11 refer code, 12 tags, 13
     * zip, 14 city. It lives as long as the activity, so a slot not written on a later click keeps
     * its earlier value.
     */
    private final String[] registerParams = new String[15];
    /**
     * Copy of registerParams made on each submit. The post methods read it, and showAlert's Ok
     * button clears it.
     */
    private ArrayList<String> registerData;
    private String regId;
    private static final int COUNTRY_CODE = 1113;
    private ProgressDialog mProgressDialog;
    private final int ageFlag = 1;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private DrawerLayout mDrawerLayout;
    /**
     * Full strings from the country and state screens, separator included. cName must be set
     * before the province field will open StateList.
     */
    private String cName;
    private String sName;
    private String fbUSERID;
    /**
     * One entry per tag checkbox; each checkbox id equals its tag's index, which is how
     * onCheckedChanged finds the entry.
     */
    private final ArrayList<ProfileTagItem> tagItems = new ArrayList<>();
    /**
     * Handles the tag list reply. It is requested only from the settings callback, so it runs
     * after the form is built. It dismisses the loading dialog started in onCreate, and for code 1
     * adds a checkbox per tag to llTags.
     */
    Callback<ProfileTag> getResultCallback = new Callback<ProfileTag>() {
        @Override
        public void onResponse(@NonNull Call<ProfileTag> call, @NonNull Response<ProfileTag> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (response.body() != null && response.body().getCode() == 1) {
                String tagList = response.body().getTaglist();
                // The reply is one comma-joined string: "a,b" yields two tags, and an empty string
                // yields a single empty tag.
                String[] tagListArr = tagList.split(",");
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels: 15 above and 15 below each checkbox.
                param.setMargins(0, 15, 0, 15);
                if (tagListArr.length > 0) {
                    for (int i = 0; i < tagListArr.length; i++) {
                        ProfileTagItem profileTagItem = new ProfileTagItem();
                        profileTagItem.setTagText(tagListArr[i]);
                        profileTagItem.setSelect(false);
                        profileTagItem.setId(i);
                        CheckBox checkBox = new CheckBox(Profile.this);
                        checkBox.setLayoutParams(param);
                        checkBox.setId(i);
                        checkBox.setText(tagListArr[i]);
                        // profileSettingModel is null when the settings reply had no body;
                        // checkboxes then keep the default text color.
                        if (profileSettingModel != null && profileSettingModel.getSetting() != null) {
                            checkBox.setTextColor(Color.parseColor(profileSettingModel.getSetting().getLabeltexthex()));
                        }
                        // The listener is attached before the pre-check below, so setChecked(true)
                        // also runs onCheckedChanged, which marks the same item selected.
                        checkBox.setOnCheckedChangeListener(Profile.this);
                        llTags.addView(checkBox);
                        profileTagItem.setCheckBox(checkBox);
                        tagItems.add(profileTagItem);
                        // Tags saved in userData index 15 are matched against the list ignoring
                        // case; saved "music,Sports" checks list entries "Music" and "sports" and
                        // leaves the rest unchecked.
                        if (userData.get(15) != null && !userData.get(15).isEmpty()) {
                            String[] tags = userData.get(15).split(",");
                            for (int j = 0; j < tags.length; j++) {
                                if (tagListArr[i].equalsIgnoreCase(tags[j])) {
                                    profileTagItem.setSelect(true);
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<ProfileTag> call, @NonNull Throwable t) {
            // Reached only after onCreate created mProgressDialog, because this request is sent
            // from the settings callback.
            mProgressDialog.dismiss();
        }
    };
    /**
     * Comma-joined text of the checked tags, rebuilt from tagItems on every submit.
     */
    private String selectedTags = "";
	/**
	 * Template id read when the activity is constructed. It is compared with "7", together with
	 * the "class" launch extra, to decide drawer and back-button handling.
	 */
	private final String tempId = Login.tempId;
    /**
     * Maps each server field name, exactly as sent, to its EditText. HashMap keys are
     * case-sensitive, so lookups with literal keys such as "country" or "dob" only find fields
     * sent with that exact name.
     */
    private HashMap<String, View> viewMap;
    private LinearLayout llTags;
    private LinearLayout field_container;
    private final Context mContext = this;
    private CircleImageView userImageViewCircle;
    private ImageView userImageViewRect;
    private View upperView;
    /**
     * Set from the settings reply. "rectangle", compared ignoring case, uses the rectangular image
     * view; any other value uses the circular one.
     */
    private String imageType = "rectangle";
    private ProfileSettingModel profileSettingModel;
    CardView card_available_doller;
    private final List<Fields> fields = new ArrayList<>();
    private final CommonUtilities commonObj = new CommonUtilities();

    public MyApplication getApp() {
        return (MyApplication) this.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("test dev profile onCreate");
        // requestWindowFeature has to run before setContentView, which is why these window calls
        // come before super.onCreate and the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // viewMap must exist before the settings callback calls createDynamicView, which puts
        // every built input into it.
        viewMap = new HashMap<>();

        setContentView(R.layout.profile);

        field_container = findViewById(R.id.field_container);
        upperView = findViewById(R.id.upper_box);
        card_available_doller = findViewById(R.id.card_available_doller);

        // get header image from server and set it
        new DownloadImage().execute(CommonUtilities.outletId);

        // The header image download started above runs regardless of connectivity; only the
        // settings and tag requests depend on this check.
        ConnectionDetector cd = new ConnectionDetector(this);
        // Indexes 5 and 2 of the stored profile are sent with both the settings and tag requests,
        // together with the outlet id and a request type string.
        ArrayList<String> userProfileInfo = commonObj.getUserProfileInfo(this);
        // check for Internet status
        if (cd.isConnectingToInternet()) {
            System.out.println("test dev profile connected");
            // Internet Connection is Present
            // make HTTP requests
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            // This dialog stays up until the tag callback or one of the failure callbacks
            // dismisses it.
            mProgressDialog.show();

            // Starts the request chain: the settings reply builds the form and then asks for the
            // tag list.
            RetrofitHelper.getInstance().callProfilePageDetail(profileSettingModelCallback,
                    CommonUtilities.outletId, userProfileInfo.get(5),
                    userProfileInfo.get(2), "profilesetting");
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            AlertDialogManager.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", Boolean.valueOf(false));
        }

        // View lookups and listener wiring. An exception here is printed and onCreate continues
        // with the steps after the try block.
        try {
            subheader = findViewById(R.id.subheader);
            header_image = findViewById(R.id.header_image);
            userImageViewCircle = findViewById(R.id.user_image_circle);
            userImageViewRect = findViewById(R.id.user_image_rect);
            userImageViewCircle.setVisibility(View.GONE);
            userImageViewRect.setVisibility(View.GONE);
            tvTags = findViewById(R.id.tvTags);
            ivShadow = findViewById(R.id.ivShadow);

            register = findViewById(R.id.register);

            templateData = commonObj.getTemplateColorArray(this);
            mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);

            llTags = findViewById(R.id.llTags);
            mDrawerLayout = findViewById(R.id.drawer_layout);

            // Both image views open the same photo chooser; only the one matching imageType is
            // made visible later.
            userImageViewCircle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectImage();
                }
            });

            userImageViewRect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectImage();
                }
            });

            // && binds tighter than ||, so this reads: tempId is not "7", or the "class" extra
            // equals "HomeScreen". In that case the drawer is locked closed and the screen goes
            // fullscreen, through the window flag below API 21 and system UI visibility from 21
            // on.
            if (!tempId.equalsIgnoreCase("7") || (getIntent().getStringExtra("class") != null) &&
                    getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (Build.VERSION.SDK_INT < 21) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }

        } catch (Exception e1) {
            System.out.println("Exception in ChangePassword" + e1);
        }
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // templateData is read again here, so the styling below has it even when the try block
        // stopped before its own read.
        parsingArray = commonObj.getParsingArray(this);
        templateData = commonObj.getTemplateColorArray(this);
        userData = commonObj.getUserProfileInfo(this);
        System.out.println("userData----DDDD" + userData);
        TextView label = findViewById(R.id.label);
        // Spanish uses the Montserrat font for the title; any other app language uses Bebas.
        Typeface fontbebase = Typeface.createFromAsset(this.getAssets(), "fonts/Bebas_Regular.ttf");
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat_Regular.otf");
            label.setTypeface(font);
        } else {
            label.setTypeface(fontbebase);
        }
        label.setTextSize(18);
        tvBack = findViewById(R.id.tvBack);

        // Gradient stops are template entry 0, then entry 1 twice, drawn with transparency 10
        // behind the subheader.
        int[] backgroundIntArray = {Color.parseColor(templateData.get(0).get(0)),
                Color.parseColor(templateData.get(0).get(1)),
                Color.parseColor(templateData.get(0).get(1))};

        subheader.setBackgroundDrawable(new GridentHeaderBg(backgroundIntArray, 0).
                SetTransparency(10));
        label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        register.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));

        //---Background selector handling---

        if (!templateData.get(0).get(1).equalsIgnoreCase("#FFFFFF")) {
            // Only a non-white template color replaces the button background; "#ffffff" in any
            // case keeps the layout's own background.
            register.setBackgroundColor(Color.parseColor(templateData.get(0).get(1)));
        }

        LinearLayout dashboard_top_container = findViewById(R.id.dashboard_top_container);

        // When the template has an image path, the image is tiled across the container.
        if ((templateData.get(0).get(9) != null) && (!templateData.get(0).get(9).equals(""))) {
            // Template entry 9 names an image resolved to a local path; the decoded bitmap repeats
            // in both directions. Without it, entry 3 gives a plain background color.
            String path = CommonUtilities.getImagePath(templateData.get(0).get(9));
            Bitmap bm = BitmapFactory.decodeFile(path);

            BitmapDrawable bitmapDrawable1 = new BitmapDrawable(bm);
            bitmapDrawable1.setTileModeXY(android.graphics.Shader.TileMode.REPEAT,
                    android.graphics.Shader.TileMode.REPEAT);
            dashboard_top_container.setBackgroundDrawable(bitmapDrawable1);
        } else {
            dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
        }

        label.setText("PROFILE");

        register = findViewById(R.id.register);

        System.out.println("fname length=" + userData.get(3).length() + " fname=" +
                userData.get(3));
        // Submit: gathers checked tags, checks each server field in server order, writes accepted
        // values into registerParams, then uploads in the background. The first failed required
        // check shows a toast and returns, so nothing is sent.
        register.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedTags = "";
                // Example: checked "A" and "C" give "A,C," and the substring below drops the final
                // comma to give "A,C"; with nothing checked it stays "".
                for (ProfileTagItem item : tagItems) {
                    if (item.isSelect()) {
                        selectedTags = selectedTags + item.getTagText() + ",";
                    }
                }
                if (selectedTags != null && !selectedTags.isEmpty()) {
                    selectedTags = selectedTags.substring(0, selectedTags.length() - 1);
                }
                registerParams[10] = "0";
                registerParams[12] = selectedTags;

                // Fields without an EditText in viewMap, such as userimage, are skipped here.
                for (com.dordavex.johnschneider.model.signupdetail.Fields fields1 : fields) {
                    String name = fields1.getField();
                    System.out.println("test dev field name " + name);
                    if (name != null) {
                        EditText editText = (EditText) viewMap.get(name);
                        if (editText != null) {
                            String value = editText.getText().toString().trim();
                            // A required flag of 1 also adds " *" to the field's label in
                            // createDynamicView.
                            boolean isRequired = fields1.getRequired() == 1;
                            if (name.equalsIgnoreCase("firstname")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter first name.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[1] = value;
                            } else if (name.equalsIgnoreCase("lastname")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter last name.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[2] = value;
                            } else if (name.equalsIgnoreCase("emailAddress")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter email.", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (!value.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                                    Toast.makeText(Profile.this, "Please enter valid email address.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[3] = value;
                            } else if (name.equalsIgnoreCase("password")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter password.", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (value.length() < 4) {
                                    Toast.makeText(Profile.this, "Password must contain minimum 4 characters.", Toast.LENGTH_SHORT).show();
                                }
                                registerParams[0] = value;
                            } else if (name.equalsIgnoreCase("gender")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter gender.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[4] = value;
                            } else if (name.equalsIgnoreCase("address")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter address.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[7] = value;
                            } else if (name.equalsIgnoreCase("dob")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter date of birth.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[5] = value;
                            } else if (name.equalsIgnoreCase("country")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter country.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[8] = value;
                            } else if (name.equalsIgnoreCase("province")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter province.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[9] = value;
                            } else if (name.equalsIgnoreCase("custom1")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter " + fields1.getLabel() + ".", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else if (name.equalsIgnoreCase("custom2")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter " + fields1.getLabel() + ".", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else if (name.equalsIgnoreCase("phone")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter " + fields1.getLabel() + ".", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[6] = value;
                            } else if (name.equalsIgnoreCase("refercode")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter " + fields1.getLabel() + ".", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[11] = value;
                            } else if (name.equalsIgnoreCase("zip")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter " + fields1.getLabel() + ".", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[13] = value;
                            } else if (name.equalsIgnoreCase("city")) {
                                if (isRequired && value.isEmpty()) {
                                    Toast.makeText(Profile.this, "Please enter " + fields1.getLabel() + ".", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                registerParams[14] = value;
                            }
                        }
                    }
                }

                // Copies all 15 slots, nulls included; addToStringBody later sends each null as an
                // empty string.
                registerData = new ArrayList<>();
                for (int i = 0; i < registerParams.length; i++) {
                    registerData.add(registerParams[i]);
                }
                // AsyncData calls postImageRegisterData on a background thread, because the HTTP
                // client call blocks.
                new AsyncData(Profile.this).execute("");
            }
        });

        headerSettings();
    }

    /**
     * Settings reply: stores the model, colors the screen, keeps the field list for the submit
     * handler and builds one view per field. For any delivered response it then requests the tag
     * list, while onFailure only dismisses the dialog.
     */
    private final Callback<ProfileSettingModel> profileSettingModelCallback = new Callback<ProfileSettingModel>() {
        @Override
        public void onResponse(@NonNull Call<ProfileSettingModel> call, @NonNull Response<ProfileSettingModel> response) {
            System.out.println("test dev profile profileSettingModelCallback " + response.isSuccessful());
            if (response.isSuccessful()) {
                ProfileSettingModel profileSettingModel1 = response.body();
                profileSettingModel = profileSettingModel1;
                System.out.println("test dev profile profileSettingModelCallback " + profileSettingModel1);
                if (profileSettingModel1 != null && profileSettingModel1.getCode() == 1) {
                    // Each setting is a color string for Color.parseColor, which throws
                    // IllegalArgumentException on a value it cannot parse.
                    mDrawerLayout.setBackgroundColor(Color.parseColor(profileSettingModel1.getSetting().getBackgroundhex()));
                    register.setBackgroundColor(Color.parseColor(profileSettingModel1.getSetting().getButtonbghex()));
                    register.setTextColor(Color.parseColor(profileSettingModel1.getSetting().getButtontexthex()));
                    tvTags.setTextColor(Color.parseColor(profileSettingModel1.getSetting().getLabeltexthex()));
                    List<com.dordavex.johnschneider.model.signupdetail.Fields> fields = profileSettingModel1.getFields();
                    // imageType is set before the views are built, so the userimage field shows
                    // the matching image view.
                    imageType = profileSettingModel1.getImagedisplaytype();
                    System.out.println("test dev profile fields " + fields);
                    if (fields != null && !fields.isEmpty()) {
                        // fields is replaced rather than appended, so the submit handler checks
                        // exactly the fields of this reply.
                        Profile.this.fields.clear();
                        Profile.this.fields.addAll(fields);
                        for (com.dordavex.johnschneider.model.signupdetail.Fields fieldsModel : fields) {
                            createDynamicView(fieldsModel);
                        }
                    }
                }
            }

            ArrayList<String> userProfileInfo = commonObj.getUserProfileInfo(Profile.this);
            RetrofitHelper.getInstance().callProfileTag(getResultCallback, CommonUtilities.outletId,
                    userProfileInfo.get(5), userProfileInfo.get(2), "tags");
        }

        @Override
        public void onFailure(@NonNull Call<ProfileSettingModel> call, @NonNull Throwable t) {
            System.out.println("test dev profile profileSettingModelCallback error " + t.getMessage());
            t.printStackTrace();
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    };

    /**
     * Copies one stored value from userData into the EditText built for that field, choosing the
     * index by field name ignoring case. custom1, custom2 and birthday get no stored value, and a
     * blank value leaves the view as it is. It returns early on an empty viewMap, so it must run
     * after createDynamicView has added the field's view.
     */
    private void setData(com.dordavex.johnschneider.model.signupdetail.Fields fields) {
        if (fields == null || viewMap == null || viewMap.isEmpty()) {
            return;
        }
        String field = fields.getField();
        String value;
        Log.d("devlog", "profile fields: " + fields.getField());
        EditText tv = (EditText) viewMap.get(field);
        value = "";
        if (field.equalsIgnoreCase("firstName")) {
            value = userData.get(3);
        } else if (field.equalsIgnoreCase("lastName")) {
            value = userData.get(4);
        } else if (field.equalsIgnoreCase("emailAddress")) {
            value = userData.get(5);
        }else if (field.equalsIgnoreCase("gender")) {
            value = userData.get(6);
        }  else if (field.equalsIgnoreCase("address")) {
            value = userData.get(9);
        } else if (field.equalsIgnoreCase("country")) {
            value = userData.get(10);
        } else if (field.equalsIgnoreCase("province")) {
            value = userData.get(11);
        } else if (field.equalsIgnoreCase("dob")) {
            // dob is copied only when the stored value is present and non-empty.
            if (userData.get(7) != null && !userData.get(7).isEmpty()) {
                value = userData.get(7);
            }
        }else if (field.equalsIgnoreCase("custom1") || field.equalsIgnoreCase("custom2")) {
        }else if (field.equalsIgnoreCase("zip")) {
            value =  userData.get(16);
        }else if (field.equalsIgnoreCase("city")) {
            value =  userData.get(17);
        }else if (field.equalsIgnoreCase("userimage")) {
            Log.d("devlog", "image block: "+userData.get(6));
            value = userData.get(6);
            if (value != null) {


                if (imageType.equalsIgnoreCase("rectangle"))
                    Glide.with(this).load(value).into(userImageViewRect);
                else
                    Glide.with(this).load(value).into(userImageViewCircle);
            }
        } else if (field.equalsIgnoreCase("phone")) {
            value =  userData.get(8);
        } else if (field.equalsIgnoreCase("birthday")) {
        }
        // Trimming means a value of only spaces counts as empty and is not written.
        value = value.trim();
        if (value != null && !value.isEmpty()) {
            tv.setText(value);
        }
    }

    /**
     * Sets up the back controls. The back title text comes from the "backButtonLabel" launch
     * extra. The drawer branch uses the same condition as onCreate; it shows an image from the
     * MENU_IMAGE_URL preference, or the drawer drawable when that is empty, and opens the drawer
     * on tap.
     */
    private void headerSettings() {

        subheader.setVisibility(View.VISIBLE);
        ImageView backbtn = findViewById(R.id.img_back_button);

        try {
            TextView backTitle = findViewById(R.id.tvBackTitle);
            backTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            backTitle.setText(getIntent().getStringExtra("backButtonLabel"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TextView backTitle = findViewById(R.id.tvBackTitle);
            backTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            backTitle.setText(getIntent().getStringExtra("backButtonLabel"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!tempId.equalsIgnoreCase("7") || (getIntent().getStringExtra("class") != null)
                && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) {
            backbtn.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        } else {
            backbtn.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);

            if (Prefs.getString(this, "MENU_IMAGE_URL", "").isEmpty()) {
                backbtn.setImageDrawable(getResources().getDrawable(R.drawable.drawer));
            } else {
                Glide.with(this).load(Prefs.getString(this, "MENU_IMAGE_URL", "")).into(backbtn);
            }

            backbtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            });
        }

        // These steps run after either branch, so the image button ends hidden and tvBack ends
        // visible, closing the activity on tap.
        if (backbtn != null) {
            backbtn.setVisibility(View.GONE);
        }

        if (tvBack != null) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies a checkbox's state into its ProfileTagItem by matching ids; the submit handler reads
     * isSelect(), not the checkboxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        for (ProfileTagItem item : tagItems) {
            if (item.getId() == compoundButton.getId()) {
                if (b) {
                    item.setSelect(true);
                    break;
                } else {
                    item.setSelect(false);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a canceled camera or picker leaves the views unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CAMERA_CODE:
                    // The camera wrote into the file whose path createImageFile stored before
                    // launch.
                    if (imageType.equalsIgnoreCase("rectangle"))
                        Glide.with(this).load(Uri.fromFile(new File(mCurrentPhotoPath))).into(userImageViewRect);
                    else
                        Glide.with(this).load(Uri.fromFile(new File(mCurrentPhotoPath))).into(userImageViewCircle);
                    break;

                case PICK_FROM_FILE:
                    // The picked URI is shown at once, then decoded and re-saved by SaveImage, so
                    // mCurrentPhotoPath points to a local JPEG the upload can read, as it does
                    // after the camera.
                    mImageCaptureUri = data.getData();
                    if (imageType.equalsIgnoreCase("rectangle"))
                        Glide.with(this).load(mImageCaptureUri).into(userImageViewRect);
                    else
                        Glide.with(this).load(mImageCaptureUri).into(userImageViewCircle);
                    try {
                        Uri imageUri = mImageCaptureUri;
                        Log.d("imagepicker", "**********" + imageUri);
                        ParcelFileDescriptor parcelFileDescriptor = null;
                        Bitmap image = null;
                        // Only URIs with an authority, such as content URIs, are decoded; the
                        // descriptor is closed in finally whether decoding worked or not.
                        if (imageUri.getAuthority() != null) {
                            try {
                                parcelFileDescriptor = this.getContentResolver().openFileDescriptor(imageUri, "r");
                                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                                ImageLoadingUtils utils = new ImageLoadingUtils(this);
                                image = utils.decodeBitmapFromFileDescriptor(fileDescriptor);
                            } catch (FileNotFoundException fe) {
                                fe.printStackTrace();
                            } finally {
                                if (parcelFileDescriptor != null)
                                    parcelFileDescriptor.close();
                            }
                        }
                        mCurrentPhotoPath = SaveImage(image);
                        System.out.println("test dev mCurrentPhotoPath " + mCurrentPhotoPath);
                    } catch (Exception ed) {
                        ed.printStackTrace();
                    }

                    break;

                case STATE_CODE:
                    // Shows the text before the first "<#@#>" and keeps the whole string in sName;
                    // for example "X<#@#>Y" shows "X".
                    EditText editText = (EditText) viewMap.get("province");
                    if (editText != null) {
                        editText.setTextColor(Color.BLACK);
                    String state = data.getStringExtra("province");
                        sName = state;
                    editText.setTextColor(Color.BLACK);
                    editText.setText(state.split("<#@#>")[0]);
                    }
                    break;
                case COUNTRY_CODE:
                    // Same split as the province case; the full string goes to cName, which the
                    // province field later passes to StateList.
                    editText = (EditText) viewMap.get("country");
                    if (editText != null) {
                        editText.setTextColor(Color.BLACK);
                    String country = data.getStringExtra("country");
                        cName = country;
                    editText.setText(country.split("<#@#>")[0]);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Save a bitmap to sdcard
     *
     * @param finalBitmap Bitmap
     * @return File Path
     */
    private String SaveImage(Bitmap finalBitmap) {
        // Writes the bitmap as a quality-100 JPEG into saved_profile_images under external
        // storage, creating that folder when missing. Errors are only printed, and the built path
        // is returned either way.
        String root = Environment.getExternalStorageDirectory().getPath();
        File myDir = new File(root + "/saved_profile_images/");
        if (!myDir.exists()) {
            myDir.mkdir();
        }
        // The current millisecond count in the name keeps each saved file distinct.
        String fname = "profile" + System.currentTimeMillis() + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root + "/saved_profile_images/" + fname;
    }

    /**
     * Post data for reg.
     *
     * @param parsingData
     * @param postData
     * @return Response
     */
    public String postRegisterData(ArrayList<String> parsingData, ArrayList<String> postData) {
        // Form-encoded upload using the same server action and most fields of
        // postImageRegisterData, but with no image, zip or city, and cc taken from registerData
        // slot 11. Returns the raw reply, or "" if the request failed.
        String resString = "";
        try {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://appserver.example/xml.php?");
            List<NameValuePair> registerNameValuePairs = new ArrayList<NameValuePair>();
            // A fbUSERID other than null or "0" is sent as fbid instead of the stored password.
            if (fbUSERID != null && !fbUSERID.equals("0")) {
                registerNameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
            } else {
                registerNameValuePairs.add(new BasicNameValuePair("password", parsingData.get(2)));
            }
            registerNameValuePairs.add(new BasicNameValuePair("action", "updateProfile"));
            registerNameValuePairs.add(new BasicNameValuePair("oId", parsingData.get(0)));

            registerNameValuePairs.add(new BasicNameValuePair("firstName", registerData.get(1)));
            registerNameValuePairs.add(new BasicNameValuePair("lastName", registerData.get(2)));

            registerNameValuePairs.add(new BasicNameValuePair("emailAddress", registerData.get(3)));
            registerNameValuePairs.add(new BasicNameValuePair("gender", registerData.get(4)));
            registerNameValuePairs.add(new BasicNameValuePair("phone", registerData.get(6)));
            registerNameValuePairs.add(new BasicNameValuePair("address", registerData.get(7)));
            registerNameValuePairs.add(new BasicNameValuePair("country", registerData.get(8)));
            registerNameValuePairs.add(new BasicNameValuePair("province", registerData.get(9)));
            registerNameValuePairs.add(new BasicNameValuePair("cc", registerData.get(11)));
            registerNameValuePairs.add(new BasicNameValuePair("tags", registerData.get(12)));
            registerNameValuePairs.add(new BasicNameValuePair("DOB", registerData.get(5)));
            registerNameValuePairs.add(new BasicNameValuePair("platform", "android"));

            try {
                httppost.setEntity(new UrlEncodedFormEntity(registerNameValuePairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                // BasicResponseHandler throws for HTTP status 300 and above, leaving resString as
                // "". On success the XML reply goes through UpdateHandler, and its profile map and
                // user id are saved with saveUserProfileInfo.
                resString = httpclient.execute(httppost, new BasicResponseHandler());
                System.out.println("Registration Response--" + resString);

                XMLReader xr = SAXParserFactory.newInstance().
                        newSAXParser().getXMLReader();
                UpdateHandler UpdateHandler = new UpdateHandler();
                xr.setContentHandler(UpdateHandler);
                xr.parse(new InputSource(new StringReader(resString)));
                HashMap<String, String> profileData = UpdateHandler.getProfileData();
                String regedUserId = UpdateHandler.userId;
                System.out.println("Registered User Id--" + regedUserId);

                commonObj.saveUserProfileInfo(Profile.this, profileData, CommonUtilities.outletId, regedUserId);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        return resString;

    }

    /**
     * post data for reg.
     *
     * @param parsingData
     * @param postData
     * @return Response
     */
    public String postImageRegisterData(ArrayList<String> parsingData, ArrayList<String> postData) {
        // Multipart upload of the form: an optional userimage part, then one string part per
        // field, taken from registerData slots with stored fallbacks. Returns the raw reply, which
        // AsyncData checks; "" means the request failed.
        String resString = "";
        try {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://appserver.example/xml.php?");
            MultipartEntity entity = new MultipartEntity();
            System.out.println("test dev postImageRegisterData mCurrentPhotoPath " + mCurrentPhotoPath);
            // The image part is added only when a photo path exists; the file is re-encoded by
            // getStreamByteFromImage and sent as myimage.jpg.
            if (mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty()) {
                entity.addPart("userimage", new ByteArrayBody(getStreamByteFromImage(new File(mCurrentPhotoPath)), "myimage.jpg"));
            }

            // With fbUSERID null or "0", the stored password from parsingArray index 2 is sent.
            if (fbUSERID != null && !fbUSERID.equals("0")) {
                entity.addPart("fbid", addToStringBody(fbUSERID));
            } else {
                entity.addPart("password", addToStringBody(parsingData.get(2)));
            }

            entity.addPart("action", addToStringBody("updateProfile"));
            entity.addPart("oId", addToStringBody(parsingData.get(0)));
            entity.addPart("firstName", addToStringBody(registerData.get(1)));
            entity.addPart("lastName", addToStringBody(registerData.get(2)));
            entity.addPart("emailAddress", addToStringBody(registerData.get(3)));

            entity.addPart("gender", addToStringBody(registerData.get(4)));
            entity.addPart("DOB", addToStringBody(registerData.get(5)));
            entity.addPart("phone", addToStringBody(registerData.get(6)));
            // A null address slot falls back to the stored address at userData index 9.
            entity.addPart("address", addToStringBody(registerData.get(7) != null ? registerData.get(7) : userData.get(9)));
            entity.addPart("country", addToStringBody(registerData.get(8)));
            entity.addPart("province", addToStringBody(registerData.get(9)));
            // cc comes from the stored profile at index 14, not from the form's refer code slot.
            entity.addPart("cc", addToStringBody(userData.get(14)));

            entity.addPart("tags", addToStringBody(registerData.get(12)));
            entity.addPart("platform", addToStringBody("android"));
            entity.addPart("zip", addToStringBody(registerData.get(13)));
            entity.addPart("city", addToStringBody(registerData.get(14)));

            try {
                httppost.setEntity(entity);
            } catch (Exception e) {
                System.out.println("test dev postImageRegisterData Registration error--" + e.getMessage());
                e.printStackTrace();
            }

            try {
                // Same reply handling as postRegisterData. If the reply arrives but parsing fails,
                // the outer catch only prints, so resString still holds the reply.
                resString = httpclient.execute(httppost, new BasicResponseHandler());
                System.out.println("test dev postImageRegisterData Registration Response--" +
                        resString);

                XMLReader xr = SAXParserFactory.newInstance().
                        newSAXParser().getXMLReader();
                UpdateHandler UpdateHandler = new UpdateHandler();
                xr.setContentHandler(UpdateHandler);
                xr.parse(new InputSource(new StringReader(resString)));
                HashMap<String, String> profileData = UpdateHandler.getProfileData();
                String regedUserId = UpdateHandler.userId;

                commonObj.saveUserProfileInfo(Profile.this, profileData, CommonUtilities.outletId, regedUserId);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("test dev postImageRegisterData Registration error2 " + e.getMessage());
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        return resString;

    }

    /**
     * Decodes the file as ARGB_8888, turns it upright by its EXIF orientation and re-encodes it as
     * a quality-70 JPEG for the multipart body. The double-brace block is an anonymous Options
     * subclass whose initializer sets inPreferredConfig.
     */
    public static byte[] getStreamByteFromImage(File file) {
        Bitmap photoBitmap = BitmapFactory.decodeFile(file.getPath(), new BitmapFactory.Options()
        {{
            inPreferredConfig = Bitmap.Config.ARGB_8888;
            }});
        Bitmap rotatedBitmap = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int rotateImage = getImageRotation(file);
        if (rotateImage != 0) {
            rotatedBitmap = getBitmapRotatedByDegree(photoBitmap,
                    rotateImage);
        } else {
            rotatedBitmap = photoBitmap;
        }
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        return bos.toByteArray();
    }

    /**
     * Reads the EXIF orientation tag with normal as the default; when the file cannot be read the
     * result is 0 degrees.
     */
    private static int getImageRotation(File imageFile) {
        int exifRotation = 0;
        ExifInterface exif = null;
        try {
            exif =  new ExifInterface(imageFile.getPath());

        	exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
	                    ExifInterface.ORIENTATION_NORMAL);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif == null)
            return 0;
        else
            return exifToDegrees(exifRotation);
    }

    /**
     * Maps only the three pure rotations; flipped, transposed or unknown orientations return 0, so
     * no rotation is applied.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Rotates with filtering; createBitmap sizes the result to the rotated bounds, so a 90 degree
     * turn of a 400x300 bitmap gives 300x400.
     */
    private static Bitmap getBitmapRotatedByDegree(Bitmap bitmap, int rotationDegree) {
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Runs the upload on a background thread behind its own spinner, separate from the activity's
     * mProgressDialog field of the same name.
     */
    class AsyncData extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Profile.this);
        String alertMess = "";
        private final Activity context;
        String registerResponse;

        public AsyncData(Activity context) {
            this.context = context;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.mProgressDialog.setMessage(getResources().getString(R.string.loading));
            this.mProgressDialog.show();
        }

        protected String doInBackground(String... paramVarArgs) {

            // The reply is kept in registerResponse instead of being returned, and onPostExecute
            // reads that field.
            registerResponse = postImageRegisterData(parsingArray, registerData);

            return null;
        }

        protected void onPostExecute(String result) {

            // The reply is only checked while this dialog is showing.
            if (this.mProgressDialog.isShowing()) {
                this.mProgressDialog.dismiss();

                // A reply of exactly "1" or "0" gets an alert, and "" from a failed request gets
                // an error toast. Any other reply shows the success toast.
                if (registerResponse.isEmpty()) {
                    Toast.makeText(Profile.this, "Your Profile could not be updated. Please try again.", Toast.LENGTH_SHORT).show();
                } else if (registerResponse.equalsIgnoreCase("1")) {
                    this.alertMess = "Verification email has been sent at  your emailId";
                    showAlert("Verification email has been sent at  your emailId");

                } else if (registerResponse.equalsIgnoreCase("0")) {
                    this.alertMess = "Error in registration";
                    showAlert("Error in registration");
                } else {

                    Toast.makeText(Profile.this, "Your Profile has been Updated", Toast.LENGTH_SHORT).show();
                }
            }

            // Reloads the profile image from the server path built from userData index 0, read
            // after the upload saved the new profile, into whichever image view is visible.
            String ImageURL = "https://appserver.example/profile_image/" + commonObj.getUserProfileInfo(Profile.this).get(0) + "_userimage.jpg";
            if (userImageViewRect.getVisibility() == View.VISIBLE) {
                ImageLoader.getInstance().displayImage(ImageURL, userImageViewRect);
            } else if (userImageViewCircle.getVisibility() == View.VISIBLE) {
                ImageLoader.getInstance().displayImage(ImageURL, userImageViewCircle);
            }
        }
    }

    /**
     * Wraps a string value in a multipart body, using an empty string for null
     *
     * @param strValue String value
     * @return String Body
     * @throws UnsupportedEncodingException
     */
    public StringBody addToStringBody(String strValue) throws UnsupportedEncodingException {
        if (strValue == null) {
            strValue = "";
        }
        return new StringBody(strValue);
    }

    /**
     * Ok cancels the dialog and empties registerData; the next submit rebuilds it from
     * registerParams.
     */
    public void showAlert(String message) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage(message);

        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int location) {
                dialog.cancel();
                registerData.clear();
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    public void onClickBack(View v) {
        finish();
    }

    /**
     * Keeps the chosen date as the seed for the next showing and writes it into the dob field as
     * year-month-day with a trailing space. Month is zero-based, so month index 2 and day 5 give
     * "<year>-3-5 ". Needs a viewMap entry named exactly "dob".
     */
    private final DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int arg1, int arg2, int arg3) {

            year = arg1;
            month = arg2;
            day = arg3;
            EditText dob = (EditText) viewMap.get("dob");
            dob.setText(new StringBuilder().append(year).append("-")
                    .append(month + 1).append("-").append(day).append(" "));
        }
    };

    /**
     * Builds the picker for DATE_PICKER_ID, seeded from year, month and day and capped at the
     * current time so future dates cannot be picked; any other id returns null.
     * Activity.showDialog reuses the dialog it created for an id.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {

            case DATE_PICKER_ID:
                android.app.DatePickerDialog datepicker = new android.app.DatePickerDialog(this, pickerListener, year, month, day);

                DatePicker datePicker = datepicker.getDatePicker();

                datePicker.setMaxDate(System.currentTimeMillis());

                return datepicker;
        }
        return null;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();
        // Section numbers start at 1, so drawer position 0 becomes section 1.
        fragmentManager.beginTransaction()
                .replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                .commit();
    }

    /**
     * Called from PlaceholderFragment.onAttach with the section number; it has no body.
     */
    public void onSectionAttached(int number) {
    }

    private ImageView ivShadow;
    private TextView tvTags;
    private RelativeLayout subheader;
    private Button register;
    private ImageView header_image;
    private TextView tvBack;
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number travels in the fragment's arguments, so it is available again in
            // onAttach.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // Casts the host to Profile, so this fragment can only attach to this activity.
            super.onAttach(activity);
            ((Profile) activity).onSectionAttached(
                    getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the drawer closed it returns true without adding items; with it open the default
        // menu handling applies.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * AsyncTask to download and set the header image
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        /**
         * Fetches the outlet's header image in the background. This first dialog is replaced by a
         * new one in onPreExecute.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(Profile.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(Profile.this);
            // Set progressdialog message
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.wait));
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            // The URL is built from the outlet id given to execute; a failed download or decode
            // leaves bitmap null.
            String imageURL = "https://appserver.example/bg/" + URL[0] + "_portfolioheader.jpg";
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // header_image ends hidden in both cases; only a failed download also hides ivShadow.
            if (result != null) {

                Drawable drawable = new BitmapDrawable(result);
                header_image.setBackgroundDrawable(drawable);
                header_image.setVisibility(View.GONE);
            } else {
                ivShadow.setVisibility(View.GONE);
                header_image.setVisibility(View.GONE);
            }

            // Close progressdialog
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onPositiveClick(String name) {

    }

    /**
     * FEATURE_CAMERA_ANY counts any camera on the device, front, back or external.
     */
    private boolean isDeviceSupportCamera() {
        if (getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    private void selectImage() {

        // Choices are matched below by their label text, so these labels and the comparisons must
        // stay the same.
        final CharSequence[] items = {"From Camera", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Upload Profile Pic!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("From Camera")) {
                    if (!isDeviceSupportCamera()) {
                        Toast.makeText(Profile.this,
                                "Sorry! Your device doesn't support camera", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        captureImage();
                    }
                } else if (items[item].equals("Choose from Library")) {
                    // The library path needs write storage permission; when it is missing it is
                    // requested and the handler returns without opening the picker.
                    boolean result = ContextCompat.checkSelfPermission(Profile.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (result == false) {
                        ActivityCompat.requestPermissions(Profile.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},  //Any number of permissions
                                REQUEST_WRITE_STORAGE);
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
                        dialog.dismiss();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void captureImage() {
        // Storage permission is checked before camera permission. Each missing one is requested
        // and the method returns; since onRequestPermissionsResult does not restart it, the user
        // chooses the camera again after granting.
        boolean result = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (result == false) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},  //Any number of permissions
                    REQUEST_WRITE_STORAGE);
            return;
        }
        boolean resultCam = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (resultCam == false) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},  //Any number of permissions
                    REQUEST_CAMERA);
            return;
        }
        loadImage();
    }

    private void loadImage() {

        // Launches the camera only if an app can take the intent and the target file was created.
        // The camera writes to a FileProvider URI under this package's ".provider" authority, and
        // the result returns under REQUEST_CAMERA_CODE. An IOException leaves photoFile null, so
        // nothing starts.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(Profile.this,
                                getApplicationContext().getPackageName() + ".provider",
                                photoFile));
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String local_path = Environment.DIRECTORY_PICTURES;
        File file = Environment.getExternalStoragePublicDirectory(local_path);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                file      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            int grantResult = grantResults[i];
        }
    }

    /**
     * Builds the view for one server field. userimage styles the image card and loads the server
     * image, then returns before setData. Every other field becomes a styled EditText added to
     * field_container with a thin divider, stored in viewMap and filled by setData at the end.
     */
    private void createDynamicView(com.dordavex.johnschneider.model.signupdetail.Fields fields) {
        if (fields == null) {
            return;
        }
        String name = fields.getField();
        if (name.equalsIgnoreCase("userimage")) {
            // Box and top colors come from the settings model, which the settings callback stores
            // before calling this.
            card_available_doller.setCardBackgroundColor(Color.parseColor(profileSettingModel.getSetting().getBoxcolorhex()));
            upperView.setBackgroundColor(Color.parseColor(profileSettingModel.getSetting().getTopbackgroundhex()));
            if (imageType.equalsIgnoreCase("rectangle")) {
                userImageViewRect.setVisibility(View.VISIBLE);
            } else {
                userImageViewCircle.setVisibility(View.VISIBLE);
            }

            // The image URL is built from stored profile index 0; ImageLoader fills only the view
            // matching imageType.
            String ImageURL = "https://appserver.example/profile_image/" + commonObj.getUserProfileInfo(this).get(0) + "_userimage.jpg";
            System.out.println("test dev imageurl " + ImageURL);
            if (imageType.equalsIgnoreCase("rectangle")) {
                ImageLoader.getInstance().displayImage(ImageURL, userImageViewRect);
            } else {
                ImageLoader.getInstance().displayImage(ImageURL, userImageViewCircle);
            }
            return;
        } else {
            upperView.setBackgroundColor(Color.parseColor(profileSettingModel.getSetting().getTopbackgroundhex()));
            EditText editText = new EditText(this);
            TextView textView = new TextView(this);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor(profileSettingModel.getSetting().getFieldbghex()));
            // Corner radius is 20 pixels; the padding below is also in raw pixels.
            shape.setCornerRadius(20);
            editText.setBackground(shape);
            editText.setTextColor(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()));
            editText.setHintTextColor(Color.parseColor(profileSettingModel.getSetting().getLabeltexthex()));
            textView.setTextColor(Color.parseColor(profileSettingModel.getSetting().getLabeltexthex()));
            textView.setBackgroundColor(getResources().getColor(R.color.transparent));
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._45sdp));
            String label = fields.getLabel();
            // Required fields show " *" after the label, matching the submit handler's required
            // check.
            if (fields.getRequired() == 1) {
                label = label.concat(" *");
            }
            // A non-editable value of 0 means editable. Other values make the field tap-only with
            // TYPE_NULL input and no cursor.
            boolean editable = fields.getNoneditable() == 0;
            // With the "abvField" setting the label goes into textView; otherwise textView is
            // hidden and the label becomes the EditText hint.
            if (profileSettingModel.getSetting().getLabelposition().equalsIgnoreCase("abvField")) {
                textView.setText(label);
            } else {
                textView.setVisibility(View.GONE);
                editText.setHint(label);
            }
            if (!editable) {
                editText.setInputType(InputType.TYPE_NULL);
                editText.setCursorVisible(false);
                editText.setClickable(true);
            }
            editText.setLayoutParams(layoutParams);
            editText.setPadding(20, 20, 20, 20);
            editText.setSingleLine(false);
            editText.setTextSize(14);
            // The key is the field name as sent, which the submit handler, setData and the picker
            // results use to find this view.
            viewMap.put(fields.getField(), editText);
            field_container.addView(editText);
            // One-dp divider with a 20-pixel bottom margin follows every field.
            View view = new View(this);
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._1sdp));
            layoutParams.setMargins(0, 0, 0, 20);
            view.setLayoutParams(layoutParams);
            field_container.addView(view);
            String fieldName = fields.getField();
            // These three names get the person icon tinted with the field text color; SRC_IN keeps
            // the icon's shape and replaces its color.
            if (fieldName.equalsIgnoreCase("firstname") || fieldName.equalsIgnoreCase("lastname") || fieldName.equalsIgnoreCase("gender")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_person);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (fieldName.equalsIgnoreCase("emailAddress")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_email);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The email field also switches its input type for email entry.
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (fieldName.equalsIgnoreCase("phone")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_phone);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The phone field uses the phone keypad input type.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (fieldName.equalsIgnoreCase("address")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_location);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else if (fieldName.equalsIgnoreCase("gender")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_person);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setCursorVisible(false);
                editText.setClickable(true);
                editText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        FragmentManager fm = getFragmentManager();
                        AlertDialogRadio alertDialogRadio = new AlertDialogRadio();
                        alertDialogRadio.setAlertPositiveListener(new AlertPositiveListener() {
                            @Override
                            public void onPositiveClick(String name) {
                                ((EditText) v).setText(name);
                                if (genderFlag == 2) {
                                    genderFlag = 1;
                                }
                            }
                        });
                        Bundle args = new Bundle();
                        args.putInt("position", 0);
                        args.putString("condition", "gender");

                        alertDialogRadio.setArguments(args);
                        alertDialogRadio.show(fm, "alert_dialog_radio");
                    }
                });

            } else if (fieldName.equalsIgnoreCase("country")) {
                // Country becomes a tap-only field that opens CountryStateParse; the pick returns
                // under COUNTRY_CODE and sets cName.
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_location);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setCursorVisible(false);
                editText.setClickable(true);
                editText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent regIntent = new Intent(Profile.this, CountryStateParse.class);
                        startActivityForResult(regIntent, COUNTRY_CODE);

                    }
                });
            } else if (fieldName.equalsIgnoreCase("province")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_favorite);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setCursorVisible(false);
                editText.setClickable(true);
                editText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Province opens StateList with the full country string only after a
                        // country was picked in this screen; otherwise an alert asks for the
                        // country first.
                        EditText countryEdittext = (EditText) viewMap.get("country");
                        if (countryEdittext != null && cName != null && !cName.isEmpty()) {
                            Intent regIntent = new Intent(Profile.this, StateList.class);
                            regIntent.putExtra("country", cName);
                            startActivityForResult(regIntent, STATE_CODE);
                        } else
                            AlertDialogManager.showAlertDialog(Profile.this, "", "Set Country name first.", false);
                    }
                });
            } else if (fieldName.equalsIgnoreCase("refercode")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_favorite);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setCursorVisible(false);
                editText.setClickable(true);
                editText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The refer code screen needs a valid email from the emailAddress field,
                        // which is passed along to ReferFriend; without one an alert is shown.
                        EditText emailEdittext = (EditText) viewMap.get("emailAddress");
                        if(emailEdittext == null){
                            return;
                        }

                        String email = emailEdittext.getText().toString().trim();
                        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            AlertDialogManager.showAlertDialog(Profile.this, "", "First Fill Email Address", false);
                            return;
                        }

                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        Intent regIntent = new Intent(Profile.this, ReferFriend.class);
                        regIntent.putExtra("email", email);
                        startActivityForResult(regIntent, REFERAL_CODE);
                    }
                });
            } else if (fieldName.equalsIgnoreCase("dob")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_calendar);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setCursorVisible(false);
                editText.setClickable(true);
                editText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // showDialog builds the picker through onCreateDialog and pickerListener
                        // writes the result back into this field.
                        showDialog(DATE_PICKER_ID);
                    }
                });
            } else if (fieldName.equalsIgnoreCase("birthday")) {
                Drawable drawable = editText.getContext().getResources().getDrawable(R.drawable.ic_birthday);
                drawable.setColorFilter(Color.parseColor(profileSettingModel.getSetting().getFieldtexthex()), PorterDuff.Mode.SRC_IN);
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                editText.setInputType(InputType.TYPE_NULL);
                editText.setCursorVisible(false);
                editText.setClickable(true);
                editText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The birthday picker reports a day number and a month string; the field
                        // shows the month, a comma and the day, so month "M" and date 7 give "M,
                        // 7".
                        MyDatePickerDialog newFragment = new MyDatePickerDialog(Profile.this, new MyDatePickerDialog.OnDateListener() {
                            @Override
                            public void onDateSelection(int date, String month) {
                                EditText dobEditText = (EditText) viewMap.get("birthday");
                                dobEditText.setText(month + ", " + date);
                            }
                        });
                        newFragment.show();
                    }
                });
            }
        }
        // Fills the new view from stored profile data; it runs last because it looks the view up
        // in viewMap.
        setData(fields);
    }
}
