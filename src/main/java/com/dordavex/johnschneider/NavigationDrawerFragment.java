package com.dordavex.johnschneider;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.bumptech.glide.Glide;
import com.dravitec.supplyapply.SplashOnBoarding;
import com.dravitec.supplyapply.stuff.RootUtil;
import com.dordavex.johnschneider.adapter.SideMenuAdapter;
import com.dordavex.johnschneider.adapter.SideMenuImageAdapter;
import com.dordavex.johnschneider.calender.EventCalenderActivity;
import com.dordavex.johnschneider.dialogs.AlertRequestDialog;
import com.dordavex.johnschneider.model.HomeScreenModel;
import com.dordavex.johnschneider.model.HomeScreenSubModel;
import com.dordavex.johnschneider.model.Xtraarray;
import com.dordavex.johnschneider.model.side_menu.MenuData;
import com.dordavex.johnschneider.model.side_menu.MenuModel;
import com.dordavex.johnschneider.model.side_menu.Setting;
import com.dordavex.johnschneider.model.side_menu.Xtra;
import com.dordavex.johnschneider.multi_tab_option.ContactListActivity;
import com.dordavex.johnschneider.multi_tab_option.GalleryChoiceActivity;
import com.dordavex.johnschneider.multi_tab_option.InformationActivity;
import com.dordavex.johnschneider.multi_tab_option.SingleDynamicFormActivity;
import com.dordavex.johnschneider.multi_tab_option.StoreDetailActivity;
import com.dordavex.johnschneider.newhome.NewHomeActivity;
import com.dordavex.johnschneider.podcast.PodAudioActivity;
import com.dordavex.johnschneider.scratchimage.ScratchImageActivity;
import com.dordavex.johnschneider.spinwheel.SpinWheelActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
	static final String KEY_NAME = "KEY_NAME";

	/**
	 * Remember the position of the selected item.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
	/**
	 * Per the design guidelines, you should show the drawer on launch until the
	 * user manually expands it. This shared preference tracks this.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Stays null until setUp runs, so isDrawerOpen and every closeDrawer call check it before use.
	 */
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;

	public static ArrayList<String> navList;
	/**
	 * Written to the instance state bundle in onSaveInstanceState and read back in onCreate; it
	 * stays 0 when there is no saved state.
	 */
	private int mCurrentSelectedPosition = 0;
	/**
	 * Read from default shared preferences in onCreate with false as the default, so a fresh
	 * install starts with the flag false.
	 */
	private boolean mUserLearnedDrawer;
	private static final String LOG_TAG = NavigationDrawerFragment.class
			.getSimpleName();
	/**
	 * Holds the attached activity cast to the callback interface; onDetach clears it, which is why
	 * the row click handler checks it for null before notifying.
	 */
	private NavigationDrawerCallbacks mCallbacks;
	/**
	 * llParent receives the menu background colour for every layout, while llSubParent is
	 * recoloured and given margins only for layout "3".
	 */
	LinearLayout llParent, llSubParent;
	ConnectionDetector cd;
	CommonUtilities commonObj = new CommonUtilities();
	DBAdapter dbAdapter;
	/**
	 * The templateData field is replaced in onCreate by the template colour array; the database
	 * query in onCreateView writes to a local variable of the same name, so this field keeps the
	 * colour array.
	 */
	public ArrayList<ArrayList<String>> store_data, templateData = new ArrayList<ArrayList<String>>();
	/**
	 * webURL comes from the first row of storeInformation and tempId from the first row of
	 * dnm_outlet_template; if the database block fails, webURL stays null and tempId stays the
	 * empty string, so the "4" template checks fall back to PhotoGallery.
	 */
	String webURL, tempId = "";

	/**
	 * Created only on the online path of onCreateView; the menu callback dismisses it on success
	 * and on failure.
	 */
	private ProgressDialog mProgressDialog;
	private ImageView ivNavHeader;

	/**
	 * Filled from the stored user profile in onCreateView; entries 2 and 5 are passed to the menu
	 * and tap event requests, so the list needs at least six entries.
	 */
	ArrayList<String> user_credentials = new ArrayList<String>();
	/**
	 * Null until a successful menu response arrives; onItemSelect and selectItem index it by list
	 * position, and the click listener that calls them is only installed after it is assigned.
	 */
	ArrayList<MenuModel> modelList;
	/**
	 * Used as both package and class prefix for every intent built with setClassName, for example
	 * packegename + ".Profile".
	 */
	public String packegename;
	AlertDialogManager alert = new AlertDialogManager();

	public NavigationDrawerFragment() {
	}

	/**
	 * Runs before onCreateView, so the preference flag, the restored position, the package name
	 * and the template colours are ready before any view or request exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserLearnedDrawer = PreferenceManager
				.getDefaultSharedPreferences(getActivity()).getBoolean(
						PREF_USER_LEARNED_DRAWER, false);
		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState
					.getInt(STATE_SELECTED_POSITION);
		}
		packegename = getActivity().getPackageName();
		// The fixed value replaces the package name read from the activity, so class-name intents
		// always resolve to classes under this package regardless of the running application id.
		packegename = "com.dordavex.johnschneider";
		templateData = commonObj.getTemplateColorArray(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Opting into the options menu lets onOptionsItemSelected receive the action bar home taps
		// that the drawer toggle consumes.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The database is created if needed, opened, queried twice and closed inside one try
		// block; any exception skips the remaining steps and only prints the stack trace.
		dbAdapter = DBAdapter.getDBAdapterInstance(getActivity());
		try {
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			
			store_data = dbAdapter.selectRecordsFromDBList(
					"select website from storeInformation", null);
			// The first column of the first row is taken; an empty result throws, which jumps to
			// the catch and leaves both webURL and tempId at their previous values.
			webURL = store_data.get(0).get(0);
			
			// This local list shadows the templateData field, so the template colour array loaded
			// in onCreate is not overwritten.
			ArrayList<ArrayList<String>> templateData = dbAdapter
					.selectRecordsFromDBList(
							"select tempId from dnm_outlet_template", null);
			tempId = templateData.get(0).get(0);
			
			dbAdapter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The returned view is inflated without attaching to the container; the list, header image
		// and both panels are looked up once here and styled later by the menu callback.
		View view = inflater.inflate(R.layout.fragment_navigation_drawer,
				container, false);
		mDrawerListView = (ListView) view.findViewById(R.id.mDrawerListView);
		ivNavHeader = (ImageView)view.findViewById(R.id.ivNavHeader);
		llParent = (LinearLayout)view.findViewById(R.id.llParent);
		llSubParent = (LinearLayout)view.findViewById(R.id.llSubParent);
		cd = new ConnectionDetector(getActivity());
		
		user_credentials = commonObj.getUserProfileInfo(getActivity());
		// The menu request is made only on this branch; without a connection no request is sent
		// and the drawer list stays empty.
		if (cd.isConnectingToInternet())
			
		{
			// Touches outside the spinner do not dismiss it, so it stays up until
			// getResultCallback dismisses it.
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.loading));
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
			// getResultCallback is a field initialiser, so it already exists when this call runs;
			// the outlet id, profile entries 5 and 2 and the fixed "menu" argument are sent.
			RetrofitHelper.getInstance()
										.sideMenuInformation(getResultCallback, CommonUtilities.outletId,
												user_credentials.get(5), user_credentials.get(2), "menu");
		} else {
			// With no request, modelList stays null and no click listener is installed, so no row
			// tap can reach onItemSelect.
			AlertDialogManager.showAlertDialog(getActivity(),
					"Internet Connection Error",
					"Please connect to working Internet connection", false);

		}
		return view;
	}

	/**
	 * Returns false before setUp has run, because mDrawerLayout is still null then.
	 */
	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Must be called by the host after the fragment is attached; fragmentId names the drawer
	 * container in the activity layout, and that view is what later closeDrawer calls and
	 * isDrawerOpen pass to the DrawerLayout.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		// set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);

		// The host activity must have an action bar, because it is used without a null check to
		// enable the home button that opens the drawer.
		ActionBar actionBar = getActionBar();

		// A transparent drawable replaces the app icon while keeping the home button active for
		// the toggle.
		actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// The anonymous toggle adds fragment-specific work to the open and close events;
		// R.drawable.drawer is the indicator image and the two strings describe the open and
		// closed states.
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
				R.drawable.drawer, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// Drawer events can arrive after the fragment has been removed, when getActivity
				// would be null, so the handler returns early in that case.
				if (!isAdded()) {
					return;
				}

				// Rebuilding the options menu lets the activity's menu reflect that the drawer has
				// closed.
				getActivity().invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Same guard as in onDrawerClosed, applied before preferences and the activity are
				// touched.
				if (!isAdded()) {
					return;
				}

				if (!mUserLearnedDrawer) {
					mUserLearnedDrawer = false;
					SharedPreferences sp = PreferenceManager
							.getDefaultSharedPreferences(getActivity());
					sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, false)
							.apply();
				}

				getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}
		};

		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				// syncState matches the indicator to whether the drawer is currently open, which
				// is only known after the layout has restored its state.
				mDrawerToggle.syncState();
			}
		});

		// Registering the toggle as the drawer listener is what makes the overridden
		// onDrawerOpened and onDrawerClosed run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Set by the Contact Us branches before a call is attempted, so onRequestPermissionsResult can
	 * place the call once permission arrives; the parameters named contectNo below shadow this
	 * field.
	 */
	private String contectNo;

	/**
	 * Three outcomes: with CALL_PHONE granted the call starts at once; if the system says a
	 * rationale should be shown, only a toast is shown and no request is made; otherwise the
	 * permission is requested with request code 200.
	 */
	public void checkphonepermission(Context con, final String contectNo) {
		boolean permissionGranted = ContextCompat.checkSelfPermission(con,
				Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;

		if (!permissionGranted) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
				Toast.makeText(getActivity(), "Please enable phone call permission from setting", Toast.LENGTH_SHORT).show();
			} else {
				// The context is cast to Activity for the request; every caller in this class
				// passes getActivity(), which satisfies the cast.
				ActivityCompat.requestPermissions((Activity) con,
						new String[]{Manifest.permission.CALL_PHONE},
						MY_PERMISSIONS_REQUEST_CALL_PHONE);
			}
		} else {
			startCallService(contectNo);
		}
	}

	/**
	 * Builds a tel: URI from the number, so a number such as 5551234 becomes tel:5551234 and
	 * ACTION_CALL dials it directly.
	 */
	private void startCallService(String contectNo) {
		try {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contectNo));

			// ACTION_CALL requires CALL_PHONE, so without it the method hands back to
			// checkphonepermission instead of starting the activity.
			if (ActivityCompat.checkSelfPermission(getActivity(),
					Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				checkphonepermission(getActivity(), contectNo);
				return;
			}
			// Any exception from starting the call, such as no app able to handle it, is caught
			// and only printed.
			startActivity(intent);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Must match the case label in onRequestPermissionsResult for the call flow to resume after
	 * the user answers.
	 */
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;

	/**
	 * Only request code 200 is handled; other codes fall through the switch and nothing happens.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
				// On grant, the call is placed with the number stored in the contectNo field, and
				// nothing happens when no number was stored.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (contectNo != null)
						startCallService(contectNo);
				} else {
					// On denial the permission is requested again with the same code.
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{Manifest.permission.CALL_PHONE},
							MY_PERMISSIONS_REQUEST_CALL_PHONE);
				}
				return;
			}
		}
	}

	/**
	 * Fails immediately with a ClassCastException when the host does not implement
	 * NavigationDrawerCallbacks, so later code can rely on the cast having succeeded.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	/**
	 * Clearing the reference stops row clicks arriving after detachment from calling into the old
	 * activity.
	 */
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the position is saved; the menu list itself is not kept and is fetched again when
		// the view is recreated.
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	/**
	 * Depends on setUp having created mDrawerToggle, since it is used here without a null check.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// Forward the new configuration the drawer toggle component.
		mDrawerToggle.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Returns true when the toggle handled the tap on the home button by opening or closing the
	 * drawer; other items go to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/** Returns the action bar of the hosting activity. */
	private ActionBar getActionBar() {
		return getActivity().getActionBar();
	}

	/** Callbacks interface that all activities using this fragment must implement. */
	public static interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	// HotSpot
	retrofit2.Callback<Void> hotSpotCallBack = new retrofit2.Callback<Void>() {
		@Override
		public void onResponse(Call<Void> call, Response<Void> response) {
			// The tap event callback only prints the outcome; navigation in the dispatch methods
			// does not wait for or depend on it.
			System.out.println("test sam EventCalender response " + response.isSuccessful());
		}

		@Override
		public void onFailure(Call<Void> call, Throwable t) {
			System.out.println("test sam EventCalender t " + t.getMessage());
			t.printStackTrace();
		}
	};

	/**
	 * Dispatches a HomeScreenSubModel by its CName: most branches compare with equalsIgnoreCase,
	 * but weblink and PunchSingle use contains, and the first matching branch wins, so a CName
	 * such as "weblink-12" goes to the browser. Login-gated branches show an alert instead of
	 * navigating, and a CName that matches no branch does nothing beyond the tap event.
	 */
	public void menuNavigateOnTouch(HomeScreenSubModel model) {
		System.out.println("test sam HomeScreen navigateOnTouch " + model);
		// HotSpot here
		if (model != null && model.getId() != null && !model.getId().isEmpty()) {
			// The tap event is posted only when the model has a non-empty id; it uses profile
			// entries 2 and 5 and the fixed "tapevent" and "spot" values with two empty trailing
			// arguments.
			RetrofitHelper.getInstance().submitHotSpot(hotSpotCallBack,
					CommonUtilities.outletId, "tapevent", model.getId(), user_credentials.get(2), user_credentials.get(5), "spot", "", "");
		}
		if (model.getCName().equalsIgnoreCase("Website")) {
			Uri uri = null;
			// The URI is parsed unless xtra contains both the latitude and the longitude
			// placeholders; in that case CommonUtilities.URI keeps whatever value it already had
			// and the browser still opens.
			if (!model.getXtra().contains("{##LATITUDE##}") || !model.getXtra().contains("{##LONGITUDE##}"))
				uri = Uri.parse(model.getXtra());
			if (uri != null)
				CommonUtilities.URI = uri;
			startActivity(new Intent(getActivity(), WebbrowserActivity.class).putExtra("label", model.getTitle()));
		} else if (model.getCName().contains("weblink")) {
			// The browser screen receives only the label; the target address travels through the
			// static CommonUtilities.URI assigned just before.
			CommonUtilities.URI = Uri.parse(model.getXtra());
			startActivity(new Intent(getActivity(), WebbrowserActivity.class).putExtra("label", model.getTitle()));
		} else if (model.getCName().equalsIgnoreCase("homescreen")) {
			// This branch checks Login.tempId, not the tempId field read from the database; "8"
			// opens NewHomeActivity, any other value opens HomeScreen by name, and both finish the
			// current activity so the home screen replaces it.
			if (Login.tempId.equalsIgnoreCase("8")) {
				Intent i = new Intent(getActivity(), NewHomeActivity.class);
				i.putExtra("label", model.getTitle());
				startActivity(i);
				getActivity().finish();
			} else {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".HomeScreen");
				i.putExtra("label", model.getTitle());
				startActivity(i);
				getActivity().finish();
			}
		} else if (model.getCName().equalsIgnoreCase("homescreencategory")) {
			Intent galleryIntent = new Intent(getActivity(), HomeScreen.class);
			galleryIntent.putExtra("type", "homescreencategory");
			galleryIntent.putExtra("xtra", model.getXtra());
			galleryIntent.putExtra("title", model.getTitle());
			startActivity(galleryIntent);
		} else if (model.getCName().equalsIgnoreCase("Notification")
				|| model.getCName().equalsIgnoreCase("SpecialDeals")) {
			// Notification and SpecialDeals both open NotificationListing with the same extras;
			// only the label differs according to the model.
			Intent i = new Intent();
			i.putExtra("class", "homescreen");
			i.putExtra("label", model.getTitle());
			i.setClassName(packegename, packegename + ".NotificationListing");
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Gallery")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			// Template "4", read from the database in onCreateView, opens TemplateFour; any other
			// value, including the empty default, opens PhotoGallery.
			if (tempId.equals("4")) {
				i.setClassName(packegename, packegename + ".TemplateFour");

			} else {
				i.setClassName(packegename, packegename + ".PhotoGallery");
			}
			i.putExtra("label", model.getTitle());
			i.putExtra("xtra", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Information Tab")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".Information");
			i.putExtra("label", model.getTitle());
			i.putExtra("xtra", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Scratch Card")) {
			// This and the later login-gated branches read IS_LOGIN with false as the default, so
			// a missing flag is treated as logged out.
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent(getActivity(), ScratchImageActivity.class);
				i.putExtra("class", "ScratchImageActivity");
				i.putExtra("label", model.getTitle());
				i.putExtra("xtra", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Spin to Win")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent(getActivity(), SpinWheelActivity.class);
				i.putExtra("class", "SpinWheelActivity");
				i.putExtra("label", model.getTitle());
				i.putExtra("xtra", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("gallerytab")) {
			Intent i = new Intent(getActivity(), GalleryChoiceActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("StoreDetail")) {
			Intent i = new Intent(getActivity(), StoreDetailActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Contact Us")) {
			// The contact list is routed by size: more than one entry opens ContactListActivity,
			// exactly one dials that number, and an empty list does nothing.
			List<Xtraarray> xtraarray;
			xtraarray = model.getXtraarray();
			try {
				// Entries are packed as {"list":[{"no":..,"title":..}, ...]}; two contacts produce
				// a list of two objects passed as the xtra string.
				if (xtraarray.size() > 1) {
					Intent i = new Intent(getActivity(), ContactListActivity.class);
					JSONArray jsArray = new JSONArray();
					for (int j = 0; j < xtraarray.size(); j++) {
						JSONObject result = new JSONObject();
						result.put("no", xtraarray.get(j).getNo());
						result.put("title", xtraarray.get(j).getTitle());
						jsArray.put(result);
					}
					JSONObject s = new JSONObject();
					s.put("list", jsArray);
					i.putExtra("xtra", s.toString());
					i.putExtra("label", model.getTitle());
					startActivity(i);
				} else if (xtraarray.size() == 1) {
					// The number is kept in the field as well, so a call blocked by the permission
					// prompt can be resumed from onRequestPermissionsResult.
					contectNo = xtraarray.get(0).getNo();
					checkphonepermission(getActivity(), contectNo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (model.getCName().equalsIgnoreCase("singleform")) {
			Intent i = new Intent(getActivity(), SingleDynamicFormActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("form")) {
			Intent i = new Intent(getActivity(), InformationActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Points")) {
			// Points, Reedem, Reward Level, Submit Receipt and Profile all follow the same
			// pattern: when logged in, open the named class with the title as label and xtra as
			// webTabId.
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".MyDenimDoller");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Reedem")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".MyRedeem");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Reward Level")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".SettingsNext");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Submit Receipt")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".ReceiptSubmit");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Profile")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".Profile");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Deals")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".SpecialDeals");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Refer Friend")) {
			try {
				// Builds a plain text share intent and lets the user pick the target app; failures
				// are caught and printed.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				// The body is a blank line, a recommendation sentence, a blank line, the store
				// listing address ending in the package name, and two line breaks.
				String shareBody = "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + packegename + "\n\n";
				share.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(share, "choose one"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (model.getCName().equalsIgnoreCase("Store Locator")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".StoreLocator");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Social Media")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".SocialMedia");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Punch Card")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".Loyalty");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("GPS Coupon")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".GPRSCoupon");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Settings")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".SettingsDenim");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Testimonial")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".Testimonial");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("back")) {
			try {
				// Finishing the host activity returns to whatever screen lies beneath it; any
				// exception is caught and printed.
				getActivity().finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (model.getCName().equalsIgnoreCase("quee")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent(getActivity(), SingleDynamicFormActivity.class);
				// The queue entry reuses the single form screen and marks the request with
				// redirectType QUEUE_REQUEST.
				i.putExtra("redirectType", "QUEUE_REQUEST");
				i.putExtra("xtra", model.getXtra());
				i.putExtra("label", model.getTitle());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("eventcalendar")) {
			Intent i = new Intent(getActivity(), EventCalenderActivity.class);
			i.putExtra("class", "HomeScreen");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("QrScanpoints")) {
			// All three QrScan entries open QrScanpointsActivity, which is told which variant was
			// chosen by the cName extra; only the website variant also passes label and xtra.
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("QrScanwallet")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("QrScanwebsite")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			i.putExtra("label", model.getTitle());
			i.putExtra("xtra", model.getXtra());
			startActivity(i);
		} else if (model.getCName().contains("PunchSingle")) {
			// The PunchSingle branch is reached by containment, so any CName with that text lands
			// here when no earlier branch matched.
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				// A hyphen takes priority: "PunchSingle-37" sends Id "37", the text after the
				// first hyphen.
				if (model.getCName().contains("-")) {
					String split = model.getCName().substring(model.getCName().indexOf("-") + 1);
					Intent intent = new Intent(getActivity(), LoyaltyDescription.class);
					intent.putExtra("Id", split);
					startActivity(intent);
				} else if (model.getCName().equals("PunchSingle")) {
					Intent intent = new Intent(getActivity(), LoyaltyDescription.class);
					intent.putExtra("Id", model.getXtra());
					startActivity(intent);
				} else
					Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("PodcastAudio")) {
			Intent i1 = new Intent(getActivity(), PodAudioActivity.class);
			i1.putExtra("class", "HomeScreen");
			i1.putExtra("label", model.getTitle());
			i1.putExtra("cName", model.getCName());
			i1.putExtra("id", model.getXtra());
			startActivity(i1);
		} else if (model.getCName().equalsIgnoreCase("Ecommerce")) {

			// Logged-in users pass the URL checks below and send email and live chat extras, while
			// logged-out users skip the checks and send only the outlet and base URL.
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				try {
					// CommonUtilities.URI is assigned before the checks, so it holds the xtra
					// address even when a check rejects it.
					Uri uri = Uri.parse(model.getXtra());

					CommonUtilities.URI = uri;

					// The checks run in order and stop at the first failure, each reporting
					// through ABHIToast with its own message: empty, URLUtil validity, the web URL
					// pattern, OkHttp parsing, then the scheme prefix.
					if (uri.toString().isEmpty()) {
						RootUtil.getInstance().ABHIToast("Try after sometime! found empty base url " + uri.toString());

					} else if (!URLUtil.isValidUrl(uri.toString())) {
						RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());

					} else if (!Patterns.WEB_URL.matcher(uri.toString()).matches()) {
						RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());

					} else if (HttpUrl.parse(uri.toString()) == null) {
						RootUtil.getInstance().ABHIToast("Try after sometime! found wrong base url " + uri.toString());

					} else if (!uri.toString().substring(0, 7).contains("http://") & !uri.toString().substring(0, 8).contains("https://")) {
						RootUtil.getInstance().ABHIToast("Try after sometime! http not found in base url " + uri.toString());
					} else {

						// This local list shadows the store_data field; the profile is re-read and
						// entry 5 is sent as mm_email.
						ArrayList<String> store_data = new ArrayList<String>();
						store_data = commonObj.getUserProfileInfo(getActivity());
						Log.d("JORDAN", "Jordan sp data navigation: mm_baseurl " + uri.toString());
						String mm_email = store_data.get(5);
						String mm_livechat = commonObj.getChatActivityUrl(getActivity());
						String mm_outlet = CommonUtilities.outletId;
						Intent i = new Intent(getActivity(), SplashOnBoarding.class);
						i.putExtra("mm_email", mm_email);
						i.putExtra("mm_outlet", mm_outlet);
						i.putExtra("mm_livechat", mm_livechat);
						i.putExtra("mm_baseurl", uri.toString());
						startActivity(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The logged-out path performs no validation and sends neither email nor live
				// chat.
				Uri uri = Uri.parse(model.getXtra());
				CommonUtilities.URI = uri;
				Intent i = new Intent(getActivity(), SplashOnBoarding.class);
				i.putExtra("mm_outlet", CommonUtilities.outletId);
				i.putExtra("mm_baseurl", uri.toString());
				startActivity(i);
			}


		}
	}

	/**
	 * Entry point for row taps; the position indexes modelList, which is non-null here because the
	 * click listener is only installed after the list arrives.
	 */
	public void onItemSelect(final int position) {
		MenuModel model = modelList.get(position);
		System.out.println("test sam HomeScreen onItemSelected model " + model);
		// Alert Request Access Scenario
		if (model.getClass_().equalsIgnoreCase("AlertRequestAccess") && model.getXtra() != null && !model.getXtra().isEmpty()) {
			// For an AlertRequestAccess entry with non-empty xtra, navigation waits for the
			// dialog's success callback; if it never reports success, selectItem is not called.
			final AlertRequestDialog requestDialog = new AlertRequestDialog(getActivity(), model.getXtra(), new AlertRequestDialog.AlertRequestListener() {
				@Override
				public void onSuccess() {
					selectItem(position);
				}
			});
			requestDialog.show();
		} else {
			selectItem(position);
		}
	}

	/**
	 * Dispatches a drawer row by its CName, mostly with case-sensitive equals; several branches
	 * use contains and read an id from after the first hyphen, so branch order decides which
	 * screen a composite name reaches.
	 */
	private void selectItem(int position) {
		MenuModel model = modelList.get(position);

		// Only the exact CName "homeScreen" matches here; it opens HomeScreen by name and finishes
		// the current activity.
		if (model.getCName().equals("homeScreen")) {
			Intent i = new Intent();
			i.setClassName(packegename, packegename + ".HomeScreen");
			i.putExtra("label", model.getLabel());
			startActivity(i);
			getActivity().finish();

		} else if (model.getCName().equals("Points")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".MyDenimDoller");
				i.putExtra("label", model.getTitle());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equals("Reedem")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".MyRedeem");
				i.putExtra("label", model.getLabel());
				i.putExtra("from", "NavigationDrawerFragment");
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equals("Reward Level")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".SettingsNext");
				i.putExtra("label", model.getLabel());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equals("Submit Receipt")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".ReceiptSubmit");
				i.putExtra("label", model.getLabel());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().contains("weblink")) {
			// The drawer is closed first so it is not left open behind the browser.
			if (mDrawerLayout != null) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
			}
			CommonUtilities.URI = Uri.parse(model.getXtra());
			startActivity(new Intent(getActivity(), WebbrowserActivity.class).putExtra("label", model.getTitle()));
		}else if (model.getCName().equals("Profile")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".Profile");
				i.putExtra("label", model.getLabel());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equals("Notification")) {
			Intent ii = new Intent();
			ii.putExtra("label", model.getLabel());
			ii.setClassName(packegename, packegename + ".NotificationListing");
			startActivity(ii);
		} else if (model.getCName().equals("Deals")) {
			Intent ii = new Intent();
			ii.setClassName(packegename, packegename + ".SpecialDeals");
			ii.putExtra("label", model.getLabel());
			startActivity(ii);
		} else if (model.getCName().contains("Gallery")) {
			// Any CName containing "Gallery" lands here; "Gallery-5" sends galTabId "5", and a
			// name without a hyphen sends an empty galTabId.
			Intent gallery = new Intent();
			gallery.putExtra("label", model.getLabel());
			try {
				String temp = model.getCName();
				if (temp.contains("-")) {
					String split = temp.substring(temp.indexOf("-") + 1);
					gallery.putExtra("galTabId", split);
				} else {
					gallery.putExtra("galTabId", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (tempId.equals("4")) {
				gallery.setClassName(packegename, packegename + ".TemplateFour");
			} else {
				gallery.setClassName(packegename, packegename + ".PhotoGallery");
			}
			startActivity(gallery);
		} else if (model.getCName().equals("Refer Friend")) {
			try {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				String shareBody = "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + packegename + "\n\n";
				share.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(share, "choose one"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (model.getCName().equalsIgnoreCase("Store Locator") || model.getCName().contains("Store Locator")) {
			// The contains check also covers names such as "Store Locator-3", whose suffix "3"
			// becomes webTabId.
			Intent storeLocator = new Intent();
			storeLocator.setClassName(packegename, packegename + ".StoreLocator");
			storeLocator.putExtra("label", model.getLabel());
			try {
				String temp = model.getCName();
				if (temp.contains("-")) {
					String split = temp.substring(temp.indexOf("-") + 1);
					storeLocator.putExtra("webTabId", split);
				} else {
					storeLocator.putExtra("webTabId", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(storeLocator);
		} else if (model.getCName().equals("Website") || model.getCName().equals("Webtab")) {
			// Website and exact Webtab open the store website read from the database, not the
			// entry's xtra; when webURL is null or empty, nothing opens.
			if (!CommonUtilities.isNullOrEmpty(webURL)) {
				CommonUtilities.URI = Uri.parse(webURL);
				startActivity(new Intent(getActivity(), WebbrowserActivity.class).putExtra("label", model.getTitle()));
			}
		} else if (model.getCName().equals("Social Media")) {
			Intent ii = new Intent();
			ii.setClassName(packegename, packegename + ".SocialMedia");
			ii.putExtra("label", model.getLabel());
			startActivity(ii);
		} else if (model.getCName().equals("Punch Card")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".Loyalty");
				i.putExtra("label", model.getLabel());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("QrScanpoints")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("QrScanwallet")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("QrScanwebsite")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			i.putExtra("label", model.getTitle());
			i.putExtra("xtra", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equals("GPS Coupon")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.setClassName(packegename, packegename + ".GPRSCoupon");
				i.putExtra("label", model.getLabel());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equals("Testimonial")) {
			Intent ii = new Intent();
			ii.setClassName(packegename, packegename + ".Testimonial");
			ii.putExtra("label", model.getLabel());
			startActivity(ii);
		} else if (model.getCName().equals("Information Tab")) {
			Intent i = new Intent();
			i.setClassName(packegename, packegename + ".Information");
			i.putExtra("label", model.getLabel());
			startActivity(i);
		} else if (model.getCName().equals("Settings")) {
			Intent i = new Intent();
			i.setClassName(packegename, packegename + ".SettingsDenim");
			i.putExtra("label", model.getLabel());
			startActivity(i);
		} else if (model.getCName().contains("infoTab")) {
			// A CName such as "infoTab-8" opens Information with parent_id "8"; without a hyphen
			// the parent_id is empty.
			Intent i = new Intent();
			i.setClassName(packegename, packegename + ".Information");
			i.putExtra("label", model.getLabel());
			try {
				String temp = model.getCName();
				if (temp.contains("-")) {
					String split = temp.substring(temp.indexOf("-") + 1);
					i.putExtra("parent_id", split);
				} else {
					i.putExtra("parent_id", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(i);
		} else if (model.getCName().equals("weblink")) {
			if (!CommonUtilities.isNullOrEmpty(model.getTabImgName())) {
				CommonUtilities.URI = Uri.parse(model.getXtra());
				startActivity(new Intent(getActivity(), WebbrowserActivity.class).putExtra("label", model.getTitle()));
			}
		} else if (model.getCName().contains("StoreDetail")) {
			// The suffix after the first hyphen becomes the xtra extra, so "StoreDetail-4" opens
			// the store detail with xtra "4".
			if (mDrawerLayout != null) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
			}
			Intent i = new Intent(getActivity(), StoreDetailActivity.class);
			i.putExtra("label", model.getLabel());
			try {
				String temp = model.getCName();
				if (temp.contains("-")) {
					String split = temp.substring(temp.indexOf("-") + 1);
					i.putExtra("xtra", split);
				} else {
					i.putExtra("xtra", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(i);
		} else if (model.getCName().contains("Webtab")) {
			// Reached only by CNames containing Webtab other than the exact "Webtab" handled
			// above; "Webtab-9" opens SocialMedia with webTabId "9".
			Intent i = new Intent(getActivity(), SocialMedia.class);
			i.putExtra("label", model.getLabel());

			try {
				String temp = model.getCName();
				if (temp.contains("-")) {
					String split = temp.substring(temp.indexOf("-") + 1);
					i.putExtra("webTabId", split);
				} else {
					i.putExtra("webTabId", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(i);
		} else if (model.getCName().equals("Contact Us")) {
			// Same size rule as the other Contact Us branches, here over the side menu Xtra
			// entries.
			List<Xtra> xtraarray;
			xtraarray = model.getXtraarray();
			try {
				if (xtraarray.size() > 1) {
					Intent i = new Intent(getActivity(), ContactListActivity.class);
					i.putExtra("label", model.getLabel());
					JSONArray jsArray = new JSONArray();
					for (int j = 0; j < xtraarray.size(); j++) {
						JSONObject result = new JSONObject();
						result.put("no", xtraarray.get(j).getNo());
						result.put("title", xtraarray.get(j).getTitle());
						jsArray.put(result);
					}
					JSONObject s = new JSONObject();
					s.put("list", jsArray);
					i.putExtra("xtra", s.toString());
					// This second put on the same key replaces the label set above, so
					// ContactListActivity receives the title.
					i.putExtra("label", model.getTitle());
					startActivity(i);
				} else if (xtraarray.size() == 1) {
					contectNo = xtraarray.get(0).getNo();
					checkphonepermission(getActivity(), contectNo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (model.getCName().contains("singleform")) {
			// The singleform check must come before the form check below, because "singleform"
			// also contains "form"; here the drawer is closed by its start edge instead of by its
			// view.
			if (mDrawerLayout != null) {
				mDrawerLayout.closeDrawer(Gravity.START);
			}
			Intent ii = new Intent(getActivity(), SingleDynamicFormActivity.class);
			ii.putExtra("label", model.getLabel());
			try {
				String temp = model.getCName();
				if (temp.contains("-")) {
					String split = temp.substring(temp.indexOf("-") + 1);
					ii.putExtra("xtra", split);
				} else {
					ii.putExtra("xtra", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ii.putExtra("label", model.getLabel());
			startActivity(ii);
		} else if (model.getCName().contains("form")) {
			// Catches any remaining CName containing "form", with the hyphen suffix passed as
			// xtra.
			Intent ii = new Intent(getActivity(), InformationActivity.class);
			ii.putExtra("label", model.getLabel());
			try {
				String temp = model.getCName();
				if (temp.contains("-")) {
					String split = temp.substring(temp.indexOf("-") + 1);
					ii.putExtra("xtra", split);
				} else {
					ii.putExtra("xtra", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ii.putExtra("label", model.getLabel());
			startActivity(ii);
		} else if (model.getCName().equalsIgnoreCase("eventcalendar")) {

			// Unlike the other branches, this one wraps the drawer close and the launch in a try
			// block, printing any exception.
			try {
				if (mDrawerLayout != null) {
					mDrawerLayout.closeDrawer(mFragmentContainerView);
				}
				Intent i = new Intent(getActivity(), EventCalenderActivity.class);
				i.putExtra("class", "HomeScreen");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (model.getCName().contains("PunchSingle")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				// Unlike menuNavigateOnTouch, there is no fallback to xtra here; a PunchSingle
				// name without a hyphen only shows the error toast.
				if (model.getCName().contains("-")) {
					String split = model.getCName().substring(model.getCName().indexOf("-") + 1);
					Intent intent = new Intent(getActivity(), LoyaltyDescription.class);
					intent.putExtra("Id", split);
					startActivity(intent);
				} else
					Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		}
		// The row is marked checked after every dispatch, including login alerts and names that
		// matched no branch.
		mDrawerListView.setItemChecked(position, true);
	}

	/**
	 * Parallel dispatch for HomeScreenModel, reached from outside this class; it differs from
	 * menuNavigateOnTouch in that homescreen always opens HomeScreen by name, PunchSingle always
	 * uses xtra, and there are no back or Ecommerce branches.
	 */
	public void selectItemImageAdapter(HomeScreenModel model) {
		// HotSpot here
		if (model != null && model.getId() != null && !model.getId().isEmpty()) {
			// The tap event is posted only for a model with a non-empty id, with the same
			// arguments as in menuNavigateOnTouch.
			RetrofitHelper.getInstance().submitHotSpot(hotSpotCallBack,
					CommonUtilities.outletId, "tapevent", model.getId(), user_credentials.get(2), user_credentials.get(5), "spot", "", "");
		}
		if (model.getCName().equalsIgnoreCase("Website")) {
			Uri uri = null;
			if (!model.getXtra().contains("{##LATITUDE##}") || !model.getXtra().contains("{##LONGITUDE##}"))
				uri = Uri.parse(model.getXtra());
			if (uri != null)
				CommonUtilities.URI = uri;
			startActivity(new Intent(getActivity(), WebbrowserActivity.class).putExtra("label", model.getTitle()));
		} else if (model.getCName().contains("weblink")) {
			CommonUtilities.URI = Uri.parse(model.getXtra());
			startActivity(new Intent(getActivity(), WebbrowserActivity.class).putExtra("label", model.getTitle()));
		} else if (model.getCName().equalsIgnoreCase("homescreen")) {
			// No Login.tempId check here; the named HomeScreen class opens and the current
			// activity finishes.
			Intent i = new Intent();
			i.setClassName(packegename, packegename + ".HomeScreen");
			i.putExtra("label", model.getTitle());
			startActivity(i);
			getActivity().finish();
		} else if (model.getCName().equalsIgnoreCase("homescreencategory")) {
			Intent galleryIntent = new Intent(getActivity(), HomeScreen.class);
			galleryIntent.putExtra("type", "homescreencategory");
			galleryIntent.putExtra("xtra", model.getXtra());
			galleryIntent.putExtra("title", model.getTitle());
			startActivity(galleryIntent);
		} else if (model.getCName().equalsIgnoreCase("Notification")
				|| model.getCName().equalsIgnoreCase("SpecialDeals")) {
			Intent i = new Intent();
			i.putExtra("class", "homescreen");
			i.putExtra("label", model.getTitle());
			i.setClassName(packegename, packegename + ".NotificationListing");
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Gallery")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			if (tempId.equals("4")) {
				i.setClassName(packegename, packegename + ".TemplateFour");

			} else {
				i.setClassName(packegename, packegename + ".PhotoGallery");
			}
			i.putExtra("label", model.getTitle());
			i.putExtra("xtra", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Information Tab")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".Information");
			i.putExtra("label", model.getTitle());
			i.putExtra("xtra", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Scratch Card")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent(getActivity(), ScratchImageActivity.class);
				i.putExtra("class", "ScratchImageActivity");
				i.putExtra("label", model.getTitle());
				i.putExtra("xtra", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("QrScanpoints")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("QrScanwallet")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("QrScanwebsite")) {
			Intent i = new Intent(getActivity(), QrScanpointsActivity.class);
			i.putExtra("cName", model.getCName());
			i.putExtra("label", model.getTitle());
			i.putExtra("xtra", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Spin to Win")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent(getActivity(), SpinWheelActivity.class);
				i.putExtra("class", "SpinWheelActivity");
				i.putExtra("label", model.getTitle());
				i.putExtra("xtra", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("gallerytab")) {
			Intent i = new Intent(getActivity(), GalleryChoiceActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("StoreDetail")) {
			Intent i = new Intent(getActivity(), StoreDetailActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Contact Us")) {
			java.util.List<Xtraarray> xtraarray;
			xtraarray = model.getXtraarray();
			try {
				if (xtraarray.size() > 1) {
					Intent i = new Intent(getActivity(), ContactListActivity.class);
					JSONArray jsArray = new JSONArray();
					for (int j = 0; j < xtraarray.size(); j++) {
						JSONObject result = new JSONObject();
						result.put("no", xtraarray.get(j).getNo());
						result.put("title", xtraarray.get(j).getTitle());
						jsArray.put(result);
					}
					JSONObject s = new JSONObject();
					s.put("list", jsArray);
					i.putExtra("xtra", s.toString());
					i.putExtra("label", model.getTitle());
					startActivity(i);
				} else if (xtraarray.size() == 1) {
					contectNo = xtraarray.get(0).getNo();
					checkphonepermission(getActivity(), contectNo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (model.getCName().equalsIgnoreCase("singleform")) {
			Intent i = new Intent(getActivity(), SingleDynamicFormActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("quee")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent(getActivity(), SingleDynamicFormActivity.class);
				i.putExtra("redirectType", "QUEUE_REQUEST");
				i.putExtra("xtra", model.getXtra());
				i.putExtra("label", model.getTitle());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("form")) {
			Intent i = new Intent(getActivity(), InformationActivity.class);
			i.putExtra("xtra", model.getXtra());
			i.putExtra("label", model.getTitle());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Points")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".MyDenimDoller");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Reedem")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".MyRedeem");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Reward Level")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".SettingsNext");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Submit Receipt")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".ReceiptSubmit");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Profile")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".Profile");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Deals")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".SpecialDeals");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Refer Friend")) {
			try {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				String shareBody = "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + packegename + "\n\n";
				share.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(share, "choose one"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (model.getCName().equalsIgnoreCase("Store Locator")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".StoreLocator");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Social Media")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".SocialMedia");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Punch Card")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".Loyalty");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("GPS Coupon")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				Intent i = new Intent();
				i.putExtra("class", "HomeScreen");
				i.setClassName(packegename, packegename + ".GPRSCoupon");
				i.putExtra("label", model.getTitle());
				i.putExtra("webTabId", model.getXtra());
				startActivity(i);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		} else if (model.getCName().equalsIgnoreCase("Settings")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".SettingsDenim");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("Testimonial")) {
			Intent i = new Intent();
			i.putExtra("class", "HomeScreen");
			i.setClassName(packegename, packegename + ".Testimonial");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().equalsIgnoreCase("eventcalendar")) {
			Intent i = new Intent(getActivity(), EventCalenderActivity.class);
			i.putExtra("class", "HomeScreen");
			i.putExtra("label", model.getTitle());
			i.putExtra("webTabId", model.getXtra());
			startActivity(i);
		} else if (model.getCName().contains("PunchSingle")) {
			boolean login_status = Prefs.getBoolean(getActivity(), "IS_LOGIN", false);
			if (login_status) {
				// The loyalty id comes straight from xtra, even when the CName carries a hyphen
				// suffix.
				String split = model.getXtra();
				Intent intent = new Intent(getActivity(), LoyaltyDescription.class);
				intent.putExtra("Id", split);
				startActivity(intent);
			} else {
				AlertDialogManager.showAlertDialog(getActivity(), "Alert", "Please login to view this feature.", false);
			}
		}
	}

	// webservice call for menu information
		retrofit2.Callback<MenuData> getResultCallback = new retrofit2.Callback<MenuData>() {

			// The spinner is dismissed first so that it closes even if the body handling below
			// throws. A null body, such as from an error response, leaves the drawer list empty.
			public void onResponse(Call<MenuData> call, Response<MenuData> response) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				// Only a body with code 1 changes the drawer; any other code leaves the list empty
				// and modelList null.
				if (response.body() != null && response.body().getCode() == 1) {
					// A non-empty menu image URL is saved under MENU_IMAGE_URL and, when the host
					// is HomeScreen, passed to it at once.
					if (response.body().getSetting().getMenuimageurl() != null && !response.body().getSetting().getMenuimageurl().isEmpty()) {
						Prefs.saveString(getActivity(), "MENU_IMAGE_URL", response.body().getSetting().getMenuimageurl());
						if (getActivity() instanceof HomeScreen) {
							((HomeScreen) getActivity()).setMenuImage(response.body().getSetting().getMenuimageurl());
						}
					}

					// modelList is assigned before the adapter and listener so that row taps can
					// index it; the side menu adapter shows the same list.
					modelList = response.body().getList();
					Setting setting = response.body().getSetting();
					// Layout "4" uses the image adapter, which receives the response tabs and this
					// fragment instead of modelList, and hides the header image; every other
					// layout uses the text adapter over modelList.
					if (setting.getLayout().equals("4")) {
						SideMenuImageAdapter adapter = new SideMenuImageAdapter(getActivity(), NavigationDrawerFragment.this, response.body().getTabs(), setting.getLayout(), setting.getTexthex());
						mDrawerListView.setAdapter(adapter);
						ivNavHeader.setVisibility(View.GONE);
					} else {
						SideMenuAdapter adapter = new SideMenuAdapter(getActivity(), modelList, setting.getLayout(), setting.getTexthex());
						mDrawerListView.setAdapter(adapter);
					}
					// The header image is loaded for every layout, including those where it is
					// hidden.
					Glide.with(getActivity())
							.load(setting.getImageurl())
							.fitCenter().into(ivNavHeader);
					try {
						// Color.parseColor throws on a malformed hex string; the exception is
						// caught and the panel keeps its layout background.
						llParent.setBackgroundColor(Color.parseColor(setting.getBghex()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Layout "1" hides the header image, and layout "3" gives the inner panel its
					// own colour, a 20 pixel margin on each side and a square 240sdp header.
					if (setting.getLayout().equals("1")) {
						ivNavHeader.setVisibility(View.GONE);
					} else if (setting.getLayout().equals("3")) {
						try {
							llSubParent.setBackgroundColor(Color.parseColor(setting.getMbghex()));
							LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.MATCH_PARENT);
							// setMargins takes raw pixels, so the 20 pixel margin looks narrower
							// on denser screens.
							parmas.setMargins(20, 20, 20, 20);
							llSubParent.setLayoutParams(parmas);
							LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
									getResources().getDimensionPixelSize(R.dimen._240sdp),
									getResources().getDimensionPixelSize(R.dimen._240sdp));
							ivNavHeader.setLayoutParams(layoutparams);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Handling List item click event
					mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The order is fixed: close the drawer, tell the host the position,
							// then run this fragment's own dispatch through onItemSelect.
							if (mDrawerLayout != null) {
								mDrawerLayout.closeDrawer(mFragmentContainerView);
							}
							if (mCallbacks != null) {
								mCallbacks.onNavigationDrawerItemSelected(position);
							}
							if (modelList != null) {
								onItemSelect(position);
							}
						}
					});
				}
			}

			@Override
			public void onFailure(Call<MenuData> call, Throwable throwable) {
				// On a network failure the spinner is dismissed and the drawer stays empty, with
				// no click listener installed.
				mProgressDialog.dismiss();
			}
		};
}
