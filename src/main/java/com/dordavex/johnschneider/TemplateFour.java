/*
 * Shows a gallery screen. onCreate reads stored user, login and template settings, styles the
 * header from template colours, and starts AsyncData. On the worker thread, parseGalleryData posts
 * a form request, parses the XML reply with GalleryHandler, deletes and reinserts changed rows in
 * the local gallery table, saves the reply's update time as the next request date, and downloads
 * images that have a name and URL. AsyncData then reads the table back into gal_data, imgArray and
 * imgNameArray, which the list click handler and both arrow buttons index by the same position,
 * with the shared counter i holding the current row.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.File;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TemplateFour extends Activity {

	DBAdapter dbAdapter;
	ListView lv1;
	ItemListBaseAdapter adapter;
	ArrayList<ItemDetails> image_details;
	/**
	 * Table rows as [imageId, name, description]; index 1 is the image file name and index 2 fills
	 * desc.
	 */
	public ArrayList<ArrayList<String>> gal_data;
	/**
	 * Sent as ldate; loaded from saved settings in onCreate and replaced by the server's update
	 * time after an applied update.
	 */
	String gallery_hit_date;
	public int ph = 0;
	public int c = 0;
	ArrayList<String> imgNameArray = new ArrayList<String>();
	/**
	 * Image names in gal_data order, so imgArray[k] and gal_data.get(k) describe the same row.
	 */
	String[] imgArray;
	String[] imgIdArray;
	File direct = new File(Environment.getExternalStorageDirectory() + "/"
			+ Constants.appImageDirName);

	TextView desc;
	public ImageView imageView;
	ArrayList<GalleryGetterSetter> galleryList = null;
	String galleryUpdateStatus;
	String galleryUpdateDateTime;
	GalleryHandler galleryXMLHandler;
	CommonUtilities commonObj = new CommonUtilities();
	ArrayList<String> parsingArray = new ArrayList<String>();
	/**
	 * Filled while inserting rows, then walked to download each image; insertion order is kept,
	 * and a repeated name keeps only its last URL.
	 */
	Map<String, String> imageURLMap = new LinkedHashMap<String, String>();
	TextView label;
	RelativeLayout subheader;
	/**
	 * Current row, set by list clicks and moved by the arrow buttons; long because
	 * getItemIdAtPosition returns long.
	 */
	public long i = 0;
	/**
	 * Read when the activity is built and written into the outId column of every inserted row.
	 */
	private final String oId = CommonUtilities.outletId;
	private ImageButton upArrowImageView;
	private ImageButton downArrowImageView;
	ArrayList<String> templateArray = new ArrayList<String>();
	String fbUSERID;
	/**
	 * First visible position as last read by the down arrow; the up arrow only prints it.
	 */
	int firstvisblpos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.temp_four);

		try {

			// These values feed parseGalleryData: parsingArray index 0 is sent as oId, 1 and 2 as
			// email and password.
			fbUSERID = commonObj.getFBUserId(TemplateFour.this);
			parsingArray = commonObj.getParsingArray(TemplateFour.this);

			// Indexes 4 and 5 give the header gradient colours and 6 the label colour; a short
			// list or bad colour string throws into the catch below.
			templateArray = commonObj.getTemplateInfo(TemplateFour.this);

			gallery_hit_date = commonObj.getUrlHitDatesInfo(TemplateFour.this,
					"gallery_hit_date");

			System.out.println("Gallery Hit Date on Create----"
					+ gallery_hit_date);

			dbAdapter = DBAdapter.getDBAdapterInstance(TemplateFour.this);
			label = (TextView) findViewById(R.id.label);
			Typeface normal = Typeface.createFromAsset(getAssets(),
					"fonts/Bebas_Regular.ttf");

			if (TemplateHandler.appLang
					.equalsIgnoreCase("spanish")) {
				normal = Typeface.createFromAsset(getAssets(),
						"fonts/Montserrat_Regular.otf");
			}

			label.setTypeface(normal);
			label.setTextSize(18);

			subheader = (RelativeLayout) findViewById(R.id.subheader);

			subheader
					.setBackgroundDrawable(new GridentHeaderBg(new int[] {

					Color.parseColor(templateArray.get(4)),
							Color.parseColor(templateArray.get(4)),

							Color.parseColor(templateArray.get(5)) }, 0)

					.SetTransparency(10));

			label.setTextColor(Color.parseColor(templateArray.get(6)));
			label.setText(R.string.gallery);
			// An optional label extra replaces the default gallery title.
			if (getIntent() != null) {
				if (getIntent().getStringExtra("label") != null) {
					label.setText(getIntent().getStringExtra("label"));
				}
			}

			// The string argument is not read by doInBackground.
			AsyncData async = new AsyncData(TemplateFour.this);

			async.execute("parsegallery");

			findViewById(R.id.img_back_button).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							finish();
						}
					});

		} catch (Exception e) {
			// A failure before execute means the task never starts and the gallery stays empty.
			System.out.println("Exception in Teplate Four---" + e);
		}

		// Safe to assign after starting the task: onPostExecute runs on this UI thread only after
		// onCreate returns.
		imageView = (ImageView) findViewById(R.id.i);
		lv1 = (ListView) findViewById(R.id.list);
		desc = (TextView) findViewById(R.id.desc);

	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSqlValue(String value) {
		// Example: O'Brien becomes O''Brien. A null passes through and, once concatenated, writes
		// the word null into the query.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Runs on the AsyncData worker thread. Every failure is caught and logged, so the caller
	 * learns nothing of errors and just reads whatever the table then holds.
	 */
	public void parseGalleryData(ArrayList<String> parsingArray,
			String gallery_hit_date) {

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://gallery-server.example/xml.php?");

			// Two is only the starting capacity; four or five pairs are added.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			// Any fbUSERID other than "0" is sent as fbid; "0" sends email and password instead. A
			// null fbUSERID throws into the outer catch.
			if (!fbUSERID.equals("0")) {
				nameValuePairs
						.add(new BasicNameValuePair("action", "gallery"));
				nameValuePairs.add(new BasicNameValuePair(
						"ldate", gallery_hit_date));
				nameValuePairs.add(new BasicNameValuePair("oId",
						parsingArray.get(0)));
				nameValuePairs.add(new BasicNameValuePair("fbid",
						fbUSERID));

			} else {
				nameValuePairs
						.add(new BasicNameValuePair("action", "gallery"));
				nameValuePairs.add(new BasicNameValuePair(
						"ldate", gallery_hit_date));
				nameValuePairs.add(new BasicNameValuePair("oId",
						parsingArray.get(0)));
				nameValuePairs.add(new BasicNameValuePair(
						"emailAddress", parsingArray.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password",
						parsingArray.get(2)));

			}

			try {
				// If encoding fails the post is sent with no body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				System.out.println("http Post Data----" + httppost);
			} catch (UnsupportedEncodingException e) {
				System.out.println("Exception Check-------" + e);
			}

			try {

				// Execute HTTP Post Request
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as text and throws for status 300 or
				// higher, skipping all the steps below.
				String response = httpclient.execute(httppost, responseHandler);

				System.out.println("Photo Gallery Response---" + response);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				galleryXMLHandler = new GalleryHandler();

				xr.setContentHandler(galleryXMLHandler);
				InputSource is = new InputSource(new StringReader(response));
				xr.parse(is);

				galleryList = galleryXMLHandler.getItemsList();

				System.out.println("Gallery Data Size-" + galleryList.size());

				// Read from static fields of GalleryHandler, not from the handler instance.
				galleryUpdateStatus = GalleryHandler.galleryUpdateStatus;
				galleryUpdateDateTime = GalleryHandler.galleryUpdateDateTime;
				System.out.println("Gallery update Status----"
						+ galleryUpdateStatus);
				System.out.println("Gallery update Date Time-----"
						+ galleryUpdateDateTime);

				// Insertion into Data base-------

				if (galleryList != null) {
					// An empty item list leaves the table, the hit date and the images untouched.
					if (galleryList.size() != 0) {

						dbAdapter.createDataBase();
						dbAdapter.openDataBase();
						// Only status 1 applies changes; any other status returns before close and
						// before the hit date is saved.
						if (galleryUpdateStatus.equalsIgnoreCase("1")) {
							for (int j = 0; j < galleryList.size(); j++) {
								try {
									GalleryGetterSetter gsttr = galleryList
											.get(j);

									// Row status 1 only deletes the row; any other status deletes
									// and reinserts it, so a repeated imageId ends as one row.
									if (gsttr.getGallerystatus()
											.equalsIgnoreCase("1")) {

										String delQry_str = "delete from gallery where imageId='"
												+ escapeSqlValue(gsttr.getImageId()) + "'";

										// selectRecordsFromDBList is used here to run delete and
										// insert statements too.
										dbAdapter.selectRecordsFromDBList(
												delQry_str, null);

									} else {
										String delQry_str = "delete from gallery where imageId='"
												+ escapeSqlValue(gsttr.getImageId()) + "'";

										dbAdapter.selectRecordsFromDBList(
												delQry_str, null);

										// banner, order and mdate are stored as those literal
										// words, imageDeleteStatus as empty text, and activeStatus
										// takes the row status.
										String insQry_str = "insert into gallery (imageId,outId,banner,name,description,imageOrder,imageDeleteStatus,activeStatus,galleryModifiedDate,title)values ('"
												+ escapeSqlValue(gsttr.getImageId())
												+ "','"
												+ escapeSqlValue(oId)
												+ "','"
												+ "banner"
												+ "','"
												+ escapeSqlValue(gsttr.getName())
												+ "','"
												+ escapeSqlValue(gsttr.getDescription())
												+ "','"
												+ "order"
												+ "','"
												+ ""
												+ "','"
												+ escapeSqlValue(gsttr.getGallerystatus())
												+ "','"
												+ "mdate"
												+ "','"
												+ escapeSqlValue(gsttr.getTitle()) + "')";
										System.out.println("Insert Into gallery---"
												+ insQry_str);

										dbAdapter.selectRecordsFromDBList(
												insQry_str, null);

										// A null name or image throws here; the per-row catch logs
										// it and the loop goes on to the next row.
										if ((!gsttr.getName().equalsIgnoreCase(
												"")
												&& (!gsttr.getImage()
														.equalsIgnoreCase("")))) {
											imageURLMap.put(gsttr.getName(),
													gsttr.getImage());
										}
									}
								} catch (Exception e) {
									System.out
											.println("Exception In map Insertion-"
													+ e);
								}
							}
						} else {
							System.out.println("Gallery has no updates");
							return;
						}
						dbAdapter.close();

						// Sent as ldate on the next request.
						commonObj
								.saveUrlHitDatesInfo(TemplateFour.this,
										"gallery_hit_date",
										galleryUpdateDateTime);
						System.out.println("Gallery Hit Date Saved in ---"
								+ galleryUpdateDateTime);

						if (imageURLMap.size() >= 1) {
							for (String key : imageURLMap.keySet()) {
								String value = imageURLMap.get(key);
								// Downloads run on this worker thread, one after another in map
								// order.
								CommonUtilities.download(value, key);
							}
						}

					}
				}

			} catch (Exception e) {
				System.out.println("Exception in database Insertion-" + e);
			}
		} catch (Exception e) {
			System.out.println("EXception in Parsing data--" + e);
		}

	}

	// Loads the gallery in the background, then fills the list and image view
	class AsyncData extends AsyncTask<String, String, String> {
		private final Activity context;

		/**
		 * Built with the activity as owner when the task is created in onCreate.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(TemplateFour.this);

		public AsyncData(Activity context) {
			this.context = context;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the spinner covers the whole network
			// and database wait.
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... arg0) {

			System.out.println("----Inside Do In background----");

			// The update runs first so the select below sees any new rows.
			parseGalleryData(parsingArray, gallery_hit_date);

			try {
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
				gal_data = dbAdapter.selectRecordsFromDBList(
						"select imageId,name,description from gallery", null);

				dbAdapter.close();

				// Example: three rows give imgArray length 3 and add three names to imgNameArray.
				// If the select throws, imgArray stays null and the list gets no items.
				imgArray = new String[gal_data.size()];

				for (int i = 0; i < gal_data.size(); i++) {
					imgArray[i] = gal_data.get(i).get(1);

					imgNameArray.add(gal_data.get(i).get(1));

				}
			} catch (Exception e) {
				System.out.println("Exception in Select Gallery Data--" + e);
			}

			// The result is unused; onPostExecute reads the fields set above.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// All list setup happens only while the dialog is showing. The first image is shown
			// only when the table has rows.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();

				if (imgArray != null && imgArray.length > 0) {
					String filePath = CommonUtilities.getImagePath(imgArray[0]);

					Drawable bgDrawable = Drawable.createFromPath(filePath);
					imageView.setBackgroundDrawable(bgDrawable);
					desc.setText(gal_data.get(0).get(2));
				}

				lv1.setAdapter(new ItemListBaseAdapter(TemplateFour.this,
						imgNameArray));

				lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View viewClicked, int position, long id) {

						System.out.println(lv1.getItemIdAtPosition(position)
								+ "....Clicked Position ");
						i = lv1.getItemIdAtPosition(position);

						// Path is external storage, the app image folder and the row's file name;
						// createFromPath gives null for a file it cannot decode, which clears the
						// background.
						String filePath1 = Environment
								.getExternalStorageDirectory().toString()
								+ "/"
								+ Constants.appImageDirName + "/" + imgArray[position];

						Drawable bgDrawable1 = Drawable
								.createFromPath(filePath1);
						imageView.setBackgroundDrawable(bgDrawable1);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						System.out.println("Gallery Desc---"
								+ gal_data.get(position).get(2));
						desc.setText(gal_data.get(position).get(2));

					}
				});

				upArrowImageView = (ImageButton) findViewById(R.id.img12);
				downArrowImageView = (ImageButton) findViewById(R.id.img1);
				// Moves i forward one row while it is before the last row. Example: five rows and
				// i = 2 make i = 3 and select row 3. The image and text change only when the last
				// visible position, read before the move, plus one is not the row count, so not
				// while the list end was on screen.
				upArrowImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ListView listView = (ListView) findViewById(R.id.list);
						int lastVisiblePosition = listView
								.getLastVisiblePosition();
						System.out.println(lastVisiblePosition);
						System.out.println(firstvisblpos);
						if (i < listView.getCount() - 1) {
							i++;
							listView.setSelection((int) i);
						}
						if (listView.getCount() == ++lastVisiblePosition) {
							System.out
									.println(listView.getLastVisiblePosition());
						} else {
							String filePath1 = Environment
									.getExternalStorageDirectory().toString()
									+ "/"
									+ Constants.appImageDirName + "/" + imgArray[(int) i];

							Drawable bgDrawable1 = Drawable
									.createFromPath(filePath1);
							imageView.setBackgroundDrawable(bgDrawable1);

							desc.setText(gal_data.get((int) i).get(2));

						}
					}

				});
				// Steps i back while it is above 1; at 1 it selects row 0 but leaves i at 1. The
				// image then follows the first visible position: above 1 it shows the row just
				// before it, at 1 it shows row 0, and at 0 nothing changes. Example: first visible
				// position 3 shows row 2.
				downArrowImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						ListView listView1 = (ListView) findViewById(R.id.list);

						listView1.getCount();

						if (i > 1) {
							i--;
							listView1.setSelection((int) i);
							System.out.println(i);

						} else if (i == 1) {
							listView1.setSelection(0);

						}

						firstvisblpos = listView1.getFirstVisiblePosition();
						System.out.println(firstvisblpos);

						if (firstvisblpos > 1) {

							String filePath1 = Environment
									.getExternalStorageDirectory().toString()
									+ "/"
									+ Constants.appImageDirName + "/"
									+ imgArray[--firstvisblpos];

							Drawable bgDrawable1 = Drawable
									.createFromPath(filePath1);
							imageView.setBackgroundDrawable(bgDrawable1);
							desc.setText(
									gal_data.get(firstvisblpos).get(2));

						} else if (firstvisblpos == 1) {

							String filePath1 = Environment
									.getExternalStorageDirectory().toString()
									+ "/"
									+ Constants.appImageDirName + "/" + imgArray[0];

							Drawable bgDrawable1 = Drawable
									.createFromPath(filePath1);
							imageView.setBackgroundDrawable(bgDrawable1);
							desc.setText(gal_data.get(0).get(2));
						}

					}
				});

			}

		}
	}
}
