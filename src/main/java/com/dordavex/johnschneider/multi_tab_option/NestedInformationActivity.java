/*
 * Builds and runs a data-entry screen whose views are created at runtime from a form description.
 * onCreate styles the header, resolves the device's current address into addressStr, then calls
 * addView once per field, in field order. Each call appends a DynamicViewModel to idList, so
 * idList stays index-aligned with fieldsList. Text, choice, date, time and location values are
 * copied from their views by findValueFromView when OK is tapped. Image, signature and audio
 * values are written to their field as soon as the picker, signature screen or recorder finishes;
 * those handlers find the right field by a marker tag left on its view. Recording state
 * (mediaRecorder, AudioSavePathInDevice) and addressStr are shared by every field on the screen.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.GPSTracker;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.TemplateHandler;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.multi_tab_option.model.DynamicViewModel;
import com.dordavex.johnschneider.multi_tab_option.model.FieldModel;
import com.dordavex.johnschneider.multi_tab_option.model.FormModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Screen that builds a form at runtime from the FormModel passed in the "extra" intent extra, one
 * view per field, and writes the entered values back into those FieldModel objects. OK hands the
 * filled FormModel back as the activity result, under "extra".
 */
public class NestedInformationActivity extends AppCompatActivity {

    ImageView img_back_button;
    TextView label;
    private LinearLayout llMain;
    CustomScrollView scrollView;
    /**
     * Request code for the gallery branch of the image picker. onActivityResult treats it exactly
     * like CAMERA_REQUEST and reads the picked path from the filePath extra.
     */
    private static final int RESULT_LOAD_IMAGE = 1111;
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Path of the most recently picked image, overwritten on each successful pick and also stored
     * as the tapped field's result.
     */
    private String profileImage = "";
    /**
     * The form received in the intent. Its field objects are updated in place, and this object is
     * what OK puts into the result intent.
     */
    private FormModel model;
    /**
     * The form's own field list. addView runs once per entry in this order, so index i here
     * matches index i in idList.
     */
    private ArrayList<FieldModel> fieldsList;
    String signPath = "";
    /**
     * One entry per field, including types with no view, where the default case leaves the view
     * unset. The pick, record and signature handlers search this list for a view carrying a marker
     * tag.
     */
    ArrayList<DynamicViewModel> idList = new ArrayList<>();
    /**
     * Shared by every audio field. It is set when any Start is tapped with permissions granted and
     * read by Stop and Play, so Play plays the latest recording started anywhere on the form.
     */
    String AudioSavePathInDevice = null;
    /**
     * Recreated by MediaRecorderReady on each Start, so Stop always acts on the recorder created
     * by the most recent Start.
     */
    MediaRecorder mediaRecorder;
    Random random;
    /**
     * Letter pool for CreateRandomAudioFileName. With 16 letters and 5 picks there are 16^5 =
     * 1,048,576 possible prefixes.
     */
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";
    /**
     * Request code for the storage plus microphone request made from an audio field's Start
     * button.
     */
    public static final int RequestPermissionCode = 1;
    MediaPlayer mediaPlayer;
    GPSTracker gps;
    /**
     * Stays empty until getAddressFromLocation succeeds. Tapping a gps field's icon copies this
     * text into its box.
     */
    String addressStr = "";
    /**
     * Request code for the location request made in onCreate. onRequestPermissionsResult either
     * repeats the lookup or closes the screen.
     */
    private static final int REQUEST_CODE_LOCATION = 2;
    CommonUtilities commonObj = new CommonUtilities();
    /**
     * Rows of colour strings from CommonUtilities. onCreate reads row 0: entries 0 and 1 feed the
     * header gradient and entry 2 colours the header text.
     */
    public ArrayList<ArrayList<String>> templateData;
    RelativeLayout   subheader;
    TextView tvBack;
    static int viewPosition;

    /**
     * Runs in this order: header font and colours, a location lookup, then one view per field,
     * then the OK handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nested_information);
        img_back_button = findViewById(R.id.img_back_button);
        label = findViewById(R.id.label);
        // Bebas is the default header font. When the app language is Spanish, compared
        // case-insensitively, Montserrat is used instead.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }

        label.setTypeface(myCustomFont);
        label.setTextSize(18);
        llMain = findViewById(R.id.llMain);
        scrollView = findViewById(R.id.scroll);
        tvBack=findViewById(R.id.tvBack);
        subheader=findViewById(R.id.subheader);
        // Set from InformationActivity's colour first, so the label keeps this colour if the
        // template block below throws before line-level colours apply.
        label.setTextColor(Color.parseColor(InformationActivity.textFormColor));

        templateData = commonObj.getTemplateColorArray(this);
        try {
            tvBack.setVisibility(View.VISIBLE);

            // Any failure here, such as a missing row 0 or a string parseColor rejects, is caught
            // and printed. That leaves the header background at its layout default and the label
            // at the colour set above. Colour 1 is passed twice to the gradient.
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only fine location is checked, but both coarse and fine are requested. The answer
        // arrives in onRequestPermissionsResult under REQUEST_CODE_LOCATION.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE_LOCATION);

        } else {
            // With permission already held, the address is looked up right away and synchronously,
            // so addressStr is filled or still empty before any field is built.
            gps = new GPSTracker(this);
            if (gps.canGetLocation()) {
                getAddressFromLocation(gps.getLatitude(), gps.getLongitude());
                Log.d("address", "" + addressStr);
            } else {
                // When the tracker reports no usable location, it shows its settings prompt and
                // addressStr stays empty.
                gps.showSettingsAlert();
            }
        }

        // The back text closes the screen. If OK was not tapped before, no result was set, so the
        // caller receives RESULT_CANCELED.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_back_button.setVisibility(View.GONE);

        hideSoftKeyboard(llMain);
        // Precondition: the form must arrive as a Serializable FormModel under extra. Without it,
        // model is null and the next line throws.
        model = (FormModel) getIntent().getSerializableExtra("extra");
        label.setText(model.getTabName());
        fieldsList = model.getFields();
        // addView appends exactly one DynamicViewModel per field, even for unknown types, which
        // keeps idList aligned with fieldsList for findValueFromView.
        for (FieldModel field : fieldsList) {
            String type = field.getFieldType();
            addView(type, field);
        }
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text-like values in before the model is packed. setResult alone does
                // not close the screen; the result reaches the caller when the activity finishes,
                // for example through the back text.
                findValueFromView();
                setResult(RESULT_OK, new Intent().putExtra("extra", model));
            }
        });
    }

    /**
     * Creates the view for one field, adds it to llMain in field order, and records view and field
     * together in a DynamicViewModel appended to idList. Unrecognised types add nothing to the
     * layout but still get an idList entry whose view is never set.
     */
    private void addView(String type, final FieldModel model) {

        final DynamicViewModel dynamicModel = new DynamicViewModel();
        dynamicModel.setField(model);

        final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Shared by most field views: full width, wrap height and a 30 px gap below.
        layoutParam.setMargins(0, 0, 0, 30);

        switch (type) {
            case "textarea":
                final EditText etTextArea = new EditText(this);
                etTextArea.setLayoutParams(layoutParam);
                etTextArea.setMinLines(3);
                etTextArea.setHint(model.getLabel());
                etTextArea.setGravity(Gravity.START);
                etTextArea.clearFocus();
                llMain.addView(etTextArea);
                etTextArea.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                dynamicModel.setView(etTextArea);
                break;
            case "email":
                final EditText etEmail = new EditText(this);
                etEmail.setLayoutParams(layoutParam);
                etEmail.setSingleLine(true);
                // The email, url and phone boxes differ only in input type. Each shows the label
                // as a hint, which disappears once text is typed.
                etEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                etEmail.setHint(model.getLabel());
                etEmail.clearFocus();
                etEmail.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                llMain.addView(etEmail);
                dynamicModel.setView(etEmail);
                break;
            case "url":
                final EditText etURL = new EditText(this);
                etURL.setLayoutParams(layoutParam);
                etURL.setSingleLine(true);
                etURL.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                etURL.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                etURL.setHint(model.getLabel());
                etURL.clearFocus();
                llMain.addView(etURL);
                dynamicModel.setView(etURL);
                break;
            case "phone":
                final EditText etPhone = new EditText(this);
                etPhone.setLayoutParams(layoutParam);
                etPhone.setSingleLine(true);
                etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                etPhone.setHint(model.getLabel());
                etPhone.clearFocus();
                llMain.addView(etPhone);
                etPhone.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                dynamicModel.setView(etPhone);
                break;

            case "select":

                final Spinner spList = new Spinner(this);
                spList.setLayoutParams(layoutParam);
                spList.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));

                // Options come from one comma-separated string split without trimming, so "Red,
                // Green" gives "Red" and " Green". findValueFromView splits the same string again
                // and indexes it by spinner position, so both splits must produce the same array.
                String[] listArray = model.getListOptions().split(",");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listArray);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spList.setAdapter(dataAdapter);

                llMain.addView(spList);
                dynamicModel.setView(spList);
                break;

            case "radio":
                LinearLayout llRadio = new LinearLayout(this);
                llRadio.setLayoutParams(layoutParam);
                llRadio.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                llRadio.setOrientation(LinearLayout.VERTICAL);
                final TextView tv = new TextView(this);
                tv.setText(model.getLabel());
                llRadio.addView(tv);
                // A tap anywhere on the box opens RadioListDialog for this field. The completion
                // callback is empty and findValueFromView has no radio case, so no code in this
                // class writes a radio result.
                llRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RadioListDialog cdd = new RadioListDialog(NestedInformationActivity.this, model, new RadioListDialog.DialogResult() {
                            @Override
                            public void actionCompleteListener() {
                            }
                        });
                        cdd.show();
                    }
                });
                llMain.addView(llRadio);
                dynamicModel.setView(llRadio);
                break;

            case "checkbox":
                LinearLayout llCheckBox = new LinearLayout(this);
                llCheckBox.setLayoutParams(layoutParam);
                llCheckBox.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                llCheckBox.setOrientation(LinearLayout.VERTICAL);
                final TextView tv2 = new TextView(this);
                tv2.setText(model.getLabel());
                llCheckBox.addView(tv2);
                // Opens the same RadioListDialog as radio fields, with the same empty callback;
                // findValueFromView has no checkbox case either.
                llCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RadioListDialog cdd = new RadioListDialog(NestedInformationActivity.this, model, new RadioListDialog.DialogResult() {
                            @Override
                            public void actionCompleteListener() {
                            }
                        });
                        cdd.show();
                    }
                });
                llMain.addView(llCheckBox);
                dynamicModel.setView(llCheckBox);
                break;

            case "file":
                // Fixed 200 by 200 px thumbnail with a 20 px gap below; FIT_XY stretches the
                // picked image to that square.
                final LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(200,200);
                imageParam.setMargins(0, 0, 0, 20);

                final TextView tvImage = new TextView(this);
                tvImage.setText(model.getLabel());

                final ImageView ivImage = new ImageView(this);
                ivImage.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                ivImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_image_placeholder));
                ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ivImage.setLayoutParams(imageParam);
                // The field id tag is replaced by the click marker when tapped, and set to null
                // after a successful pick.
                ivImage.setTag(model.getFieldId());
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the marker from any previously tapped image, so onActivityResult,
                        // which stops at the first match, fills only the image tapped last.
                        for (DynamicViewModel d : idList) {
                            if (d.getView() != null && "click".equals(d.getView().getTag())) {
                                d.getView().setTag(null);
                            }
                        }
                        v.setTag("click");
                        Log.d("test", "" + v.getTag());
                        showImagePickerDialog();
                    }
                });

                llMain.addView(ivImage);
                dynamicModel.setView(ivImage);
                break;

            case "date":

                final TextView tvDate = new TextView(this);
                tvDate.setLayoutParams(layoutParam);
                // Shows the field instruction until a date is picked. If nothing is picked,
                // findValueFromView stores that instruction text as the result.
                tvDate.setText(model.getInstruction());
                tvDate.clearFocus();
                tvDate.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                LinearLayout.LayoutParams dateParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dateParam.setMargins(0, 20, 0, 20);
                // Replaces layoutParam with the same size but a 20 px margin above and below.
                tvDate.setLayoutParams(dateParam);
                tvDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date each time, not on a date chosen
                        // earlier.
                        final Calendar cal = Calendar.getInstance();
                        DatePickerDialog dpd = new DatePickerDialog(NestedInformationActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int v1, int v2, int v3) {
                                // Writes day/month/year with no zero padding. The picker's month
                                // is zero-based, hence the +1, so day 5 of month index 2 reads
                                // 5/3/ followed by the year.
                                tvDate.setText(v3 + "/" + (v2 + 1) + "/" + v1);
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                        dpd.show();
                    }
                });
                llMain.addView(tvDate);
                dynamicModel.setView(tvDate);
                break;

            case "time":

                final TextView tvTime = new TextView(this);
                tvTime.setLayoutParams(layoutParam);
                tvTime.setText(model.getInstruction());
                tvTime.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                tvTime.clearFocus();
                LinearLayout.LayoutParams timeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                timeParam.setMargins(0, 20, 0, 20);
                tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar mcurrentTime = Calendar.getInstance();
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);
                        // A 24-hour picker opened at the current hour and minute.
                        TimePickerDialog mTimePicker = new TimePickerDialog(NestedInformationActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                                // Hour and minute are joined without padding: 9 and 5 become 9:5.
                                tvTime.setText(i + ":" + i1);
                            }
                        }, hour, minute, true);
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();
                    }
                });
                llMain.addView(tvTime);
                dynamicModel.setView(tvTime);
                break;

            case "audio":

                // A label, then a centred row of Start, Stop and Play. Stop and Play start
                // disabled, so Start is the only first action.
                final LinearLayout llAudio = new LinearLayout(this);
                llAudio.setOrientation(LinearLayout.VERTICAL);
                llAudio.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                llAudio.setLayoutParams(layoutParam);
                final TextView tvAudio = new TextView(this);
                tvAudio.setText(model.getLabel());
                llAudio.addView(tvAudio);
                final LinearLayout audioLayout = new LinearLayout(this);
                audioLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                audioLayout.setOrientation(LinearLayout.HORIZONTAL);
                final Button btnStart = new Button(this);
                btnStart.setText(" Start");
                btnStart.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recording, 0, 0, 0);
                btnStart.setPadding(25, 25, 25, 25);
                final Button btnStop = new Button(this);
                btnStop.setText(" Stop");
                btnStop.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stop, 0, 0, 0);
                btnStop.setEnabled(false);
                btnStop.setPadding(25, 25, 25, 25);
                final Button btnPlay = new Button(this);
                btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);
                btnPlay.setText(" Play");
                btnPlay.setEnabled(false);
                btnPlay.setPadding(25, 25, 25, 25);

                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks this field's view so the stop handler can store the recording path on it
                        llAudio.setTag("clickAudio");

                        // Needs both storage write and microphone permission. Otherwise it only
                        // asks for them, and the user must tap Start again after granting.
                        if (checkPermission()) {

                            // The path is the external storage root plus five random letters and a
                            // fixed suffix, for example KADPBAudioRecording.3gp. It must be set
                            // before MediaRecorderReady, which reads it as the output file.
                            AudioSavePathInDevice = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + CreateRandomAudioFileName(5) + "AudioRecording.3gp";

                            MediaRecorderReady();

                            try {
                                // prepare must succeed before start. On either failure the
                                // recorder is released and the method returns with the buttons
                                // unchanged, so Stop stays disabled.
                                mediaRecorder.prepare();
                                mediaRecorder.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                mediaRecorder.release();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                mediaRecorder.release();
                                return;
                            }
                            // While recording only Stop is usable. Play is disabled with its plain
                            // icon because the shared path now names the file being written.
                            btnStart.setEnabled(false);
                            btnStop.setEnabled(true);
                            btnPlay.setEnabled(false);
                            btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);
                            Toast.makeText(NestedInformationActivity.this, "Recording started", Toast.LENGTH_LONG).show();
                        } else {
                            requestPermission();
                        }
                    }
                });

                btnStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the recorder held in the shared field, which is the one created by
                        // the most recent Start.
                        mediaRecorder.stop();
                        btnStop.setEnabled(false);
                        btnPlay.setEnabled(true);
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_green, 0, 0, 0);
                        btnStop.setEnabled(false);
                        // Stores the shared path as the result of the field whose box carries the
                        // clickAudio marker, then clears that marker. The first match wins.
                        for (int i = 0; i < idList.size(); i++) {
                            if (idList.get(i).getView() != null) {
                                if (idList.get(i).getView().getTag() != null) {
                                    if (idList.get(i).getView().getTag().toString().equalsIgnoreCase("clickAudio")) {
                                        idList.get(i).getField().setResult(AudioSavePathInDevice);
                                        idList.get(i).getView().setTag(null);
                                        break;
                                    }
                                }
                            }
                        }
                        Toast.makeText(NestedInformationActivity.this, "Recording Completed", Toast.LENGTH_LONG).show();
                    }
                });

                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) throws IllegalArgumentException,
                            SecurityException, IllegalStateException {

                        // Playing re-enables Start, so a new recording can replace this one.
                        btnStop.setEnabled(false);
                        btnStart.setEnabled(true);

                        // A new MediaPlayer is built on each tap and reads the shared path. A
                        // failure in setDataSource or prepare is only printed.
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(AudioSavePathInDevice);
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        mediaPlayer.start();
                        Toast.makeText(NestedInformationActivity.this, "Recording Playing", Toast.LENGTH_LONG).show();
                    }
                });

                audioLayout.addView(btnStart);
                audioLayout.addView(btnStop);
                audioLayout.addView(btnPlay);
                llAudio.addView(audioLayout);
                llMain.addView(llAudio);

                dynamicModel.setView(llAudio);
                dynamicModel.getField().setPlaceholder(AudioSavePathInDevice);

                break;

            case "signature":

                // A label plus a 150 px tall preview image. The image must stay child 1 of llSign
                // because onActivityResult fetches it by that index.
                final LinearLayout llSign = new LinearLayout(this);
                llSign.setOrientation(LinearLayout.VERTICAL);
                llSign.setLayoutParams(layoutParam);
                llSign.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                final TextView tvSign = new TextView(this);
                tvSign.setText(model.getLabel());
                llSign.addView(tvSign);
                LinearLayout.LayoutParams signParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);

                final ImageView ivSign = new ImageView(this);
                ivSign.setImageDrawable(getResources().getDrawable(R.drawable.ic_signature));
                ivSign.setLayoutParams(signParam);

                llSign.addView(ivSign);
                llMain.addView(llSign);
                dynamicModel.setView(llSign);

                llSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks this box so the 1001 result can find it. The marker is cleared
                        // once a signature path comes back.
                        v.setTag("clickSign");
                        Intent i = new Intent(NestedInformationActivity.this, SignatureActivity.class);
                        // 1001 is the request code onActivityResult checks for signatures.
                        startActivityForResult(i, 1001);
                    }
                });
                break;

            case "gps":

                // An editable box: the user may type an address, or tap the right-hand icon to
                // insert addressStr, which is empty if no location was resolved.
                final EditText tvLocation = new EditText(this);
                tvLocation.setLayoutParams(layoutParam);
                tvLocation.setMaxLines(2);
                tvLocation.setBackground(getResources().getDrawable(R.drawable.dynamic_form_drawable));
                tvLocation.setHint(model.getLabel());
                tvLocation.clearFocus();
                tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pick_location, 0);
                tvLocation.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Index 2 of getCompoundDrawables is the right drawable; the array order
                        // is left, top, right, bottom.
                        final int DRAWABLE_RIGHT = 2;

                        // A tap on the right-hand location icon fills in the current address
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Treats the touch as on the icon when its x is within one icon width
                            // of the box's right edge. With the right edge at 1000 and an icon 60
                            // wide, any x from 940 up fills the address. Returning true consumes
                            // that touch; other touches fall through to normal editing.
                            if (event.getRawX() >= (tvLocation.getRight() - tvLocation.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                                tvLocation.setText(addressStr);
                                return true;
                            }
                        }
                        return false;
                    }
                });
                llMain.addView(tvLocation);
                dynamicModel.setView(tvLocation);
                break;

            default:
                break;
        }
        // Runs for every type, including unknown ones, so idList stays index-aligned with
        // fieldsList.
        idList.add(dynamicModel);
    }

    /**
     * Both choices open TakeImage with a from extra naming the source. Only the request code
     * differs, and onActivityResult handles both codes the same way.
     */
    private void showImagePickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog);
        builder.setMessage("Please upload image");
        builder.setCancelable(true);
        builder.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(NestedInformationActivity.this, TakeImage.class);
                i.putExtra("from", "camera");
                startActivityForResult(i, CAMERA_REQUEST);
            }
        });
        builder.setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(NestedInformationActivity.this, TakeImage.class);
                i.putExtra("from", "gallery");
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. A cancelled pick leaves the "click" tag on the
        // image until another image is tapped.
        if (resultCode == RESULT_OK && (requestCode == CAMERA_REQUEST || requestCode == RESULT_LOAD_IMAGE)) {
            // TakeImage returns the image file path under filePath. The image is shown from that
            // file and the path is stored as the field result.
            profileImage = data.getStringExtra("filePath");
            for (int i = 0; i < idList.size(); i++) {
                if (idList.get(i).getView() != null) {
                    if (idList.get(i).getView().getTag() != null) {
                        if (idList.get(i).getView().getTag().toString().equalsIgnoreCase("click")) {
                            // Only image views are tagged with click, so the cast holds for the
                            // matching entry.
                            ImageView img = (ImageView) idList.get(i).getView();
                            img.setImageURI(Uri.fromFile(new File(profileImage)));
                            img.setTag(null);
                            idList.get(i).getField().setResult(profileImage);
                            break;
                        }
                    }
                }
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 1001) {
            // SignatureActivity returns the saved signature file path under path.
            signPath = data.getStringExtra("path");
            for (int i = 0; i < idList.size(); i++) {
                if (idList.get(i).getView() != null) {
                    if (idList.get(i).getView().getTag() != null) {
                        if (idList.get(i).getView().getTag().toString().equalsIgnoreCase("clickSign")) {
                            LinearLayout ll = (LinearLayout) idList.get(i).getView();
                            // Child 0 is the label and child 1 the preview image added in addView.
                            ImageView img = (ImageView) ll.getChildAt(1);
                            img.setImageURI(Uri.fromFile(new File(signPath)));
                            ll.setTag(null);
                            idList.get(i).getField().setResult(signPath);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks fieldsList and idList by the same index, relying on addView having added exactly one
     * entry per field in order. Only textarea, email, url, phone, select, date, time and gps are
     * read here. File, signature and audio results were set by their own handlers, and other types
     * are left as they are.
     */
    private void findValueFromView() {
        for (int i = 0; i < fieldsList.size(); i++) {
            FieldModel model = fieldsList.get(i);
            String type = model.getFieldType();
            switch (type) {
                case "textarea":
                    EditText et = (EditText) idList.get(i).getView();
                    fieldsList.get(i).setResult(et.getText().toString());
                    break;
                case "email":
                    et = (EditText) idList.get(i).getView();
                    fieldsList.get(i).setResult(et.getText().toString());
                    break;
                case "url":
                    et = (EditText) idList.get(i).getView();
                    fieldsList.get(i).setResult(et.getText().toString());
                    break;
                case "phone":
                    et = (EditText) idList.get(i).getView();
                    fieldsList.get(i).setResult(et.getText().toString());
                    break;
                case "select":
                    Spinner sp = (Spinner) idList.get(i).getView();
                    int pos = sp.getSelectedItemPosition();
                    // Maps the position back to text; options Red,Green,Blue with position 1
                    // selected store Green.
                    String[] arr = model.getListOptions().split(",");
                    fieldsList.get(i).setResult(arr[pos]);
                    break;
                case "date":
                    // Date and time boxes hold either the picked value or the instruction text
                    // shown when the view was built.
                    TextView tv = (TextView) idList.get(i).getView();
                    fieldsList.get(i).setResult(tv.getText().toString());
                    break;
                case "time":
                    tv = (TextView) idList.get(i).getView();
                    fieldsList.get(i).setResult(tv.getText().toString());
                    break;
                case "gps":
                    et = (EditText) idList.get(i).getView();
                    fieldsList.get(i).setResult(et.getText().toString());
                    break;
            }
        }
    }

    /**
     * Acts on whichever view currently has focus, and does nothing when no view has focus.
     */
    public void hideSoftKeyboard(View contextView) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * True only when both storage write and microphone are granted, the same two permissions
     * requestPermission asks for.
     */
    public boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates a fresh recorder with microphone input, a 3GP container and AMR narrow-band audio,
     * writing to AudioSavePathInDevice. MediaRecorder needs this order: source, then format, then
     * encoder and output file. The caller sets the path first, then calls prepare and start.
     */
    public void MediaRecorderReady() {

        mediaRecorder = new MediaRecorder();

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        mediaRecorder.setOutputFile(AudioSavePathInDevice);

    }

    /**
     * Returns string characters, each drawn independently from the 16-letter pool, so repeats are
     * possible; 0 gives an empty string. string is both the length and the builder's starting
     * capacity.
     */
    public String CreateRandomAudioFileName(int string) {

        random = new Random();
        StringBuilder stringBuilder = new StringBuilder(string);

        int i = 0;
        while (i < string) {
            stringBuilder.append(RandomAudioFileName.charAt(random.nextInt(RandomAudioFileName.length())));
            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Asks for storage, then microphone. onRequestPermissionsResult reads grantResults in that
     * same order.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(NestedInformationActivity.this, new
                String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    /**
     * Dispatches on the request code: the audio request only reports the outcome, while the
     * location request decides whether the screen stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case RequestPermissionCode:
                // An empty result array, as delivered when the request is interrupted, produces no
                // toast. In every case nothing is recorded here, so the user taps Start again.
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission && RecordPermission) {
                        Toast.makeText(NestedInformationActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(NestedInformationActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case REQUEST_CODE_LOCATION:
                // Requires two results with the first, coarse location, granted. Any other outcome
                // shows a toast and closes the screen.
                if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Repeats the lookup onCreate makes when permission is already held. A gps box
                    // reads addressStr only when its icon is tapped, so an address found now still
                    // reaches fields built earlier.
                    gps = new GPSTracker(this);
                    if (gps.canGetLocation()) {
                        getAddressFromLocation(gps.getLatitude(), gps.getLongitude());
                        Log.d("address", "" + addressStr);
                    } else {
                        gps.showSettingsAlert();
                    }
                } else {
                    Toast.makeText(this, "unable to get location", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (gps != null) {
            gps.stopUsingGPS();
        }
        super.onDestroy();
    }

    /**
     * Reverse-geocodes one result into a multi-line string: every address line, then locality,
     * postal code and country, separated by newlines. StringBuilder writes any null part as the
     * text null. If the lookup throws or returns no results, addressStr keeps its earlier value.
     */
    public void getAddressFromLocation(double lat, double longitude) {
        Geocoder geocoder = new Geocoder(NestedInformationActivity.this, Locale.getDefault());
        try {
            List<Address> list = geocoder.getFromLocation(lat, longitude, 1);
            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                StringBuilder result = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    result.append(address.getAddressLine(i)).append("\n");
                }
                result.append(address.getLocality()).append("\n");
                result.append(address.getPostalCode()).append("\n");
                result.append(address.getCountryName());
                addressStr = result.toString();
            }
        } catch (Exception e) {
            Log.e("CurrentLocationActivity", "Unable connect to Geocoder", e);
        }
    }
}
