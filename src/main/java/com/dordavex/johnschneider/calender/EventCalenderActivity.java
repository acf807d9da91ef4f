/*
 * Shows a month calendar with a bottom sheet listing the events of the chosen day. onCreate styles
 * the header from template colours and wires the calendar, bottom sheet, back and today controls.
 * When online it shows a spinner and requests calendar events with the outlet id, two stored
 * profile entries and the GPS position, sending zero when no location is available. The response
 * callback stores the dated event groups, marks each event on the calendar, creates the
 * EventAdapter and shows today's events. Later day taps look up the same groups by their
 * yyyy-MM-dd key; before a response arrives the group list is empty, so a tap changes only the
 * date label.
 */
package com.dordavex.johnschneider.calender;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.GPSTracker;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.TemplateHandler;
import com.dordavex.johnschneider.calender.adapter.EventAdapter;
import com.dordavex.johnschneider.calender.model.EventData;
import com.dordavex.johnschneider.calender.model.EventDateList;
import com.dordavex.johnschneider.calender.model.EventModel;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCalenderActivity extends AppCompatActivity {
    private CompactCalendarView compactcalendarView;
    private TextView tvMonth;
    private TextView tvToday;
    private TextView tvDate;
    private TextView tvTitle;
    /**
     * Month header text, e.g. a June month in an English locale reads "June - 2024".
     */
    private final SimpleDateFormat dateFormatForMonth = new SimpleDateFormat(
            "MMMM - yyyy", Locale.getDefault());
    private final SimpleDateFormat dateFormatForDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
    /**
     * Key format matched against each EventDateList date string and used to parse those strings
     * for the calendar markers.
     */
    SimpleDateFormat eventDateFormate = new SimpleDateFormat(
            "yyyy-MM-dd");
    private ConnectionDetector cd;
    private final AlertDialogManager alert = new AlertDialogManager();
    private ProgressDialog mProgressDialog;
    private ArrayList<String> user_credentials = new ArrayList<>();
    private final CommonUtilities commonObj = new CommonUtilities();

    /**
     * Row 0 holds the gradient start colour, end colour and text colour as colour strings.
     */
    public ArrayList<ArrayList<String>> templateData;
    TextView tvNoDataFound;
    RelativeLayout subheader;
    private TextView tvBack;
    /**
     * Event groups from the last successful response, one per date, each holding that day's
     * EventModel list.
     */
    ArrayList<EventDateList> eventDateLists = new ArrayList<>();
    /**
     * Events of the currently shown day; replaced by reference from the matching group, not
     * copied.
     */
    ArrayList<EventModel> eventsList = new ArrayList<>();
    private EventAdapter adapter;
    RecyclerView recyclerEvent;
    private BottomSheetBehavior mBottomSheetBehavior;
    private ImageView ivScrollBottomSheet;
    GPSTracker gpsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calender);
        System.out.println("test alex EventCalenderActivity onCreate");
        compactcalendarView = (CompactCalendarView) findViewById(R.id.compactcalendarView);
        tvMonth = findViewById(R.id.tvMonth);
        tvToday = findViewById(R.id.tvToday);
        tvDate = findViewById(R.id.tvDate);
        tvTitle = findViewById(R.id.tvTitle);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(typeface);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        tvBack = findViewById(R.id.tvBack);
        ivScrollBottomSheet = findViewById(R.id.ivScrollBottomSheet);
        recyclerEvent = findViewById(R.id.recyclerEvent);
        subheader = findViewById(R.id.subheader);
        View bottomSheet = findViewById(R.id.rlInfo);
        gpsTracker = new GPSTracker(EventCalenderActivity.this);

        if (getIntent() != null) {
            tvTitle.setText(getIntent().getStringExtra("label"));
        }

        templateData = commonObj.getTemplateColorArray(this);
        try {
            tvBack.setVisibility(View.VISIBLE);
            // The second colour is repeated to give a three-stop gradient. A missing entry or bad
            // colour string throws, and the catch leaves the rest of the header styling at its
            // defaults.
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{
                    Color.parseColor(templateData.get(0).get(0)),
                    Color.parseColor(templateData.get(0).get(1)),
                    Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
            tvTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Peek height is given in pixels, so the collapsed sheet's visible height differs between
        // screen densities.
        mBottomSheetBehavior.setPeekHeight(420);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        ivScrollBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow toggles only between expanded and collapsed; a tap while the sheet is
                // dragging or settling does nothing.
                switch (mBottomSheetBehavior.getState()) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                }
            }
        });

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Keeps the arrow pointing the way the next tap will move the sheet.
                switch (i) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ivScrollBottomSheet.setImageResource(R.drawable.ic_scroll_arrow_to_down);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        ivScrollBottomSheet.setImageResource(R.drawable.ic_up_scroll_arrow);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });


        //set initial title
        compactcalendarView.setCurrentDayBackgroundColor(Color.parseColor("#042bd8"));
        compactcalendarView.setCurrentDayTextColor(Color.WHITE);
        compactcalendarView.setCurrentSelectedDayTextColor(Color.WHITE);
        tvMonth.setText(dateFormatForMonth.format(compactcalendarView.getFirstDayOfCurrentMonth()));
        // 1 equals Calendar.SUNDAY, so weeks start on Sunday.
        compactcalendarView.setFirstDayOfWeek(1);
        compactcalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                tvDate.setText(dateFormatForDate.format(dateClicked));
                Log.e("date", eventDateFormate.format(dateClicked));
                String strDate = eventDateFormate.format(dateClicked);
                String stringdate = strDate.trim();
                // A group that does not match clears the list and shows the no-data text, but the
                // loop goes on, so a later match still replaces it. With no match the list ends
                // empty; with a match it shows that day's events.
                for(EventDateList model : eventDateLists){
                    String getDate = model.getDate().trim();

                    if(stringdate.equalsIgnoreCase(getDate)){
                        tvNoDataFound.setVisibility(View.GONE);
                        eventsList = (ArrayList<EventModel>) model.getEvent();
                        adapter.updateData(eventsList);
                        break;
                    }else {
                        adapter.updateData(null);
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Reads the month back from the view instead of the parameter, which also names
                // the new month.
                tvMonth.setText(dateFormatForMonth.format(compactcalendarView.getFirstDayOfCurrentMonth()));
            }
        });


        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cd = new ConnectionDetector(this);
        user_credentials = commonObj.getUserProfileInfo(this);
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(EventCalenderActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);

            mProgressDialog.show();
            // When location is unavailable, a zero coordinate is sent instead of the GPS reading.
            String userlat = String.valueOf(gpsTracker.canGetLocation() ? gpsTracker.getLatitude() : 0);
            String userlng = String.valueOf(gpsTracker.canGetLocation() ? gpsTracker.getLongitude() : 0);
            // Needs the profile list to have at least six entries; the reply arrives in
            // getResultCallback.
            RetrofitHelper.getInstance().getCalenderEvent(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), userlat, userlng, "eventcalendar");


        } else {
            AlertDialogManager.showAlertDialog(EventCalenderActivity.this, "Internet Connection Error", "Please connect to working Internet connection", false);
        }

        // jump back to the current date
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves only the calendar and the month label; the date label and event list still
                // show the last chosen day.
                compactcalendarView.setCurrentDate(Calendar.getInstance().getTime());
                tvMonth.setText(dateFormatForMonth.format(Calendar.getInstance().getTime()));
            }
        });
    }

    /**
     * The spinner is dismissed before any check, so it closes on unsuccessful and empty responses
     * too.
     */
    Callback<EventData> getResultCallback = new Callback<EventData>() {
        @Override
        public void onResponse(Call<EventData> call, Response<EventData> response) {
            System.out.println("test alex EventCalender response " + response.isSuccessful());
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            if (!response.isSuccessful()) {
                return;
            }
            EventData eventData = response.body();
            if (eventData == null) {
                return;
            }
            System.out.println("test alex EventCalender eventData.getCode() " + eventData.getCode());
            try {
                // Only code 1 is handled; any other code leaves the calendar unmarked and the list
                // unset.
                if (eventData.getCode() == 1) {
                    eventDateLists = (ArrayList<EventDateList>) eventData.getDateobj();
                    System.out.println("test alex EventCalender eventDateLists " + eventDateLists);
                    // setEvents posts its work to the main looper, so the markers are added after
                    // this callback returns.
                    setEvents();
                    // The adapter starts with eventsList, which is still the empty initial list
                    // here unless it was set earlier, and is then switched to today's group if one
                    // exists.
                    adapter = new EventAdapter(EventCalenderActivity.this, eventsList);
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    recyclerEvent.setLayoutManager(llm);
                    recyclerEvent.setAdapter(adapter);
                    String strDate = eventDateFormate.format(Calendar.getInstance().getTime());
                    String stringdate = strDate.trim();
                    tvDate.setText(dateFormatForDate.format(Calendar.getInstance().getTime()));
                    // Unlike a day tap, a group that does not match only shows the no-data text;
                    // it does not clear the adapter.
                    for (EventDateList model : eventDateLists) {
                        String getDate = model.getDate().trim();

                        if (stringdate.equalsIgnoreCase(getDate)) {
                            tvNoDataFound.setVisibility(View.GONE);
                            eventsList = (ArrayList<EventModel>) model.getEvent();
                            adapter.updateData(eventsList);
                            break;
                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } catch (Exception e) {
                // Any failure, such as a date-list cast or a null date, is logged and the rest of
                // the setup is skipped.
                Log.e("debug", e.toString());
            }
        }

        @Override
        public void onFailure(Call<EventData> call, Throwable t) {
            System.out.println("test alex EventCalender t " + t.getMessage());
            t.printStackTrace();
            // The dialog exists here because the request is sent only after it is created and
            // shown.
            mProgressDialog.dismiss();
        }
    };


    /**
     * Adds one green marker per EventModel, all at the group's date parsed as midnight in the
     * default time zone, so a day with three events gets three markers. The extra-data text is the
     * same constant for every marker.
     */
    private void setEvents() {
        System.out.println("test alex EventCalender setEvents " + eventDateLists);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A response without a date list leaves the calendar unmarked.
                if (eventDateLists != null) {
                    System.out.println("test alex EventCalender setEvents size" + eventDateLists.size());
                    for (EventDateList model : eventDateLists) {
                        ArrayList<EventModel> models = (ArrayList<EventModel>) model.getEvent();
                        System.out.println("test alex EventCalender models size" + models.size());
                        String date = model.getDate();
                        for (EventModel eventModel : models) {
                            try {
                                // The group's date is parsed again for each event; an unparsable
                                // date skips that event's marker only, and the loop carries on.
                                long convertToLong = eventDateFormate.parse(date).getTime();
                                Event ev2 = new Event(Color.GREEN, convertToLong, "Some extra data that I want to store.");
                                compactcalendarView.addEvent(ev2, true);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        });
    }
}
