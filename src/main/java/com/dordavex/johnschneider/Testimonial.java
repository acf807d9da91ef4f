/*
 * Shows testimonials kept in a local `testimonial` table, after first syncing that table with a
 * remote XML feed. onCreate styles the header from the template colours in templateData and then
 * starts AsyncData. AsyncData's background step runs parseTestimonialData, which posts the stored
 * credentials and the last sync date, parses the reply, and deletes or replaces matching rows. Its
 * post step reads the table back, newest first, and binds it to the ListView through
 * TestimonialAdapter. The add button and the settings menu item both open AddTestimonial, and
 * template id "7" together with the launching class decides whether the drawer stays locked.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.helper.TestimonialAdapter;
import com.dordavex.johnschneider.helper.TestimonialGetterSetter;
import com.dordavex.johnschneider.helper.TestimonialHandler;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Testimonial extends Activity implements View.OnClickListener,
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;
	TextView label;
	RelativeLayout subheader;
	Button right_btn;
	CommonUtilities cobj = new CommonUtilities();
	boolean isTab;
	ListView list;
	/**
	 * Rows read back from the table, with each inner list in select order tId, tName, tDesc,
	 * tstatus, tDate, so index 1 is the name, 2 the description and 4 the date.
	 */
	public ArrayList<ArrayList<String>> testi_data;
	private HashMap<String, String> map;
	TestimonialAdapter adapter;
	/**
	 * Map keys shared with TestimonialAdapter for each list row.
	 */
	public static final String KEY_ID = "KEY_ID";
	public static final String KEY_NAME = "KEY_NAME";
	public static final String KEY_DESC = "KEY_DESC";
	public static final String KEY_DATE = "KEY_DATE";
	String title;
	String desc;
	DBAdapter dbAdapter;
	LinearLayout dashboard_top_container;
	private static final int MENU_ADD = Menu.FIRST;
	ArrayList<TestimonialGetterSetter> testiList;
	TestimonialHandler testimonialXMLHandler;
	ArrayList<String> appInfo = new ArrayList<String>();
	/**
	 * Last screen title.
	 */
	private CharSequence mTitle;

	CommonUtilities commonObj = new CommonUtilities();
	ArrayList<String> parsingArray = new ArrayList<String>();
	String fbUSERID;
	DrawerLayout mDrawerLayout;


	public MyApplication getApp() {
		return ((MyApplication) getApplication());
	}

	/**
	 * Copied from Login.tempId when the activity object is constructed, so a later change to that
	 * static value does not reach this screen.
	 */
	public String tempId = Login.tempId;
	public ArrayList<ArrayList<String>> templateData;

	/**
	 * Last sync date for testimonials, sent as the ldate parameter and replaced by the feed's
	 * update date after a successful sync.
	 */
	String testi_hit_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testimonial);


		try {
			subheader = (RelativeLayout) findViewById(R.id.subheader);
			mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
					.findFragmentById(R.id.navigation_drawer);
			try {
				// The launching label becomes the title, and onSectionAttached resets it the same
				// way.
				mTitle = getIntent().getStringExtra("label");
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// The drawer is locked closed and the window goes fullscreen unless the template is
			// "7" and the screen was opened from somewhere other than HomeScreen; headerSettings
			// tests the mirror of this condition.
			if (!tempId.equalsIgnoreCase("7") ||(getIntent().getStringExtra("class") != null
					&& getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen"))) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				// Below API 16 fullscreen is set with a window flag; from 16 on it is set through
				// the decor view's system UI visibility.
				if (Build.VERSION.SDK_INT < 16)
				{
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					// make fullscreen
				} else {
					View decorView = getWindow().getDecorView();
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
				}
			}

			parsingArray = commonObj.getParsingArray(this);
			templateData = commonObj.getTemplateColorArray(this);
			testi_hit_date = commonObj.getUrlHitDatesInfo(this,
					"testi_hit_date");
			System.out.println("Testimonial Hit Date----" + testi_hit_date);
			fbUSERID = commonObj.getFBUserId(Testimonial.this);
			System.out.println("Facebook user Id in Deal----" + fbUSERID);
			dbAdapter = DBAdapter.getDBAdapterInstance(this);
			label = (TextView) findViewById(R.id.label);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/Bebas_Regular.ttf");
			// The Spanish language setting switches the header font from Bebas to Montserrat.
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				face = Typeface.createFromAsset(getAssets(),
						"fonts/Montserrat_Regular.otf");
			}
			label.setTypeface(face);
			label.setTextSize(18);

			// The header gradient uses template row 0: column 0, then column 1 twice. Column 2
			// sets the text colour at the next step.
			subheader
					.setBackgroundDrawable(new GridentHeaderBg(new int[] {
							Color.parseColor(templateData.get(0).get(0)),
							Color.parseColor(templateData.get(0).get(1)),  Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));

			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
			// When column 9 is non-empty, both tempId branches paint the container with the column
			// 3 colour. Otherwise templates 1 to 4 get a fixed drawable, and any other id leaves
			// the layout's own background.
			if (templateData.get(0).get(9) != null
					&& !templateData.get(0).get(9).equals("")) {
				if (tempId.equals("5") || tempId.equals("6")) {
					dashboard_top_container.setBackgroundColor(Color
							.parseColor(templateData.get(0).get(3)));
				} else {
					dashboard_top_container.setBackgroundColor(Color
							.parseColor(templateData.get(0).get(3)));
				}
			} else {
				if (tempId.equals("1")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempone);
				} else if (tempId.equals("2")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bg);
				} else if (tempId.equals("3")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempfive);
				} else if (tempId.equals("4")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempfour);
				}
			}
			isTab = getApp().isTablet(this);

			list = (ListView) findViewById(R.id.testimoniallistview);
			right_btn = (Button) findViewById(R.id.right_btn);
			right_btn.setVisibility(View.VISIBLE);
			right_btn.setText(R.string.add);
			right_btn.setOnClickListener(this);
			if ((getIntent() != null)
					&& (getIntent().getStringExtra("label") != null)) {
				(label).setText(getIntent().getStringExtra("label"));
			}
			// The load starts last, so an exception anywhere above skips it; the catch only
			// prints. headerSettings still runs after such a failure.
			new AsyncData(this).execute("");
		} catch (Exception ex) {
			System.out.println("Exception in Testimonial" + ex);
		}

		headerSettings();
	}

	/**
	 * Configures the back controls in the subheader; the back-title colour comes from template
	 * column 2 and its text from the backButtonLabel extra.
	 */
	private void headerSettings() {
		subheader.setVisibility(View.VISIBLE);

		final TextView tvBack = (TextView) findViewById(R.id.tvBack);
		final ImageView imgBack =  (ImageView) findViewById(R.id.img_back_button);

		try {
			TextView tvBackTitle = (TextView) findViewById(R.id.tvBackTitle);
			tvBackTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBackTitle.setText( getIntent().getStringExtra("backButtonLabel"));
		}catch (Exception ex){
			ex.printStackTrace();
		}
		if (tempId.equalsIgnoreCase("7") && (getIntent().getStringExtra("class") == null
				|| !getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen"))) {

			imgBack.setVisibility(View.VISIBLE);
			tvBack.setVisibility(View.GONE);
			// An empty MENU_IMAGE_URL preference falls back to the bundled drawer icon; otherwise
			// Glide loads the remote image into the button.
			if(Prefs.getString(this,"MENU_IMAGE_URL","").isEmpty()) {
				imgBack.setImageDrawable(getResources().getDrawable(R.drawable.drawer));
			}else {
				Glide.with(this).load(Prefs.getString(this,"MENU_IMAGE_URL","")).into(imgBack);
			}
			imgBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			});


		} else {
			imgBack.setVisibility(View.GONE);
			tvBack.setVisibility(View.VISIBLE);
		}

		// This runs after the branch above, so whenever both views exist imgBack ends up hidden
		// and tvBack visible. Its click finishes the activity.
		if (imgBack != null) {
			imgBack.setVisibility(View.GONE);
		}

		if (tvBack != null) {
			tvBack.setVisibility(View.VISIBLE);

			tvBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		// Same destination as the settings menu item in onOptionsItemSelected.
		if (v.getId() == R.id.right_btn) {
			final Intent testi = new Intent(this, AddTestimonial.class);
			startActivity(testi);
		}
	}

	/**
	 * Shows a spinner in onPreExecute, runs the network sync and database writes off the UI
	 * thread, and reads the table and fills the list back on the UI thread in onPostExecute.
	 */
	class AsyncData extends AsyncTask<String, String, String> {

		private final Activity context;
		ProgressDialog mProgressDialog = new ProgressDialog(
				Testimonial.this);

		public AsyncData(Activity context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog
					.setProgressStyle((ProgressDialog.STYLE_SPINNER));
			mProgressDialog.setMessage((getResources()
					.getString(R.string.loading)));
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			System.out.println("Inside Do Background");

			parseTestimonialData(parsingArray,
					testi_hit_date);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// The list is rebuilt only while the spinner is still showing; if the dialog is
			// already gone, nothing is bound.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String, String>>();

				try {
					// The database is created if needed, opened, queried and closed around each
					// use, and parseTestimonialData follows the same pattern. If this throws,
					// testi_data keeps whatever it held before.
					dbAdapter.createDataBase();
					dbAdapter.openDataBase();
					testi_data = dbAdapter
							.selectRecordsFromDBList(
									"select tId,tName,tDesc,tstatus,tDate from testimonial order by tDate desc",
									null);

					dbAdapter.close();
				} catch (Exception ex) {
					System.out.println("Exception in Testimonial data " + ex);
				}

				for (int i = 0; i < testi_data.size(); i++) {
					map = new HashMap<String, String>();

					// The id key always gets the literal "Id", not the row's tId.
					map.put(KEY_ID, "Id");
					map.put(KEY_NAME, testi_data.get(i).get(1));
					map.put(KEY_DESC, testi_data.get(i).get(2));
					// The raw tDate from column 4 is formatted by cobj.getDate before display.
					map.put(KEY_DATE,
							cobj.getDate(testi_data.get(i).get(4)));

					arr.add(map);

				}
				System.out.println("Testimonial Data---" + arr);
				adapter = new TestimonialAdapter(Testimonial.this, arr);
				list.setAdapter(adapter);
			}
		}
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String sqlEscape(Object value) {
		// String.valueOf turns null into the text "null". For example, O'Brien becomes O''Brien,
		// which stays one literal inside '...'.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Syncs the local table with the feed. parsingArray must hold the organisation id at index 0,
	 * the email at 1 and the password at 2. Every failure is caught and logged here, so the caller
	 * always goes on to read whatever the table holds.
	 */
	protected void parseTestimonialData(ArrayList<String> parsingArray,
			String testi_hit_date) {

		String url = "https://appserver.example/xml.php?";

		try {
			String oId = parsingArray.get(0);
			String emailAddress = parsingArray.get(1);
			String password = parsingArray.get(2);

			// With the group-of-apps preference set, "0" is sent in place of the saved sync date.
			if(Prefs.getBoolean(this,"IS_GROUP_OF_APP_REQUIRED",false)){
				testi_hit_date= "0";
			}

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("action", "review"));
			nameValuePairs.add(new BasicNameValuePair("ldate", testi_hit_date));
			nameValuePairs.add(new BasicNameValuePair("oId", oId));
			nameValuePairs.add(new BasicNameValuePair("emailAddress",
					emailAddress));
			nameValuePairs.add(new BasicNameValuePair("password", password));

			try {

				// If encoding fails, the request is still sent, with no form body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				Log.d("url", "url" + url);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {

				// Execute HTTP Post Request
				String responseBody = httpclient.execute(httppost,
						new BasicResponseHandler());
				Log.d("Http Response:", responseBody);

				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();
				XMLReader xmlR = saxP.getXMLReader();

				testimonialXMLHandler = new TestimonialHandler();

				xmlR.setContentHandler(testimonialXMLHandler);

				xmlR.parse(new InputSource(new StringReader(responseBody)));

				// The items come from the handler instance, while the update status and update
				// date are read from static fields on TestimonialHandler filled by the same parse.
				testiList = testimonialXMLHandler.getItemsList();
				String testiUpdateStatus = TestimonialHandler.testiUpdateStatus;
				String testiUpdateDate = TestimonialHandler.testiUpdateDate;
				System.out.println("Testimonial Update Status-"
						+ testiUpdateStatus);
				System.out.println("Testimonial Update Status-"
						+ testiList.size());
				if (testiList != null && testiList.size() != 0) {
					// Rows change only when the feed reports status "1" and returns at least one
					// item.
					if (testiUpdateStatus.equalsIgnoreCase("1")) {
						try {
							dbAdapter.createDataBase();
							dbAdapter.openDataBase();

							for (TestimonialGetterSetter testimonialGetterSetter : testiList) {

								String insertQuery = "";

								// A row is removed when its delete flag is "1" or its active flag
								// is "0"; for example, delete "0" with active "0" removes it. All
								// statements run through selectRecordsFromDBList.
								if (testimonialGetterSetter
										.getTestiDeleteStatus()
										.equalsIgnoreCase("1")
										|| testimonialGetterSetter
												.getTestimonialActiveStatus()
												.equalsIgnoreCase("0")) {
									insertQuery = "delete from testimonial where tId='"
											+ sqlEscape(testimonialGetterSetter
													.getTestimonialId())
											+ "'";

									System.out
											.println("Inside Testimonial Insert"
													+ insertQuery);
									dbAdapter.selectRecordsFromDBList(
											insertQuery, null);

								}
								// Active "1" with delete "0" first deletes any row with that tId
								// and then inserts the fresh values, so a repeated id replaces the
								// old row rather than duplicating it. Flag values outside "0"/"1"
								// match neither branch and leave the row as it is.
								if (testimonialGetterSetter
										.getTestimonialActiveStatus()
										.equalsIgnoreCase("1")
										&& testimonialGetterSetter
												.getTestiDeleteStatus()
												.equalsIgnoreCase("0")) {

									insertQuery = "delete from testimonial where tId ='"
											+ sqlEscape(testimonialGetterSetter
													.getTestimonialId())
											+ "'";
									dbAdapter.selectRecordsFromDBList(
											insertQuery, null);
									insertQuery = "insert into testimonial(tId,tName,tDesc,tstatus,tDate) values("
											+ "'"
											+ sqlEscape(testimonialGetterSetter
													.getTestimonialId())
											+ "',"
											+ "'"
											+ sqlEscape(testimonialGetterSetter.getName())
											+ "',"
											+ "'"
											+ sqlEscape(testimonialGetterSetter
													.getDescription())
											+ "',"
											+ "'"
											+ sqlEscape(testimonialGetterSetter
													.getTestimonialActiveStatus())
											+ "',"
											+ "'"
											+ sqlEscape(testimonialGetterSetter.getDate())
											+ "')";

									System.out
											.println("Inside Testimonial Insert"
													+ insertQuery);
									dbAdapter.selectRecordsFromDBList(
											insertQuery, null);

								}

							}
							// The new date is saved only after every item is applied, so an
							// exception partway through keeps the old date and the next sync asks
							// from the same point again.
							commonObj.saveUrlHitDatesInfo(this,
									"testi_hit_date", testiUpdateDate);
							dbAdapter.close();
						} catch (Exception ex) {
							System.out
									.println("Exception In Testimonial Insertion-"
											+ ex);
						}
					} else {
						System.out.println("Testimonial has no updates");
					}
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}
	}

	/**
	 * Drawer positions are 0-based, and the fragment receives position + 1 as its section number.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.container,
						PlaceholderFragment.newInstance(position + 1)).commit();
	}

	/**
	 * The section number is ignored; the title always goes back to the launching label.
	 */
	public void onSectionAttached(int number) {
		mTitle = getIntent().getStringExtra("label");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is closed, true is returned without calling super, and the menu items
		// themselves come from onPrepareOptionsMenu.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			restoreActionBar();

			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Centres the platform action bar title, looked up by its resource name in the android
	 * package. If the id is found, the title view is stretched to the full screen width. A parent
	 * whose layout params are not LinearLayout params throws on the cast, and the catch swallows
	 * it.
	 */
	public void restoreActionBar() {

		try {
			int actionBarTitleId = 0;
			// Ensure action_bar_title exists.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				actionBarTitleId = getResources().getIdentifier(
						"action_bar_title", "id", "android");
			}
			if (actionBarTitleId > 0) {
				TextView title = (TextView) findViewById(actionBarTitleId);
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) title
						.getLayoutParams();
				parms.gravity = Gravity.CENTER_HORIZONTAL;
				parms.width = metrics.widthPixels;
				title.setLayoutParams(parms);
				title.setGravity(Gravity.CENTER);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared before inflating on every prepare, so repeated calls do not stack
		// duplicate items.
		menu.clear();
		getMenuInflater().inflate(R.menu.testimonial_menu, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_settings) {
			Intent testi = new Intent(this, AddTestimonial.class);
			startActivity(testi);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			// Storing the number in the arguments bundle keeps it across fragment recreation, and
			// onAttach reads it back from there.
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}

		/**
		 * The host must be a Testimonial or the cast throws, and the fragment must have been built
		 * by newInstance or getArguments has no bundle.
		 */
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			((Testimonial) activity).onSectionAttached(getArguments().getInt(
					ARG_SECTION_NUMBER));
		}
	}

}
