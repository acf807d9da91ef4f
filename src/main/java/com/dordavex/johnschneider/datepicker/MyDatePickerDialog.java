/*
 * Keeps the chosen day and month in two fields that start at today's date. The month is a 0-based
 * index into both MONTHS and DAYS. Each +/- handler changes one field and then calls showDate,
 * which clamps the day to the month and refreshes both labels. OK passes the day and the month's
 * name to the listener, then closes the dialog; Cancel only closes it.
 */
package com.dordavex.johnschneider.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dordavex.johnschneider.R;

import java.util.Calendar;

/**
 * Birthday picker without a year: +/- buttons step the day and the month; OK reports the day and
 * the month name.
 */
public class MyDatePickerDialog extends Dialog {

    public interface OnDateListener {
        void onDateSelection(int date, String month);
    }

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /**
     * Days per month, indexed like MONTHS; February allows 29, since the dialog has no year to
     * check against.
     */
    private static final int[] DAYS = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private int day;
    /**
     * Taken from Calendar.MONTH, so 0 is January; it indexes both arrays directly.
     */
    private int month;
    private final TextView txtDay;
    private final TextView txtMonth;

    public MyDatePickerDialog(Context context, final OnDateListener listener) {
        super(context, R.style.TrasparentDialogBackground);
        // Has to come before setContentView, because Android throws when a window feature is
        // requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_date_picker);

        Calendar calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);

        ((TextView) findViewById(R.id.txt_title)).setText("Birthday");
        txtDay = findViewById(R.id.txt_day);
        txtMonth = findViewById(R.id.txt_month);
        Button btnOk = findViewById(R.id.btn_ok);
        btnOk.setText("OK");
        showDate();

        findViewById(R.id.btn_inc_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Past the month's last day it wraps to 1; for example, day 30 in April (index 3)
                // becomes 1.
                day = day >= DAYS[month] ? 1 : day + 1;
                showDate();
            }
        });
        findViewById(R.id.btn_dec_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below 1 it wraps to the month's last day; for example, day 1 in February becomes
                // 29.
                day = day <= 1 ? DAYS[month] : day - 1;
                showDate();
            }
        });
        findViewById(R.id.btn_inc_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // December (11) wraps to January (0).
                month = (month + 1) % 12;
                showDate();
            }
        });
        findViewById(R.id.btn_dec_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding 11 instead of subtracting 1 keeps the result non-negative: January (0)
                // gives 11, which is December.
                month = (month + 11) % 12;
                showDate();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDateSelection(day, MONTHS[month]);
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** A day past the end of the chosen month is pulled back to its last day. */
    private void showDate() {
        // For example, day 31 in January followed by month up to February (index 1) becomes 29.
        if (day > DAYS[month]) {
            day = DAYS[month];
        }
        txtDay.setText(String.valueOf(day));
        txtMonth.setText(MONTHS[month]);
    }
}
