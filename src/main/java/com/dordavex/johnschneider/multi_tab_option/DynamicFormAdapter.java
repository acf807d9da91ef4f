/*
 * Binds a list of FieldModel entries to RecyclerView rows and keeps that list as the form's answer
 * store. Each row inflates one layout that holds a section for every input kind; binding compares
 * the field type string, shows the matching section and hides the rest. It then fills in the
 * label, instruction, saved result and predefined value, and wires listeners that write the user's
 * input back through setResult. Text edits go through a per-holder watcher whose position is
 * refreshed on each bind, and phone edits go through PhoneNumberTextWatcher. Picture and signature
 * rows record the row position on the owning DynamicFormActivity before handing off to it. Audio
 * rows record and play files through a recorder and player shared by the whole adapter.
 */
package com.dordavex.johnschneider.multi_tab_option;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.multi_tab_option.model.FieldModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

/**
 * @desc :::DynamicFormAdapter ::: An adapter to populate the data to the views
 */
public class DynamicFormAdapter extends RecyclerView.Adapter<DynamicFormAdapter.MyViewHolder> {

    /**
     * The form's fields in display order; adapter positions index straight into this list, and
     * every listener writes results into these same objects, so answers survive row recycling.
     */
    private final ArrayList<FieldModel> fieldsList;
    /**
     * Static, so one listener serves every adapter instance; it is set through onItemClickListener
     * and must be set before any row is tapped, because the row click handler calls it without a
     * null check.
     */
    private static MyClickListener listener;
    Context context;
    /**
     * Owning screen, used as the Context for dialogs and spinner adapters, to start activities, to
     * check permissions, and to receive which row asked for an image or signature.
     */
    DynamicFormActivity act;
    /**
     * Request code sent with the storage and microphone permission request, so the activity's
     * permission callback can recognise this request.
     */
    public static final int RequestPermissionCode = 110;

    /**
     * One recorder for the whole adapter; each start replaces it with a fresh instance, and any
     * row's stop button stops whichever recording was started last.
     */
    MediaRecorder mediaRecorder;
    MediaPlayer mediaPlayer;
    /**
     * Pool of 16 characters that CreateRandomAudioFileName draws from, each pick equally likely.
     */
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";
    /**
     * Output path of the latest recording; start sets it before MediaRecorderReady reads it, and
     * stop copies it into the field's result.
     */
    String AudioSavePathInDevice = null;

    /**
     * Keeps the given list reference, so the caller sees every result the rows write into it.
     */
    public DynamicFormAdapter(Context context, ArrayList<FieldModel> fieldsList, DynamicFormActivity actForm) {
        this.fieldsList = fieldsList;
        this.context = context;
        this.act = actForm;
    }

    /**
     * Holds every section and widget of the shared row layout, because one layout serves all field
     * types and binding only switches section visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText etMultiLine, etSingleLine, etGps, etPhone;
        public MyCustomEditTextListener myCustomEditTextListener;
        public LinearLayout llSpinner, llAudioParent, llPic, llParent, llPhone, llGps, llDate, llMultiLine, llSingleLine, llSignature, llGrandParend;
        public TextView tvMultiLine, tvGps, tvSingleLine, tvAudioInstraction, tvSigInstraction, tvPicInstraction, tvPhone, tvSpinner, tvTitleAudio, tvTitlePic, tvDate, tvSignature, tvDateLabel;
        public Spinner spinner;
        public LinearLayout llAudioBtnParent;
        public Button btnStart, btnStop, btnPlay;
        public ImageView ivPic, ivUploadPic, ivPicSignature, ivSignClick;

        /**
         * Looks up all widgets once per inflated row, applies the form colors and attaches the
         * holder's single text watcher, so binding never has to search the view tree again.
         */
        public MyViewHolder(View v, MyCustomEditTextListener myCustomEditTextListener) {
            super(v);
            tvTitleAudio = v.findViewById(R.id.tvTitleAudio);
            tvTitlePic = v.findViewById(R.id.tvTitlePic);
            tvDate = v.findViewById(R.id.tvDate);
            tvSignature = v.findViewById(R.id.tvSignature);
            tvSpinner = v.findViewById(R.id.tvSpinner);
            tvGps = v.findViewById(R.id.tvGps);
            tvSingleLine = v.findViewById(R.id.tvSingleLine);
            tvMultiLine = v.findViewById(R.id.tvMultiLine);
            tvDateLabel = v.findViewById(R.id.tvDateLabel);
            tvSigInstraction = v.findViewById(R.id.tvSigInstraction);
            tvPicInstraction = v.findViewById(R.id.tvPicInstraction);
            tvAudioInstraction = v.findViewById(R.id.tvAudioInstraction);
            tvPhone = v.findViewById(R.id.tvPhone);
            spinner = v.findViewById(R.id.spinner);
            etMultiLine = v.findViewById(R.id.etMultiLine);
            etSingleLine = v.findViewById(R.id.etSingleLine);
            etGps = v.findViewById(R.id.etGps);
            etPhone = v.findViewById(R.id.etPhone);
            btnStart = v.findViewById(R.id.btnStart);
            btnStop = v.findViewById(R.id.btnStop);
            btnPlay = v.findViewById(R.id.btnPlay);
            ivPic = v.findViewById(R.id.ivPic);
            ivPicSignature = v.findViewById(R.id.ivPicSignature);
            ivUploadPic = v.findViewById(R.id.ivUploadPic);
            ivSignClick = v.findViewById(R.id.ivSignClick);
            llParent = v.findViewById(R.id.llParent);
            llAudioParent = v.findViewById(R.id.llAudioParent);
            llAudioBtnParent = v.findViewById(R.id.llAudioBtnParent);
            llParent = v.findViewById(R.id.llParent);
            llPic = v.findViewById(R.id.llPic);
            llSignature = v.findViewById(R.id.llSignature);
            llGrandParend = v.findViewById(R.id.llGrandParend);
            llPhone = v.findViewById(R.id.llPhone);
            llGps = v.findViewById(R.id.llGps);
            llDate = v.findViewById(R.id.llDate);
            llMultiLine = v.findViewById(R.id.llMultiLine);
            llSpinner = v.findViewById(R.id.llSpinner);
            llSingleLine = v.findViewById(R.id.llSingleLine);

            // This color will be applied on label of each input field
            tvDateLabel.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            // Each label color is parsed when the holder is created; textFormColor must be a
            // string Color.parseColor accepts, such as "#RRGGBB", because unlike bgFormColor below
            // it is not null-checked.
            tvGps.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            tvSingleLine.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            tvMultiLine.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            tvSpinner.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            tvPhone.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            tvAudioInstraction.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            tvPicInstraction.setTextColor(Color.parseColor(InformationActivity.textFormColor));
            tvSigInstraction.setTextColor(Color.parseColor(InformationActivity.textFormColor));

            // This color will be applied on background
            if (InformationActivity.bgFormColor != null)
                llGrandParend.setBackgroundColor(Color.parseColor(InformationActivity.bgFormColor));

            // One watcher per holder, attached once here to the single-line, multi-line and GPS
            // boxes; binds only move its position, so recycling never stacks extra watchers on
            // these three boxes. The phone box gets its own watcher in onBindViewHolder.
            this.myCustomEditTextListener = myCustomEditTextListener;
            etSingleLine.addTextChangedListener(myCustomEditTextListener);
            etMultiLine.addTextChangedListener(myCustomEditTextListener);
            etGps.addTextChangedListener(myCustomEditTextListener);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the holder's current position and the tapped row view to the shared
                    // static listener.
                    listener.onItemClick(getPosition(), v);

                }
            });
        }


    }


    /**
     * Text watcher shared by three edit boxes of one holder; whichever box changes, the text goes
     * into the list entry at the position set by the latest bind.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        /**
         * onBindViewHolder calls this before it sets any text, so text set while binding, such as
         * a predefined value, is written into the newly bound model rather than the row's previous
         * one.
         */
        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is stored as it stands, so clearing a field stores an empty result in the
            // model.
            fieldsList.get(position).setResult(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            // no op
        }

        public void afterTextChanged(Editable s) {
            // no op
        }
    }


    /**
     * Inflates the all-in-one row layout without attaching it, since RecyclerView adds the view
     * itself, and gives each new holder its own watcher instance.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynmic_dialog, parent, false);
        // A fresh watcher per holder keeps its stored position separate from every other row's.
        return new MyViewHolder(v, new MyCustomEditTextListener());
    }

    /**
     * Chooses a branch by comparing the field type without regard to case. Each branch makes one
     * section visible and hides the other eight, because a recycled holder may still show the
     * section from its last bind. Within a branch the saved result is shown first and a non-blank
     * predefined value is applied after it, so the predefined value is what the row displays.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final FieldModel model = fieldsList.get(position);
        // Updates the shared watcher before any setText below, because each setText on a watched
        // box immediately fires onTextChanged for the stored position.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());


        // getFieldType must be non-null, and types that match no branch reach the final else,
        // which hides every section.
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
            holder.tvMultiLine.setText(model.getLabel());

            // A non-null result is shown even if it is empty; only a null result clears the box
            // and shows the hint. In this branch the hint is the instruction and the title is the
            // label, the reverse of the single-line branches.
            if (model.getResult() != null) {
                holder.etMultiLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etMultiLine.setText("");
                holder.etMultiLine.setHint(model.getInstruction());
            }

            // Trimming means a predefined value made only of spaces is ignored; any other value
            // replaces the displayed text and, through the watcher, the stored result.
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty())
                holder.etMultiLine.setText(model.getPredefined());

            // A userInteraction of "0" makes the box read-only, and any other value, including an
            // empty one, leaves it editable; getUserInteraction must be non-null.
            holder.etMultiLine.setEnabled(!model.getUserInteraction().equalsIgnoreCase("0"));

        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("phone")) {
            holder.llPhone.setVisibility(View.VISIBLE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            // The tag holds the phone watcher added at this holder's previous bind; removing it
            // before the setText calls below stops it from writing this row's text into the row it
            // was bound to before.
            if (holder.etPhone.getTag() instanceof TextWatcher)
                holder.etPhone.removeTextChangedListener((TextWatcher) holder.etPhone.getTag());
            holder.tvPhone.setText(model.getInstruction());
            if (model.getResult() != null) {
                holder.etPhone.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etPhone.setText("");
                holder.etPhone.setHint(model.getLabel());
            }

            holder.etPhone.setEnabled(!model.getUserInteraction().equalsIgnoreCase("0"));

            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty())
                holder.etPhone.setText(model.getPredefined());

            // Added only after the text is set, so the initial text is neither regrouped nor
            // rewritten into the model during binding; its constructor also replaces the box's key
            // listener.
            PhoneNumberTextWatcher phoneWatcher = new PhoneNumberTextWatcher(holder.etPhone, position);
            holder.etPhone.addTextChangedListener(phoneWatcher);
            // Kept in the tag so the next bind of this holder can find it and remove it.
            holder.etPhone.setTag(phoneWatcher);


        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("number")) {
            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            // Number class without signed or decimal flags, so the input type asks for digits
            // only.
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.tvSingleLine.setText(model.getInstruction());
            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etSingleLine.setText("");
                holder.etSingleLine.setHint(model.getLabel());
            }

            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty())
                holder.etSingleLine.setText(model.getPredefined());


            holder.etSingleLine.setEnabled(!model.getUserInteraction().equalsIgnoreCase("0"));


        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("email")) {

            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            // Text class combined with the email variation, so keyboards can offer email-oriented
            // keys.
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            holder.tvSingleLine.setText(model.getInstruction());
            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etSingleLine.setText("");
                holder.etSingleLine.setHint(model.getLabel());
            }

            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty())
                holder.etSingleLine.setText(model.getPredefined());

            holder.etSingleLine.setEnabled(!model.getUserInteraction().equalsIgnoreCase("0"));


        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("url")) {

            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            // URL fields use the same plain text class as "text" fields.
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.tvSingleLine.setText(model.getInstruction());
            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etSingleLine.setText("");
                holder.etSingleLine.setHint(model.getLabel());
            }

            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty())
                holder.etSingleLine.setText(model.getPredefined());

            holder.etSingleLine.setEnabled(!model.getUserInteraction().equalsIgnoreCase("0"));


        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("gps")) {
            holder.llDate.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.VISIBLE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            // The GPS box is filled by tapping its right-hand icon rather than by typing alone.
            holder.etGps.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.tvGps.setText(model.getInstruction());
            // Replaced on every bind, so the listener always refers to this bind's position.
            holder.etGps.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                    // right icon; the layout must give etGps one, because the entry is used
                    // without a null check.
                    final int DRAWABLE_RIGHT = 2;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap counts when its screen X falls inside the icon's width from the
                        // box's right edge; with getRight 1000 and a 48-pixel icon, any release at
                        // raw X 952 or more qualifies.
                        if (event.getRawX() >= (holder.etGps.getRight() - holder.etGps.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            // Copies the static address string from DynamicFormActivity into the
                            // box; the setResult call below stores the same value, and returning
                            // true consumes the tap.
                            holder.etGps.setText(DynamicFormActivity.addressStr);
                            fieldsList.get(position).setResult(DynamicFormActivity.addressStr);
                            return true;
                        }
                    }
                    return false;
                }
            });
            if (model.getResult() != null) {
                holder.etGps.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etGps.setText("");
                holder.etGps.setHint(fieldsList.get(holder.getAdapterPosition()).getLabel());
            }

            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty())
                holder.etGps.setText(model.getPredefined());

            holder.etGps.setEnabled(!model.getUserInteraction().equalsIgnoreCase("0"));


        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("text")) {
            holder.llSingleLine.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.tvSingleLine.setText(model.getInstruction());
            if (model.getResult() != null) {
                holder.etSingleLine.setText(fieldsList.get(holder.getAdapterPosition()).getResult());
            } else {
                holder.etSingleLine.setText("");
                holder.etSingleLine.setHint(model.getLabel());
            }

            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty())
                holder.etSingleLine.setText(model.getPredefined());

            holder.etSingleLine.setEnabled(!model.getUserInteraction().equalsIgnoreCase("0"));


        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("date")) {

            // Date rows reuse the llDate section, showing the chosen value in tvDate and the
            // instruction in tvDateLabel.
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());

            holder.tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker opens on the current day each time, whatever value the row
                    // already holds.
                    Calendar mcurrentDate = Calendar.getInstance();
                    int mYear = mcurrentDate.get(Calendar.YEAR);
                    int mMonth = mcurrentDate.get(Calendar.MONTH);
                    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog mDatePicker = new DatePickerDialog(act, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                            // DatePicker months run from 0, hence the +1, and nothing is
                            // zero-padded; day 5 with selectedMonth 2 gives "5/3/" followed by the
                            // year.
                            holder.tvDate.setText(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
                            model.setResult(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
                            // Black text marks a chosen value, as opposed to the hint shown when
                            // nothing is set.
                            holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));
                        }
                    }, mYear, mMonth, mDay);
                    mDatePicker.show();
                }
            });

            // Here an empty result counts as unset, unlike the text branches, which only test for
            // null.
            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));
            } else {
                holder.tvDate.setText("");
            }
            // tvDate has no watcher, so the predefined value is written into the result
            // explicitly, overwriting any earlier pick each time the row is bound.
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {
                holder.tvDate.setText(model.getPredefined());
                model.setResult(model.getPredefined());
            }


        } else if (fieldsList.get(position).getFieldType().equalsIgnoreCase("time")) {

            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());
            holder.tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the current hour and minute.
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(act, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Neither part is padded; hour 9 and minute 5 give "9:5".
                            holder.tvDate.setText(selectedHour + ":" + selectedMinute);
                            model.setResult(selectedHour + ":" + selectedMinute);
                            holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));
                        }
                    }, hour, minute, true);//Yes 24 hour time
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }
            });

            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));
            } else {
                holder.tvDate.setText("");
            }

            // As for dates, a predefined time overwrites the stored result on every bind.
            if (model.getPredefined() != null && !model.getPredefined().trim().isEmpty()) {
                holder.tvDate.setText(model.getPredefined());
                model.setResult(model.getPredefined());
            }


        } else if (model.getFieldType().equalsIgnoreCase("select")) {

            holder.llSpinner.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.tvSpinner.setText(model.getInstruction());
            // Options come from one comma-separated string; spaces around commas are kept, and
            // getListOptions must be non-null.
            String[] choiceList = model.getListOptions().split(",");

            // First entry is the label, acting as a placeholder
            int len = choiceList.length;
            // One extra slot for the placeholder; options "Red,Green" give the list [label, "Red",
            // "Green"].
            String[] list = new String[len + 1];
            list[0] = model.getLabel();

            for (int i = 0; i < choiceList.length; i++) {
                list[i + 1] = choiceList[i];
            }


            ArrayAdapter<String> itemsAdapter =
                    new ArrayAdapter<String>(act, R.layout.item_spinner, list);
            itemsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.spinner.setAdapter(itemsAdapter);
            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Index 0 is the placeholder, so selecting it stores an empty result and any
                    // other index stores that option's text.
                    if (i != 0) {
                        model.setResult(list[i]);
                    } else {
                        model.setResult("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


            if (model.getResult() != null && !model.getResult().isEmpty()) {
                int index = Arrays.asList(list).indexOf(model.getResult()); // position of the saved value in the option list
                // A saved result equal to the label maps to the placeholder at index 0 and is not
                // re-selected.
                if (index != 0) {
                    holder.spinner.setSelection(index); // select the saved value

                }
            }


        } else if (model.getFieldType().equalsIgnoreCase("radio")) {

            // Radio rows only display a stored result in the date section; this branch attaches no
            // picker of its own.
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());


            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));
            } else {
                holder.tvDate.setText("");
            }


        } else if (model.getFieldType().equalsIgnoreCase("checkbox")) {

            // Checkbox rows are handled exactly like radio rows: the stored result is shown and
            // nothing is attached for picking.
            holder.llDate.setVisibility(View.VISIBLE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.tvDate.setHint(model.getLabel());
            holder.tvDateLabel.setText(model.getInstruction());

            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.tvDate.setText(model.getResult());
                holder.tvDate.setTextColor(act.getResources().getColor(R.color.black));
            } else {
                holder.tvDate.setText("");
            }


        } else if (model.getFieldType().equalsIgnoreCase("file")) {
            holder.llDate.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.VISIBLE);
            holder.llSignature.setVisibility(View.GONE);
            holder.tvTitlePic.setText(model.getLabel());
            holder.tvPicInstraction.setText(model.getInstruction());
            holder.ivPic.setVisibility(View.GONE);
            // The result holds an image file path; only null hides the preview, so any non-null
            // path is loaded.
            if (model.getResult() != null) {
                holder.ivPic.setImageURI(Uri.fromFile(new File(model.getResult())));
                holder.ivPic.setVisibility(View.VISIBLE);
            }

            holder.ivUploadPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the row on the activity so that, when the picked image comes back,
                    // the activity knows which model to update.
                    act.itemClickosition = position;

                    act.showImagePickerDialog();
                }
            });

            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the full preview, passing the stored file path under the "path" extra.
                    Intent in = new Intent(act, ImagePreviewActivity.class);
                    in.putExtra("path", model.getResult());
                    act.startActivity(in);
                }
            });

        } else if (model.getFieldType().equalsIgnoreCase("signature")) {
            holder.llDate.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.VISIBLE);
            holder.tvSignature.setText(model.getLabel());
            holder.tvSigInstraction.setText(model.getInstruction());
            holder.ivPicSignature.setVisibility(View.GONE);
            if (model.getResult() != null) {
                holder.ivPicSignature.setImageURI(Uri.fromFile(new File(model.getResult())));
                holder.ivPicSignature.setVisibility(View.VISIBLE);
            }

            holder.ivSignClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same hand-off as images: the activity remembers the row, and request code
                    // 1001 lets its result handler recognise the signature.
                    act.itemClickosition = position;
                    Intent in = new Intent(act, SignatureActivity.class);
                    act.startActivityForResult(in, 1001);


                }
            });

            holder.ivPicSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the stored signature image in the same preview screen, under the same
                    // "path" extra.
                    Intent in = new Intent(act, ImagePreviewActivity.class);
                    in.putExtra("path", model.getResult());
                    act.startActivity(in);
                }
            });


        } else if (model.getFieldType().equalsIgnoreCase("audio")) {
            holder.llDate.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.VISIBLE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.tvTitleAudio.setText(model.getLabel());
            holder.tvAudioInstraction.setText(model.getInstruction());
            // A green play icon shows that a recording already exists for this field.
            if (model.getResult() != null && !model.getResult().isEmpty()) {
                holder.btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_green, 0, 0, 0);
            }
            // Stop stays disabled until a recording has started.
            holder.btnStop.setEnabled(false);


            holder.btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without permission, both permissions are requested and nothing else happens;
                    // the user must tap start again after granting them.
                    if (act.checkPermission()) {

                        // The path is the external storage root, five random characters and a
                        // fixed suffix; a draw of "KAPDB" names the file KAPDBAudioRecording.mp4.
                        AudioSavePathInDevice =
                                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                                        CreateRandomAudioFileName(5) + "AudioRecording.mp4";

                        // Must follow the path assignment, because MediaRecorderReady sets this
                        // path as the recorder's output file.
                        MediaRecorderReady();

                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                        } catch (IllegalStateException | IOException e) {
                            e.printStackTrace();
                            // On failure the recorder is released and dropped, and the buttons
                            // keep their idle state.
                            mediaRecorder.release();
                            mediaRecorder = null;
                            Toast.makeText(act, "Unable to start recording", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // While recording, only stop is usable, and the plain play icon marks that
                        // no finished take is ready yet.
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

            holder.btnStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stops the adapter's shared recorder, finishing the file at
                    // AudioSavePathInDevice.
                    mediaRecorder.stop();

                    holder.btnStart.setEnabled(true);
                    holder.btnStop.setEnabled(false);
                    holder.btnPlay.setEnabled(true);
                    holder.btnPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_green, 0, 0, 0);

                    // Saves the adapter-wide path, which is the path from the most recent start in
                    // any row.
                    model.setResult(AudioSavePathInDevice);
                }
            });

            holder.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) throws IllegalArgumentException,
                        SecurityException, IllegalStateException {

                    holder.btnStop.setEnabled(false);
                    holder.btnStart.setEnabled(true);

                    // A new player is created on every tap of play.
                    mediaPlayer = new MediaPlayer();
                    try {
                        if (model.getResult() != null && !model.getResult().isEmpty()) {
                            // Plays the file whose path is stored as this field's result.
                            mediaPlayer.setDataSource(model.getResult());
                            mediaPlayer.prepare();
                        } else {
                            Toast.makeText(act, "Unable to play audio file", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    mediaPlayer.start();
                    Toast.makeText(act, "Recording Playing",
                            Toast.LENGTH_LONG).show();
                }
            });


        } else {
            // Unknown types show none of the sections, leaving an empty row in the list.
            holder.llSingleLine.setVisibility(View.GONE);
            holder.llMultiLine.setVisibility(View.GONE);
            holder.llPhone.setVisibility(View.GONE);
            holder.llGps.setVisibility(View.GONE);
            holder.llDate.setVisibility(View.GONE);
            holder.llAudioParent.setVisibility(View.GONE);
            holder.llPic.setVisibility(View.GONE);
            holder.llSignature.setVisibility(View.GONE);
            holder.llSpinner.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // One row per field.
        return fieldsList.size();
    }

    /**
     * Assigns the static field, so the latest registration applies to every adapter instance.
     */
    public void onItemClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Regroups phone digits into 3-3-rest with dashes while the user types, and writes each edit
     * into the model at a fixed position.
     */
    public class PhoneNumberTextWatcher implements TextWatcher {

        private final EditText edTxt;
        /**
         * Set by the key listener when the delete key is pressed and cleared by the next
         * afterTextChanged, so a deletion is left as typed; regrouping would restore a
         * just-deleted dash.
         */
        private boolean isDelete;
        private final int position;

        public PhoneNumberTextWatcher(EditText edText, int position) {
            super();
            this.edTxt = edText;
            this.position = position;
            // Replaces any key listener the box had; returning false lets the delete key still be
            // handled normally.
            edTxt.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL)
                        isDelete = true;
                    return false;
                }
            });
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit is stored as the field's result, dashes included, so clearing the field
            // stores an empty result.
            fieldsList.get(position).setResult(s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips regrouping once after a delete, then resets the flag for later edits.
            if (isDelete) {
                isDelete = false;
                return;
            }
            String val = s.toString();
            String a = "", b = "", c = "";
            if (val != null && val.length() > 0) {
                // Dashes are removed and the groups rebuilt from scratch: "5551234567" gives a
                // "555", b "123", c "4567" and so "555-123-4567"; "5551" gives "555-1"; "555"
                // gives "555-" with a trailing dash.
                val = val.replace("-", "");
                if (val.length() >= 3) {
                    a = val.substring(0, 3);

                } else if (val.length() < 3) {
                    a = val;
                }
                if (val.length() >= 6) {
                    b = val.substring(3, 6);
                    c = val.substring(6);
                } else if (val.length() > 3 && val.length() < 6) {
                    b = val.substring(3);
                }
                StringBuffer sb = new StringBuffer();
                if (a != null && a.length() > 0) {
                    sb.append(a);
                    if (a.length() == 3) {
                        sb.append("-");
                    }
                }

                if (b != null && b.length() > 0) {
                    sb.append(b);

                    if (b.length() == 3) {
                        sb.append("-");
                    }
                }

                if (c != null && c.length() > 0) {
                    sb.append(c);
                }
                // The watcher detaches itself while it rewrites the text, or setText would call it
                // again. Because of this, the model keeps the text from the edit itself, before
                // regrouping. The cursor is then moved to the end.
                edTxt.removeTextChangedListener(this);
                edTxt.setText(sb.toString());
                edTxt.setSelection(edTxt.getText().toString().length());
                edTxt.addTextChangedListener(this);
            } else {
                // Empty text is reset with the watcher detached, keeping the box empty.
                edTxt.removeTextChangedListener(this);
                edTxt.setText("");
                edTxt.addTextChangedListener(this);
            }
        }
    }

    /**
     * The parameter is the number of characters to produce; each one is drawn independently from
     * the pool, so 5 gives a five-character string and 0 gives "".
     */
    public String CreateRandomAudioFileName(int string) {

        StringBuilder stringBuilder = new StringBuilder(string);
        int i = 0;
        Random r = new Random();
        while (i < string) {
            char c = RandomAudioFileName.charAt(r.nextInt(RandomAudioFileName.length()));
            stringBuilder.append(c);
            i++;
        }
        return stringBuilder.toString();
    }


    /**
     * Asks for storage and microphone access together; the outcome reaches the activity's
     * permission callback with RequestPermissionCode.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(act, new
                String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    /**
     * Builds a new recorder for the microphone, producing 3GPP output with AAC audio, written to
     * AudioSavePathInDevice. MediaRecorder needs the source set before the format and the encoder
     * after it. The caller then calls prepare and start.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

}
