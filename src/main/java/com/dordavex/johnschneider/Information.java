/*
 * Shows a list of information items fetched from a remote "wordinfo" service, styled with colors
 * and backgrounds from the app's template data. onCreate reads the intent extras, wires the
 * navigation drawer, starts the request through callInformationService, and then applies the
 * template styling and header. The request passes this activity, which implements Retrofit's
 * Callback, to RetrofitHelper. onResponse or onFailure dismisses the progress dialog that
 * callInformationService created, and on success it installs an InformationAdapter on the list
 * view. The request depends on user_credentials already being loaded in onCreate, and the header
 * and background steps depend on templateData.
 */
package com.dordavex.johnschneider;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.InformationResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own Retrofit callback, click listener and navigation drawer callback; drawer
 * selections swap PlaceholderFragment instances into the container.
 */
public class Information extends Activity implements Callback<InformationResponse> ,View.OnClickListener,NavigationDrawerFragment.NavigationDrawerCallbacks {
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Used to store the last screen title. For use in
     * {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;
    /**
     * Checked in callInformationService before each request; when offline, an alert is shown and
     * no progress dialog is created.
     */
    ConnectionDetector cd;
    TextView tvBack,label;
    ListView listView;
    LinearLayout dashboard_top_container;
    /**
     * Created only on the connected path of callInformationService and dismissed in onResponse or
     * onFailure.
     */
    public ProgressDialog mProgressDialog;
    InformationAdapter informationAdapter;
    boolean isTab=false;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Filled from commonObj.getUserProfileInfo in onCreate; entries 2 and 5 are sent with every
     * information request.
     */
    ArrayList<String> user_credentials = new ArrayList<String>();
    /**
     * Row 0 holds color strings: entries 0 and 1 are gradient colors, 2 is the text color, 3 is a
     * solid background color and 9 names a background image.
     */
    public ArrayList<ArrayList<String>> templateData;
    RelativeLayout subheader;
    ArrayList<String> parsingArray = new ArrayList<String>();
    CommonUtilities commonObj=new CommonUtilities();
    /**
     * Copied from Login.tempId when the activity is constructed; it picks the fullscreen, drawer
     * lock and background branches in onCreate.
     */
    public String tempId = Login.tempId;
    private final String oId = CommonUtilities.outletId;
    DrawerLayout mDrawerLayout;
    String informationTitle;
    /**
     * Both are overwritten from the "xtra" and "parent_id" intent extras, which may be null, and
     * together they choose the parent id sent to the service.
     */
    String Xtra="",multi_parent_id="";
    String getTitleName = "",labelString;
    Button navigation_btn;

    public MyApplication getApp() {
        return (MyApplication) this.getApplication();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        System.out.println("test jdoe for information tab screen");
        // An exception in view lookup or drawer setup is only logged and onCreate carries on, so
        // the later steps may see fields that were never assigned.
        try {
            Bundle b = getIntent().getExtras();
            try {
                labelString = b.getString("label");
               Log.d("checklsddfsfdf", "*****" + labelString);
                Xtra = getIntent().getStringExtra("xtra");
                multi_parent_id = getIntent().getStringExtra("parent_id");
                Log.d("checkMultiParentId", "*****" + multi_parent_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("labelString", "labelString" + labelString + "***********" + Xtra);
            try {

                // Reads the same "label" extra as labelString; restoreActionBar uses it until
                // onSectionAttached replaces it.
                mTitle = getIntent().getStringExtra("label");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("labelStringdfdddfs", "labelString" + mTitle);
            mNavigationDrawerFragment = (NavigationDrawerFragment)
                    getFragmentManager().findFragmentById(R.id.navigation_drawer);
            dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
            subheader = (RelativeLayout) findViewById(R.id.subheader);
            tvBack = (TextView) findViewById(R.id.tvBack);
            label = (TextView) findViewById(R.id.label);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            user_credentials = commonObj.getUserProfileInfo(this);
            mNavigationDrawerFragment.setUp(
                    R.id.navigation_drawer, mDrawerLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
            // The request starts here, before templateData is loaded, and it relies on
            // user_credentials having been filled inside the try block above.
            cd = new ConnectionDetector(this);
            listView = (ListView)findViewById(R.id.listview);
            callInformationService();
        if (tempId != null) {
            // Because && binds tighter than ||, the test passes when tempId is not "7", or when
            // the "class" extra is "HomeScreen"; e.g. tempId "7" opened from HomeScreen is locked,
            // but tempId "7" from elsewhere keeps the drawer usable.
            if (!tempId.equalsIgnoreCase("7") || getIntent().getStringExtra("class") != null && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) {
                 //Locking the drawer
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Below API 16 the window fullscreen flag hides the status bar; on newer versions
                // the decor view's system UI flag does it.
                if (Build.VERSION.SDK_INT < 16) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    View decorView = getWindow().getDecorView();
                    // Hide the status bar.
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        }

            isTab = getApp().isTablet(getApplicationContext());
            templateData = commonObj.getTemplateColorArray(this);
            parsingArray = commonObj.getParsingArray(this);
            // Passes three gradient colors to GridentHeaderBg: template color 0 first, then color
            // 1 twice.
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            if (labelString != null) {
                label.setText(labelString);
            }
            // A non-empty image entry chooses between a solid color and a tiled image; without it,
            // a bundled drawable is picked by tempId.
            if (templateData.get(0).get(9) != null && !templateData.get(0).get(9).equals("")) {
                // Parsed as (tempId != null && tempId.equals("5")) || tempId.equals("6"), so
                // templates "5" and "6" use solid color entry 3 instead of the image.
                if (tempId != null && tempId.equals("5") || tempId.equals("6")) {
                    dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
                } else {
                    // CommonUtilities.getImagePath turns the entry 9 name into a file path, which
                    // BitmapFactory then decodes from local storage.
                    String BgImage_URL = CommonUtilities.getImagePath(templateData.get(0).get(9));
                    // The image is tiled across the container background.
                    Bitmap b = BitmapFactory.decodeFile(BgImage_URL);
                    BitmapDrawable dwbg = new BitmapDrawable(b);
                    dwbg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    dashboard_top_container.setBackgroundDrawable(dwbg);
                }
            } else {
                // Template ids other than "1" to "4" leave the layout's own background unchanged.
                if (tempId.equals("1")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
                } else if (tempId.equals("2")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bg);
                } else if (tempId.equals("3")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
                } else if (tempId.equals("4")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
                }
            }
            // Runs last because it reads text color entry 2 from templateData.
            headerSettings();
        }

    /**
     * Shows the subheader, sets the back title text and color from the "backButtonLabel" extra,
     * and chooses between a text back link and a drawer button.
     */
    private void headerSettings() {
        subheader.setVisibility(View.VISIBLE);
        ImageView back_button = (ImageView) findViewById(R.id.img_back_button);
        try {
            String backButtonLabel = getIntent().getStringExtra("backButtonLabel");
            TextView tvBacktitle = (TextView) findViewById(R.id.tvBackTitle);
            tvBacktitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBacktitle.setText(backButtonLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When opened from HomeScreen, the text link just finishes this activity; otherwise the
        // image button opens the drawer from the start edge.
        if (getIntent().getStringExtra("class")!= null && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) {
            back_button.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            back_button.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            // An empty MENU_IMAGE_URL preference falls back to the bundled drawer icon; otherwise
            // Glide loads the image from that URL.
            if (Prefs.getString(Information.this, "MENU_IMAGE_URL", "").isEmpty()) {
                back_button.setImageDrawable(Information.this.getResources().getDrawable(R.drawable.drawer));
            } else {
                Glide.with(Information.this).load(Prefs.getString(Information.this, "MENU_IMAGE_URL", "")).into(back_button);
            }
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            });
        }
    }

    /**
     * Shows a spinner that a tap outside cannot dismiss, then requests "wordinfo" with a parent id
     * chosen in order: a non-empty multi_parent_id, else "0" when Xtra is null, else Xtra. For
     * example, parent_id "12" with xtra "4" sends "12", and no extras at all sends "0".
     */
    public void callInformationService() {
        if(cd.isConnectingToInternet()){
          mProgressDialog = new ProgressDialog(Information.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

            if (multi_parent_id != null && !multi_parent_id.isEmpty()) {
                RetrofitHelper.getInstance().callInfoService(Information.this, CommonUtilities.outletId, user_credentials.get(2), user_credentials.get(5), "wordinfo", "", multi_parent_id, "3");
            } else if (Xtra == null) {
                RetrofitHelper.getInstance().callInfoService(Information.this, CommonUtilities.outletId, user_credentials.get(2), user_credentials.get(5), "wordinfo", "", "0", "3");
            } else {
                RetrofitHelper.getInstance().callInfoService(Information.this, CommonUtilities.outletId, user_credentials.get(2), user_credentials.get(5), "wordinfo", "", Xtra, "3");
            }
        }else {
            AlertDialogManager.showAlertDialog(Information.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }
    }

    @Override
    public void onResponse(Call<InformationResponse> call, Response<InformationResponse> response) {
        // The dialog is dismissed before the body is read. A null body, such as on an HTTP error
        // response, shows the HTTP status message instead.
        mProgressDialog.dismiss();
        if (response.body() == null) {
            Toast.makeText(Information.this, ""+response.message(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a message equal to "success", ignoring case, fills the list; any other message is
        // shown as a toast and leaves the list as it was.
        if (response.body().getMessage().equalsIgnoreCase("success")){
           informationAdapter = new InformationAdapter(response.body(), Information.this);
            listView.setAdapter(informationAdapter);
            // Records the settings type that InformationAdapter also uses to pick its row layout;
            // here it is only logged.
            informationTitle =  response.body().getSetting().getType();
            Log.d("check_DataTitle","***"+informationTitle);

        } else {
            Toast.makeText(Information.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<InformationResponse> call, Throwable t) {
        mProgressDialog.dismiss();
        // The toast shows the string form of the call, not the throwable's message.
        Toast.makeText(Information.this, ""+call, Toast.LENGTH_SHORT).show();
        Log.d("call","call"+call);
    }

    /**
     * Closes this screen without starting HomeScreen, unlike onBackPressed.
     */
    public void onClickBack(View v){
     finish();
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Section numbers start at 1, so position 0 becomes section 1; PlaceholderFragment.onAttach
     * hands that number back to onSectionAttached.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                    .commit();

    }

    /**
     * The section number is ignored, so every section sets the title to labelString followed by
     * six spaces.
     */
    public void onSectionAttached(int number) {
        mTitle = this.labelString + "      ";
    }
    /**
     * Centers the platform action bar title view when it can be found, then sets the template
     * gradient background and a title colored with template color 2.
     */
    @SuppressWarnings("deprecation")
    public void restoreActionBar() {

        try {
            // hooking to action bar title view
            int titleId = 0;
            // Looks up the platform's "action_bar_title" id by name; a result of 0 skips the
            // centering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                titleId = getResources().getIdentifier("action_bar_title",
                        "id", "android");
            }
            if (titleId > 0) {
                TextView yourTextView = (TextView) findViewById(titleId);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The cast assumes the title view sits in a LinearLayout; if it does not, the
                // exception is only logged.
                LinearLayout.LayoutParams prms = (LinearLayout.LayoutParams) yourTextView.getLayoutParams();
                prms.gravity = Gravity.CENTER_HORIZONTAL;
                prms.width = metrics.widthPixels;
                yourTextView.setLayoutParams(prms);
                yourTextView.setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
      /************************** Setting Gradient Color To Action Bar*****************************************/
       actionBar.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
        try {
            // Any failure while coloring or setting the title is only logged, so the action bar
            // keeps its previous title.
            SpannableString s = new SpannableString(mTitle);
            s.setSpan(new ForegroundColorSpan(
                            Color.parseColor(
                                    templateData.get(0).get(2))),
                    0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Update the action bar title with the colored title
            actionBar.setTitle(s);
        } catch (Exception e) {
            Log.d("check", "**" + e.getMessage());
        }

    }
    /**
     * The superclass call finishes this activity, and HomeScreen is then started explicitly, so
     * Back always lands on HomeScreen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent1 = new Intent(Information.this, HomeScreen.class);
        startActivity(intent1);
        finish();
    }
    /**
     * Returns true without inflating a menu while the drawer is closed; the superclass result is
     * used only when the drawer is open or the check throws.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            if (!mNavigationDrawerFragment.isDrawerOpen()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * The section number goes into the fragment arguments, which the framework keeps when it
         * re-creates the fragment through the empty constructor.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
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

        /**
         * Casts the host to Information, so attaching this fragment to any other activity throws
         * ClassCastException.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            ((Information) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }
}
