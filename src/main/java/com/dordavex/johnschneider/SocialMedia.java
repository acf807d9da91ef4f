/*
 * Fetches the outlet's social links, caches them in the dnm_social table and lists them; a tapped
 * row hands its URL to WebbrowserActivity through the static CommonUtilities.URI. onCreate themes
 * the header and starts AsyncSocialData with a progress dialog, and a pull on the list starts it
 * again without one. The task posts the request and parses the Social elements, replacing the
 * table's rows only if both the request and the parse succeeded. It then always reads the table
 * back, so a failed request still shows the rows cached earlier.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The outlet's social pages (extras "label", "webTabId", "backButtonLabel"). The list comes from
 * xml.php action "social", is kept in dnm_social and shown from there; a row opens its page in
 * WebbrowserActivity. Pull down to reload.
 */
public class SocialMedia extends Activity {

	private RefreshableListView socialList;
	private ImageView refershArrow;
	/**
	 * Rows as read back from dnm_social, in the column order socialId, titleSocial, urlSocial; the
	 * click handler and the row view rely on indexes 1 and 2.
	 */
	private ArrayList<ArrayList<String>> socialData = new ArrayList<ArrayList<String>>();
	/**
	 * The template colours are read once in onCreate and used again by every row view.
	 */
	private ArrayList<ArrayList<String>> templateData;
	private CommonUtilities commonObj = new CommonUtilities();
	private String webTabId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social);

		webTabId = getIntent().getStringExtra("webTabId");
		TextView label = (TextView) findViewById(R.id.label);
		TextView tvBack = (TextView) findViewById(R.id.tvBack);
		TextView tvBackTitle = (TextView) findViewById(R.id.tvBackTitle);
		socialList = (RefreshableListView) findViewById(R.id.social_list);
		refershArrow = (ImageView) findViewById(R.id.refersh_arrow);
		label.setText(getIntent().getStringExtra("label"));
		tvBackTitle.setText(getIntent().getStringExtra("backButtonLabel"));
		findViewById(R.id.img_back_button).setVisibility(View.GONE);
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		templateData = commonObj.getTemplateColorArray(this);
		try {
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}
			label.setTypeface(font);
			label.setTextSize(18);
			RelativeLayout subheader = (RelativeLayout) findViewById(R.id.subheader);
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
					Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(1)),
					Color.parseColor(templateData.get(0).get(1)) }, 0).SetTransparency(10));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBackTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			LinearLayout dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
			dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
			socialList.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
		} catch (Exception e) {
			System.out.println("Exception in SocialMedia theme-" + e);
		}

		socialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// RefreshableListView has already adjusted the position for its header, so it
				// indexes socialData directly.
				CommonUtilities.URI = Uri.parse(socialData.get(position).get(2));
				startActivity(new Intent(SocialMedia.this, WebbrowserActivity.class)
						.putExtra("label", socialData.get(position).get(1)));
			}
		});
		socialList.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {
			@Override
			public void onRefresh(RefreshableListView listView) {
				// The arrow shows only while a load started by a pull is running; onPostExecute
				// hides it again.
				refershArrow.setVisibility(View.VISIBLE);
				new AsyncSocialData(false).execute();
			}
		});
		// The first load shows the progress dialog instead of the arrow.
		refershArrow.setVisibility(View.GONE);
		new AsyncSocialData(true).execute();
	}

	/** Loads the list from the server into dnm_social, then shows dnm_social. */
	class AsyncSocialData extends AsyncTask<Void, Void, Void> {
		/**
		 * Decides whether a progress dialog is shown; a pull refresh passes false because the list
		 * header already shows progress.
		 */
		private final boolean showProgress;
		private ProgressDialog mProgressDialog;

		AsyncSocialData(boolean showProgress) {
			this.showProgress = showProgress;
		}

		@Override
		protected void onPreExecute() {
			if (showProgress) {
				mProgressDialog = new ProgressDialog(SocialMedia.this);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setMessage(getResources().getString(R.string.loading));
				mProgressDialog.show();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			final ArrayList<String[]> rows = new ArrayList<String[]>();
			// Stays false unless the request and the whole parse finish, so a failed load never
			// empties the table.
			boolean loaded = false;
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost("https://appserver.example/xml.php?");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("action", "social"));
				nameValuePairs.add(new BasicNameValuePair("oId", CommonUtilities.outletId));
				// Added only when the screen received a tab id; otherwise the request carries just
				// action and oId.
				if (webTabId != null && !webTabId.isEmpty()) {
					nameValuePairs.add(new BasicNameValuePair("webTabId", webTabId));
				}
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// BasicResponseHandler returns the body as text and throws on a status of 300 or
				// more, which lands in the catch with loaded still false.
				String response = httpClient.execute(httpPost, new BasicResponseHandler());

				SAXParserFactory factory = SAXParserFactory.newInstance();
				// Namespace awareness makes the parser fill localName, which the handler matches.
				factory.setNamespaceAware(true);
				XMLReader xmlReader = factory.newSAXParser().getXMLReader();
				xmlReader.setContentHandler(new DefaultHandler() {
					@Override
					public void startElement(String uri, String localName, String qName, Attributes attributes) {
						// Each Social element, whatever the case of its name, adds one row; a
						// missing attribute is kept as null and later stored as an empty string.
						if (localName.equalsIgnoreCase("Social")) {
							rows.add(new String[] { attributes.getValue("socialId"),
									attributes.getValue("titleSocial"), attributes.getValue("urlSocial") });
						}
					}
				});
				xmlReader.parse(new InputSource(new StringReader(response)));
				loaded = true;
			} catch (Exception e) {
				System.out.println("Exception in SocialMedia request-" + e);
			}

			// The table step runs even after a failed request, so the screen falls back to the
			// cached rows.
			try {
				DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(SocialMedia.this);
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
				if (loaded) {
					// Deleting and then inserting replaces the cache with exactly the rows just
					// parsed; a reply with no Social elements leaves the table empty.
					dbAdapter.selectRecordsFromDBList("delete from dnm_social", null);
					for (String[] row : rows) {
						dbAdapter.selectRecordsFromDBList("insert into dnm_social (socialId,titleSocial,urlSocial) values ('"
								+ sqlEscape(row[0]) + "','" + sqlEscape(row[1]) + "','" + sqlEscape(row[2]) + "')", null);
					}
				}
				// The rows are read back from the table rather than taken from rows, so a fresh
				// load and a cached one are shown the same way.
				socialData = dbAdapter.selectRecordsFromDBList(
						"select socialId,titleSocial,urlSocial from dnm_social", null);
				dbAdapter.close();
			} catch (Exception e) {
				System.out.println("Exception in SocialMedia table-" + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// Both the dialog and the pull header are reset, whichever way the load started.
			refershArrow.setVisibility(View.GONE);
			socialList.completeRefreshing();
			// A new adapter is set on every load, so the list always reflects the socialData just
			// read.
			socialList.setAdapter(new ArrayAdapter<ArrayList<String>>(SocialMedia.this, R.layout.social_item_row, socialData) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View row = convertView != null ? convertView
							: getLayoutInflater().inflate(R.layout.social_item_row, parent, false);
					TextView socialTitle = (TextView) row.findViewById(R.id.social_title);
					socialTitle.setText(getItem(position).get(1));
					// The image and right-side views are hidden on every bind, including recycled
					// rows.
					row.findViewById(R.id.social_image).setVisibility(View.GONE);
					row.findViewById(R.id.right).setVisibility(View.GONE);
					// A bad colour string at template index 4 only prints a trace, and the row
					// still shows in its default colour.
					try {
						socialTitle.setTextColor(Color.parseColor(templateData.get(0).get(4)));
						((TextView) row.findViewById(R.id.tvArrow)).setTextColor(Color.parseColor(templateData.get(0).get(4)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					return row;
				}
			});
			// The alert shows whenever the table is empty, including a first load that failed with
			// nothing cached.
			if (socialData.isEmpty()) {
				AlertDialogManager.showAlertDialog(SocialMedia.this, "", "No social pages yet.", false);
			}
		}
	}

	/**
	 * Null becomes an empty string and each single quote is doubled, so Joe's is written as
	 * 'Joe''s' inside the insert's literal.
	 */
	private static String sqlEscape(String value) {
		return value == null ? "" : value.replace("'", "''");
	}
}
