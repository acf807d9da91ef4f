/*
 * Renders each FieldModel in a form list as one RecyclerView row and writes the user's input back
 * into that model's result. onBindViewHolder picks one section of a shared row layout by the
 * field's type string, fills it from the model, and wires the handlers that type needs. Where a
 * predefined value exists it is applied last, so it replaces any stored result on screen. Typed
 * text reaches the model through TextWatchers: one MyCustomEditTextListener per holder, pointed at
 * the current row on every bind, and a PhoneNumberTextWatcher that also formats digits. Picture
 * and signature rows hand off to the hosting activity after setting its itemClickosition, while
 * audio rows record and play through recorder and player fields that every audio row of the
 * adapter shares.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.multi_tab_option.model.FieldModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Bind calls equalsIgnoreCase on each model's field type, and on its userInteraction string for
 * the text-entry types and on a GPS touch, so the models must carry those strings.
 */
public class SingleDynamicFormAdapter extends RecyclerView.Adapter<SingleDynamicFormAdapter.MyViewHolder> {


    /**
     * Static, so the listener last registered through onItemClickListener on any instance receives
     * the row clicks of every instance of this adapter.
     */
    private static MyClickListener listener;
    /**
     * Held as passed in, so results written by the handlers below land in the caller's list. Row
     * positions index straight into it.
     */
    private final ArrayList<FieldModel> fieldsList;
    Context context;
    SingleDynamicFormActivity act;
    /**
     * Used only by setViewFocus, to scroll ahead and look up the holder of the next row.
     */
    RecyclerView recyclerView;
    /**
     * The letters CreateRandomAudioFileName draws from. Each picked character is one of these 16,
     * chosen with equal chance.
     */
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";
    /**
     * Sent with the permission request in requestPermission; it is public, so code outside can
     * match the permission result against it.
     */
    public static final int RequestPermissionCode = 110;
    /**
     * One recorder for the whole adapter: each start press on any audio row replaces it, and a
     * stop press on any audio row stops the current one.
     */
    MediaRecorder mediaRecorder;
    /**
     * Path of the latest recording. It stays null until the first start press and is copied into
     * the model's result when recording stops.
     */
    String AudioSavePathInDevice = null;
    /**
     * Replaced by a new MediaPlayer on each play press.
     */
    MediaPlayer mediaPlayer;


    /**
     * context is used only as the Glide context; act supplies dialogs, intents, resources, the
     * permission check and the system services.
     */
    public SingleDynamicFormAdapter(Context context, ArrayList<FieldModel> fieldsList, SingleDynamicFormActivity act, RecyclerView recyclerView) {
        this.fieldsList = fieldsList;
        this.context = context;
        this.act = act;
        this.recyclerView = recyclerView;

    }

    /**
     * Handles only editor action 5 on the given field and returns true to consume it; every other
     * action returns false, so the default editor handling still runs.
     */
    private void setViewFocus(final EditText editText, final int position) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == 5) {
                    // Scrolling three rows ahead gets the next row laid out, so its holder can be
                    // found. If the holder for position + 1 is not laid out, as on the last row,
                    // focus stays where it is.
                    Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(position + 3);
                    RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(position + 1);
                    if (next != null) {
                        next.itemView.setEnabled(true);
                        next.itemView.setFocusable(true);
                        next.itemView.requestFocus();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Every holder inflates the same layout holding all field sections and gets its own
     * MyCustomEditTextListener, which bind later points at the row it shows.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynmic_dialog, parent, false);
        return new MyViewHolder(view1, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Handlers below capture this model, so later picks, recordings and dates are written to
        // this row's entry even after the bind returns.
        final FieldModel model = fieldsList.get(position);
        // Must run before the setText calls below: those fire the holder's watcher, which writes
        // the shown text into fieldsList at the stored position. With an old position, a row's
        // text would land in another row's model.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        //paragraph
        if (fieldsList.get(position).getFieldType().equalsIgnoreCase("paragraph")) {
            // Only the paragraph section is shown; bind switches sections on and off each time
            // because one layout holds all of them.
            holder.llparagraph.setVisibility(View.VISIBLE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);

            holder.tvparagraphLabel.setText(model.getLabel());
            // A stored result is restored; a null result clears the text so the row never shows
            // stale text.
            if (model.getResult() != null) {
                holder.tvparagraph.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.tvparagraph.setText("");

            }


            // Only the string "0" disables the field; any other value leaves the enabled state as
            // it is.
            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                holder.tvparagraph.setEnabled(false);
            }

            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                // Set after the result, so a non-blank predefined value is what the row shows on
                // every bind.
                holder.tvparagraph.setText(model.getPredefined());
            }
        }

        //Multi line text edittext
        if (fieldsList.get(position).getFieldType().equalsIgnoreCase("textarea")) {
            holder.llMultiLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);

            holder.tvMultiLine.setText(model.getLabel());
            if (model.getResult() != null) {
                holder.etMultiLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etMultiLine.setText("");

            }


            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                holder.etMultiLine.setEnabled(false);
            }
            holder.etMultiLine.setHint(model.getLabel());
            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                // This setText fires the watcher too, so a non-blank predefined value becomes the
                // model's result on every bind.
                holder.etMultiLine.setText(model.getPredefined());
            }
        }

        //PhoneNumber EditText
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("phone")) {
            holder.llPhone.setVisibility(View.VISIBLE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            // Phone rows use their own section and field; the instruction goes in the label and
            // the model's label in the hint.
            holder.etPhone.setInputType(InputType.TYPE_CLASS_PHONE); // phone.
            holder.tvPhone.setText(model.getInstruction());


            if (model.getResult() != null) {
                holder.etPhone.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etPhone.setText("");

            }


            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                holder.etPhone.setEnabled(false);
            }
            holder.etPhone.setHint(model.getLabel());
            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                holder.etPhone.setText(model.getPredefined());
            }


            // Added after the setText calls above, so the text restored on this bind is not
            // reformatted or re-stored by this new watcher.
            holder.etPhone.addTextChangedListener(new PhoneNumberTextWatcher(holder.etPhone, position));
        }
        //Number Edittext
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("number")) {
            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            // Number, email, url and text rows all share etSingleLine and tvSingleLine, so the
            // input type is set on each bind to match the row's type.
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_NUMBER); // number.
            holder.tvSingleLine.setText(model.getInstruction());


            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etSingleLine.setText("");

            }


            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                holder.etSingleLine.setEnabled(false);
            }

            holder.etSingleLine.setHint(model.getLabel());
            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                holder.etSingleLine.setText(model.getPredefined());
            }
        }

        //email
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("email")) {
            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            // Text class combined with the email-address variation.
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); // email.
            holder.tvSingleLine.setText(model.getInstruction());


            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etSingleLine.setText("");

            }


            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                holder.etSingleLine.setEnabled(false);
            }

            holder.etSingleLine.setHint(model.getLabel());
            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                holder.etSingleLine.setText(model.getPredefined());
            }
        }
        //URL
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("url")) {
            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            // URL rows use the plain text class.
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.tvSingleLine.setText(model.getInstruction());

            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etSingleLine.setText("");
                // Unlike the other single-line types, a url row gets its hint only when it has no
                // stored result.
                holder.etSingleLine.setHint(model.getLabel());
            }


            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                holder.etSingleLine.setEnabled(false);
            }

            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                holder.etSingleLine.setText(model.getPredefined());
            }
        }

        //GPS
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("gps")) {
            holder.llDate.setVisibility(View.GONE);

            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.VISIBLE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            // etGps has no TextWatcher attached, so its result changes only through the touch
            // handler below, not through typing.
            holder.etGps.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.tvGps.setText(model.getInstruction());


            // Fill the field with the current address when touched
            holder.etGps.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // addressStr is a static field of the activity, read at the moment of
                            // the tap, so the field takes whatever address the activity holds
                            // then.
                            holder.etGps.setText(SingleDynamicFormActivity.addressStr);
                            //To select address into Field model
                            fieldsList.get(position).setResult(SingleDynamicFormActivity.addressStr);
                            // For a read-only row the field is disabled after filling; otherwise
                            // focus and the soft keyboard are requested so the filled address can
                            // be edited.
                            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                                holder.etGps.setEnabled(false);
                            } else {
                                holder.etGps.setEnabled(true);
                                holder.etGps.requestFocus();
                                InputMethodManager lManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                                lManager.showSoftInput(holder.etGps, 0);

                                // Called after showSoftInput to force the keyboard open when the
                                // first request alone does not show it.
                                lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }

                            // The up event is consumed; every other action returns false so the
                            // field still handles presses and moves.
                            return true;
                    }
                    return false;
                }
            });


            // With no stored result, the field is cleared and the label becomes its hint.
            if (model.getResult() != null) {
                holder.etGps.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etGps.setText("");
                holder.etGps.setHint(fieldsList.get(holder.getAdapterPosition()).getLabel());
            }


            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                // Shown only; with no watcher on etGps, the predefined text does not become the
                // model's result.
                holder.etGps.setText(model.getPredefined());
            }
        }

        //Text Filed Single line text
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("text")) {

            // Here the userInteraction check runs after the predefined value is set; the order has
            // no effect on what is shown.
            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.tvSingleLine.setText(model.getInstruction());

            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());

            } else {
                holder.etSingleLine.setText("");

            }
            // The hint is set whether or not a result exists, and shows only while the field is
            // empty.
            holder.etSingleLine.setHint(model.getLabel());
            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                holder.etSingleLine.setText(model.getPredefined());
            }

            if (model.getUserInteraction().equalsIgnoreCase("0")) {
                holder.etSingleLine.setEnabled(false);
            }

        }

        //DatePicker
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("date")) {

            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);

            // Date, time, radio and checkbox rows all reuse the date section: tvDate holds the
            // value and tvDateLabel the instruction.
            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());
            holder.tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //To show current date in the datepicker
                    Calendar mcurrentDate = Calendar.getInstance();
                    int mYear = mcurrentDate.get(Calendar.YEAR);
                    int mMonth = mcurrentDate.get(Calendar.MONTH);
                    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog mDatePicker = new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                            // DatePicker months count from zero, hence the + 1: day 5, month index
                            // 2 and year Y show as 5/3/Y.
                            holder.tvDate.setText(selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);
                            // The model stores the same day/month/year string that is shown, with
                            // no zero padding.
                            model.setResult(selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);
                            // Black text marks a filled value; the hint color is left for empty
                            // rows.
                            holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));


                        }
                    }, mYear, mMonth, mDay);
                    mDatePicker.show();
                }
            });

            // Only a non-empty result is restored and colored; an empty one leaves the hint
            // showing.
            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));


            }

            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                // The predefined text is shown but not written to the model, and it keeps whatever
                // color the text has.
                holder.tvDate.setText(model.getPredefined());
            }

        }

        //Time
        else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("time")) {
            // Time rows reuse the date section; only the click handler differs.
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);

            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());
            holder.tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens at the current hour and minute.
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    TimePickerDialog timePickerDialog = new TimePickerDialog(act,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                    // Hour and minute are joined without padding, so 9 and 5 show
                                    // and store as 9:5.
                                    holder.tvDate.setText(hourOfDay + ":" + minute);
                                    model.setResult(hourOfDay + ":" + minute);
                                    holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));


                                }
                            }, mHour, mMinute, true);
                    timePickerDialog.setTitle("Select Time");
                    timePickerDialog.show();


                }
            });

            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));


            }

            //For Predefined data
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {

                // As for dates, the predefined text is only shown, not stored.
                holder.tvDate.setText(model.getPredefined());
            }


        }
        //Spinner
        else if (model.getFieldType().equalsIgnoreCase("select")) {
            holder.llSpinner.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            holder.tvSpinner.setText(model.getInstruction());

            // Options come as one comma-separated string; spaces around commas stay part of each
            // option.
            String[] list = model.getListOptions().split(",");
            // The label takes index 0 as a prompt entry, so options shift up by one: label Colour
            // with options Red,Blue gives [Colour, Red, Blue].
            final String[] newList = new String[list.length + 1];
            newList[0] = model.getLabel();//Here we are adding label into 0 index
            for (int i = 0; i < list.length; i++) {
                //Here we are adding spinner value into String[]
                newList[i + 1] = list[i];
            }

            // A new adapter is set on every bind, built from this row's options.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(act, R.layout.item_spinner, newList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.spinner.setAdapter(adapter);


            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking the label entry at index 0 clears the result to an empty string; any
                    // other index stores that option's text, e.g. index 2 stores Blue.
                    if (i != 0) {
                        model.setResult(newList[i]);
                    } else {
                        model.setResult("");
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });




            /*For set initial value*/
            if (model.getResult() != null && !model.getResult().isEmpty()) {
                // Looks the stored result up in the built list, e.g. Red is found at index 1 and
                // selected; a result equal to the label leaves the selection alone.
                int indexs = Arrays.asList(newList).indexOf(model.getResult());
                if (indexs != 0)
                    holder.spinner.setSelection(indexs);
            }


        }
        //Radio button
        else if (model.getFieldType().equalsIgnoreCase("radio")) {
            // Radio rows only display a stored result in the date section; no click handler is
            // wired here.
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);

            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());

            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));


            }
        }
        //Check box
        else if (model.getFieldType().equalsIgnoreCase("checkbox")) {
            // Checkbox rows are handled the same way as radio rows: label as hint, instruction as
            // heading, stored result shown in black.
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);

            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());
            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));


            }
        }
        //Image upload
        else if (model.getFieldType().equalsIgnoreCase("file")) {
            // Image rows show the picture section; the model's result is the file path of the
            // chosen picture.
            holder.llDate.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.VISIBLE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);
            holder.tvTitlePic.setText(model.getLabel());
            holder.tvPicInstraction.setText(model.getInstruction());

            // Any non-null result is taken as a file path and loaded by Glide into ivPic, which is
            // then shown.
            if (model.getResult() != null) {
                //Here We can set image into ImageView from File path
                Glide.with(context).load(Uri.fromFile(new File(model.getResult()))).into(holder.ivPic);
                holder.ivPic.setVisibility(View.VISIBLE);
            }


            holder.ivUploadPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity is told which row started the pick before the picker dialog
                    // opens, so the chosen picture can be stored against this row.
                    act.itemClickosition = position;
                    act.showImagePickerDialog();
                }
            });
            //click to preview Image
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview screen gets the model's current path under the extra key path,
                    // read at the moment of the tap.
                    Intent intent = new Intent(act, ImagePreviewActivity.class);
                    intent.putExtra("path", model.getResult());
                    act.startActivity(intent);
                }
            });


        }
        //Signature
        else if (model.getFieldType().equalsIgnoreCase("signature")) {
            holder.llDate.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.VISIBLE);
            holder.llparagraph.setVisibility(View.GONE);

            holder.tvSignature.setText(model.getLabel());
            holder.tvSigInstraction.setText(model.getInstruction());
            // Hidden first, so it shows only when a signature path is stored.
            holder.ivPicSignature.setVisibility(View.GONE);

            if (model.getResult() != null) {
                // Here We can set image into ImageView from File path
                holder.ivPicSignature.setImageURI(Uri.fromFile(new File(model.getResult())));
                holder.ivPicSignature.setVisibility(View.VISIBLE);
            }

            holder.ivSignClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is recorded on the activity first, and 1001 is the request code the
                    // signature result comes back under.
                    act.itemClickosition = position;
                    Intent intent = new Intent(act, SignatureActivity.class);
                    act.startActivityForResult(intent, 1001);
                }
            });

            holder.ivPicSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same preview screen and extra key as picture rows, fed the stored signature
                    // path.
                    Intent intent = new Intent(act, ImagePreviewActivity.class);
                    intent.putExtra("path", model.getResult());
                    act.startActivity(intent);
                }
            });
        }
        //Audio
        else if (model.getFieldType().equalsIgnoreCase("audio")) {
            holder.llDate.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            // Audio rows show the recording section; the model's result is the path of the
            // recorded file.
            holder.llAudioParent.setVisibility(View.VISIBLE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llparagraph.setVisibility(View.GONE);

            holder.tvTitleAudio.setText(model.getLabel());
            holder.tvAudioInstraction.setText(model.getInstruction());

            if (model.getResult() != null && !model.getResult().isEmpty()) {
                // A green play icon marks a row that already has a recording.
                holder.btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_green, 0, 0, 0);
            }

            // Stop is disabled on every bind, since no recording is running for a freshly bound
            // row as far as the buttons show.
            holder.btnStop.setEnabled(false);

            holder.btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Without permission, nothing is recorded; the permission request is made and
                    // the user must press start again.
                    if (act.checkPermission()) {

                        // Builds a path in external storage from five random letters plus
                        // AudioRecording.mp4, e.g. five letters from the name set followed by that
                        // suffix.
                        AudioSavePathInDevice =
                                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                                        CreateRandomAudioFileName(5) + "AudioRecording.mp4";

                        // Creates and configures a new recorder for that path, replacing the
                        // adapter's previous one.
                        MediaRecorderReady();

                        // prepare must come after every setter in MediaRecorderReady, and start
                        // after prepare. If either fails, the failure is logged and the buttons
                        // keep their idle state.
                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        // Only after a successful start are the buttons switched: start and play
                        // off, stop on, and the play icon set back to plain.
                        holder.btnStart.setEnabled(false);
                        holder.btnStop.setEnabled(true);
                        holder.btnPlay.setEnabled(false);
                        holder.btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);


                        Toast.makeText(act, "Recording started",
                                Toast.LENGTH_LONG).show();
                    } else {
                        requestPermission();
                    }


                }
            });

            // Stops the adapter's shared recorder, so it assumes a recording was started by a
            // start press since the last stop.
            holder.btnStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaRecorder.stop();
                    holder.btnStart.setEnabled(true);
                    holder.btnStop.setEnabled(false);
                    holder.btnPlay.setEnabled(true);
                    holder.btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_green, 0, 0, 0);

                    // The recording path becomes this row's result, which also enables playback
                    // and the green icon on later binds.
                    model.setResult(AudioSavePathInDevice);


                }
            });

            holder.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) throws IllegalArgumentException,
                        SecurityException, IllegalStateException {
                    // Playing resets the buttons to idle: stop off, start on.
                    holder.btnStop.setEnabled(false);
                    holder.btnStart.setEnabled(true);

                    // A new player is created on each press and kept in the shared field.
                    mediaPlayer = new MediaPlayer();
                    try {
                        // An empty or missing result plays nothing and shows a short message
                        // instead.
                        if (model.getResult() != null && !model.getResult().isEmpty()) {

                            mediaPlayer.setDataSource(model.getResult());
                            // prepare is synchronous and must run after setDataSource and before
                            // start; an I/O failure is printed and nothing plays.
                            mediaPlayer.prepare();

                            mediaPlayer.start();
                            Toast.makeText(act, "Recording Playing",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(act, "Unable to play audio file",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // For any unknown field type, individual widgets and several sections are hidden,
            // leaving the row with no input.
            holder.etSingleLine.setVisibility(View.GONE);
            holder.etMultiLine.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.etGps.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);

            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.spinner.setVisibility(View.GONE);
        }
        // Every row, of any type, gets the next-row handler on its single-line field, which
        // matters only where that field is shown.
        setViewFocus(holder.etSingleLine, position);


    }

    @Override
    public int getItemCount() {
        // One row per field model.
        return fieldsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the same row;
        // the handlers captured at bind stay matched to their row.
        return position;
    }


    /**
     * Stores the listener in the static field, replacing any earlier one for all instances.
     */
    public void onItemClickListener(MyClickListener clickListener) {
        listener = clickListener;

    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Returns a string of the given length, each character picked at random from
     * RandomAudioFileName; a length of zero or less returns an empty string.
     */
    public String CreateRandomAudioFileName(int string) {
        Random random = new Random();
        // The argument is both the builder's initial capacity and the number of letters appended.
        StringBuilder stringBuilder = new StringBuilder(string);
        int i = 0;
        while (i < string) {
            stringBuilder.append(RandomAudioFileName.
                    charAt(random.nextInt(RandomAudioFileName.length())));

            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Asks for storage write and audio recording together, tagged with RequestPermissionCode.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(act, new
                String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    /**
     * Configures a fresh recorder for AudioSavePathInDevice; the caller must set that path first
     * and call prepare and start afterwards.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs this order: audio source before output format, format before
        // encoder, and the output file after the format and before prepare.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Holds every section of the shared row layout so bind can switch sections by field type; it
     * also applies the form colors once, when created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * One LinearLayout per field section, plus the row parents that take the background color.
         */
        public LinearLayout llParent, llMultiLine, llPhone, llGps, llSingleLine, llDate, llSpinner, llparagraph,
                llAudioParent, llPic, llSignature, llAudioBtnParent;


        public TextView tvSigInstraction;
        public TextView tvPicInstraction;
        public TextView tvAudioInstraction;

        public TextView tvDate, tvDateLabel, tvparagraphLabel;
        public TextView tvparagraph;

        public TextView tvGps;
        public TextView tvMultiLine;
        public TextView tvSingleLine;
        public TextView tvPhone;
        public TextView tvSpinner;
        public TextView tvTitleAudio;
        public TextView tvTitlePic;
        public TextView tvSignature;
        public Spinner spinner;
        public EditText etGps;
        public EditText etMultiLine;
        public EditText etSingleLine;
        public ImageView ivUploadPic;
        /**
         * Bound from the view id llGrandParend and colored with the form background.
         */
        public LinearLayout llGrantParend;
        public EditText etPhone;
        public ImageView ivPic;
        public ImageView ivPicSignature;
        public ImageView ivSignClick;

        public Button btnStart;
        public Button btnStop;
        public Button btnPlay;


        /**
         * The watcher shared by etSingleLine and etMultiLine; bind updates its position before
         * filling either field.
         */
        public MyCustomEditTextListener myCustomEditTextListener;

        /**
         * Looks up all views once, so bind only sets text, visibility and handlers.
         */
        public MyViewHolder(View itemView, MyCustomEditTextListener myTxtListener) {
            super(itemView);
            tvTitleAudio = itemView.findViewById(R.id.tvTitleAudio);
            tvTitlePic = itemView.findViewById(R.id.tvTitlePic);

            tvDate = itemView.findViewById(R.id.tvDate);
            tvparagraph = itemView.findViewById(R.id.tvparagraph);
            tvSignature = itemView.findViewById(R.id.tvSignature);
            tvSpinner = itemView.findViewById(R.id.tvSpinner);
            tvGps = itemView.findViewById(R.id.tvGps);
            tvSingleLine = itemView.findViewById(R.id.tvSingleLine);
            tvMultiLine = itemView.findViewById(R.id.tvMultiLine);
            tvDateLabel = itemView.findViewById(R.id.tvDateLabel);
            tvparagraphLabel = itemView.findViewById(R.id.tvparagraphLabel);
            tvSigInstraction = itemView.findViewById(R.id.tvSigInstraction);
            tvPicInstraction = itemView.findViewById(R.id.tvPicInstraction);
            tvAudioInstraction = itemView.findViewById(R.id.tvAudioInstraction);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            spinner = itemView.findViewById(R.id.spinner);
            etMultiLine = itemView.findViewById(R.id.etMultiLine);
            etSingleLine = itemView.findViewById(R.id.etSingleLine);
            etGps = itemView.findViewById(R.id.etGps);
            etPhone = itemView.findViewById(R.id.etPhone);
            btnStart = itemView.findViewById(R.id.btnStart);
            btnStop = itemView.findViewById(R.id.btnStop);
            btnPlay = itemView.findViewById(R.id.btnPlay);

            ivPic = itemView.findViewById(R.id.ivPic);
            ivPicSignature = itemView.findViewById(R.id.ivPicSignature);
            ivUploadPic = itemView.findViewById(R.id.ivUploadPic);
            ivSignClick = itemView.findViewById(R.id.ivSignClick);


            llParent = itemView.findViewById(R.id.llParent);
            llAudioParent = itemView.findViewById(R.id.llAudioParent);
            llAudioBtnParent = itemView.findViewById(R.id.llAudioBtnParent);
            llParent = itemView.findViewById(R.id.llParent);
            llPic = itemView.findViewById(R.id.llPic);
            llSignature = itemView.findViewById(R.id.llSignature);
            llGrantParend = itemView.findViewById(R.id.llGrandParend);
            llPhone = itemView.findViewById(R.id.llPhone);
            llGps = itemView.findViewById(R.id.llGps);
            llDate = itemView.findViewById(R.id.llDate);
            llMultiLine = itemView.findViewById(R.id.llMultiLine);
            llSpinner = itemView.findViewById(R.id.llSpinner);
            llSingleLine = itemView.findViewById(R.id.llSingleLine);
            llparagraph = itemView.findViewById(R.id.llparagraph);


            // The activity's static textFormColor must be a string Color.parseColor accepts, such
            // as #RRGGBB, or holder creation throws.
            tvDateLabel.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvparagraphLabel.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvGps.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvSingleLine.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvMultiLine.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvSpinner.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvPhone.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvAudioInstraction.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvPicInstraction.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));
            tvSigInstraction.setTextColor(Color.parseColor(SingleDynamicFormActivity.textFormColor));


            // The background color is applied only when the activity has one; otherwise the
            // layout's own background stays.
            if (SingleDynamicFormActivity.bgFormColor != null) {
                llGrantParend.setBackgroundColor(Color.parseColor(SingleDynamicFormActivity.bgFormColor));
                llParent.setBackgroundColor(Color.parseColor(SingleDynamicFormActivity.bgFormColor));
            }


            this.myCustomEditTextListener = myTxtListener;
            // Attached once per holder, here and not in bind, so rebinding does not stack more
            // copies of this watcher.
            etSingleLine.addTextChangedListener(myCustomEditTextListener);
            etMultiLine.addTextChangedListener(myCustomEditTextListener);


            // Row clicks go to the static listener with the holder's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getPosition(), v);
                }
            });


        }
    }

    /**
     * Stores phone text into the model at a fixed position and regroups the digits into 3-3-rest
     * blocks joined by dashes.
     */
    public class PhoneNumberTextWatcher implements TextWatcher {
        private final EditText edTxt;
        private final int position;
        /**
         * Set by the key listener when the delete key is seen, and cleared by the next
         * afterTextChanged.
         */
        private boolean isDelete;


        public PhoneNumberTextWatcher(EditText editText, final int position) {
            this.edTxt = editText;
            this.position = position;
            // Installing this key listener replaces any key listener the field had before.
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_DEL) {
                        isDelete = true;
                    }
                    // Returning false leaves the key event to the field, so the deletion still
                    // happens.
                    return false;
                }
            });
        }


        /**
         * Runs before afterTextChanged reformats, so the model keeps the text as typed: typing a
         * third digit stores 123 while the field then shows 123-.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is stored as it stands, so clearing the field stores an empty result in
            // the model.
            fieldsList.get(position).setResult(s.toString());

        }

        /**
         * Reformats the whole field after each change except a deletion, so a dash can be deleted
         * without being put straight back.
         */
        @Override
        public void afterTextChanged(Editable s) {
            /*  skip reformatting right after a delete key press*/
            if (isDelete) {
                isDelete = false;
                return;
            }


            String value = s.toString();
            String first = "", second = "", third = "";
            // Empty text skips formatting and sets an empty string.
            if (value != null && value.length() > 0) {

                String text = value;
                // Only dashes are removed before regrouping; any other character counts as a digit
                // slot.
                text = text.replace("-", "");
                // The first block takes up to three characters.
                if (text.length() >= 3) {
                    first = text.substring(0, 3);
                } else if (text.length() < 3) {
                    first = text;
                }
                // From six characters on, the second block is characters three to six and the
                // third takes all the rest, e.g. 1234567890 gives 123, 456 and 7890.
                if (text.length() >= 6) {

                    second = text.substring(3, 6);
                    third = text.substring(6);
                } else {
                    // Four or five characters leave a partial second block, e.g. 1234 gives 123
                    // and 4.
                    if (text.length() > 3 && text.length() < 6) {
                        second = text.substring(3);
                    }
                }

                // Each full block of three is followed by a dash, so 123 becomes 123-, 123456
                // becomes 123-456- and 1234567 becomes 123-456-7.
                StringBuffer phoneNumber = new StringBuffer();
                if (first != null && first.length() > 0) {

                    phoneNumber.append(first);
                    if (first.length() == 3) {
                        phoneNumber.append("-");

                    }
                }
                if (second != null && second.length() > 0) {
                    phoneNumber.append(second);
                    if (second.length() == 3) {
                        phoneNumber.append("-");

                    }
                }
                if (third != null && third.length() > 0) {
                    phoneNumber.append(third);
                }
                // The watcher is detached around setText; otherwise setText would fire it again
                // and reformat without end.
                edTxt.removeTextChangedListener(this);
                edTxt.setText(phoneNumber.toString());
                // Puts the cursor at the end, since setText would otherwise reset it.
                edTxt.setSelection(edTxt.getText().toString().length());
                edTxt.addTextChangedListener(this);
            } else {

                // Clearing also happens with the watcher detached, so no further change event
                // reaches it.
                edTxt.removeTextChangedListener(this);
                edTxt.setText("");
                edTxt.addTextChangedListener(this);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }
    }

    /**
     * Writes text from the holder's single-line and multi-line fields into the model at the
     * position last given by updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        /**
         * Set by onBindViewHolder before any text is set; it starts at zero until the first bind.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        /**
         * Fires for setText during bind as well as for typing, so whatever a bind shows is also
         * stored.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is stored as it stands, so clearing the field stores an empty value in
            // the model.
            fieldsList.get(position).setResult(s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        /**
         * Nothing is done after the change; storing happens in onTextChanged.
         */
        @Override
        public void afterTextChanged(Editable s) {


        }
    }


}
