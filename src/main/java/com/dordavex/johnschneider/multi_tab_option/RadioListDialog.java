/*
 * Shows a FieldModel's comma-separated options as radio buttons or checkboxes and, on Done, writes
 * the chosen value or values into the model's result, calls the DialogResult callback and closes.
 * Tapping the area outside the card closes it without touching the result. For any other field
 * type only the title is set, and no Done handler is attached in this class.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.multi_tab_option.model.FieldModel;

public class RadioListDialog extends Dialog {

    RadioGroup group;
    LinearLayout llRadio;
    private final Context context;
    private View view;
    public RadioListDialog(@NonNull Context context
            , FieldModel model
            , DialogResult listener) {
        // The animation style is set on the window attributes before the title feature and content
        // are applied.
        super(context, R.style.TrasparentDialogBackground);
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_custom_radio);
        this.context = context;
        llRadio = findViewById(R.id.llRadio);
        final TextView tv = findViewById(R.id.tvTitle);
        tv.setText(model.getLabel());
        findViewById(R.id.rlParent).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // setOnClickListener(null) still marks the card clickable, so taps on it are consumed and
        // do not reach rlParent's dismiss.
        findViewById(R.id.card_parent).setOnClickListener(null);
        if (model.getFieldType().equalsIgnoreCase("radio")) {
            // Split on commas without trimming: "Yes,No" gives two options, "Yes, No" keeps the
            // leading space in " No", and an empty string gives one empty option.
            final String[] cc = model.getListOptions().split(",");
            group = new RadioGroup(context);
            for (int i = 0; i < cc.length; i++) {
                RadioButton rb = new RadioButton(context);
                rb.setText(cc[i]);
                // Button ids are the option indexes 0 to n-1, which is how the checked id is
                // looked up again on Done.
                rb.setId(i);
                rb.setTextColor(context.getResources().getColor(R.color.button_gd_end));
                RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                group.addView(rb, rprms);
            }
            llRadio.addView(group);
            findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById
                    // then yields null.
                    RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                    // nothing selected leaves the previous result untouched
                    if (radioButton != null) {
                        model.setResult(radioButton.getText().toString());
                    }
                    // The callback fires even when nothing was chosen.
                    listener.actionCompleteListener();
                    dismiss();

                }
            });
        } else if (model.getFieldType().equalsIgnoreCase("checkbox")) {
            final String[] cc = model.getListOptions().split(",");

            for (int i = 0; i < cc.length; i++) {
                CheckBox cb = new CheckBox(context);
                cb.setText(cc[i]);
                cb.setId(i);
                cb.setTextColor(context.getResources().getColor(R.color.black_1));

                llRadio.addView(cb);
            }
            findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every child of llRadio is cast to CheckBox; in this branch only checkboxes
                    // are added to it.
                    int itemCount = llRadio.getChildCount();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < itemCount; i++) {
                        CheckBox checkBox = (CheckBox) llRadio.getChildAt(i);
                        if (checkBox.isChecked()) {
                            // Each checked label is trimmed and followed by a comma, e.g. checking
                            // "A" and " B" gives "A,B,"; with none checked the result becomes "",
                            // replacing any earlier value.
                            sb.append(checkBox.getText().toString().trim() + ",");
                        }

                    }
                    model.setResult(sb.toString());
                    listener.actionCompleteListener();
                    dismiss();

                }
            });
        }

    }

    /**
     * Called after the model's result has been written, just before the dialog closes.
     */
    public interface DialogResult {

        void actionCompleteListener();
    }
}
