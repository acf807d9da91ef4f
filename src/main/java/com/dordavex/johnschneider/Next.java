/*
 * Shows a store's About or Terms text in a WebView, picked by the launching intent's "index"
 * extra. On create it fetches store info from a web service by form POST and parses the XML reply
 * with InfoHandler. It then appends the values as a row to the storeInformation table and reads
 * the table back, so the text shown comes from the database rather than straight from the reply.
 * All of this runs synchronously, which is why loadXml relaxes the StrictMode thread policy first.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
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

public class Next extends Activity {

	
	TextView  tvBack;
	ImageView img_back_button;
	/**
	 * Filled by loadXml, first from the parsed reply and then from the database read-back;
	 * onCreate uses str_about and str_terms after loadXml returns.
	 */
	String str_about,str_terms,str_website;
	String myParam;
	ArrayList<HashMap<String, String>> notiList = new ArrayList<HashMap<String, String>>();
	String notificationurl;	
	String notificationresponseBody;
	DBAdapter dbAdapter;
	public ArrayList<ArrayList<String>> select_data;
	/**
	 * Read from CommonUtilities.outletId once, when the activity instance is built, and sent as
	 * the oId form field.
	 */
	private final String oId = CommonUtilities.outletId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_next);
		
		dbAdapter = DBAdapter.getDBAdapterInstance(Next.this);
		img_back_button = (ImageView) findViewById(R.id.img_back_button);
		tvBack = (TextView) findViewById(R.id.tvBack);
		
		img_back_button.setVisibility(View.GONE);
		tvBack.setVisibility(View.VISIBLE);
		
		/*------for set textcolor------- */
        try {
        	CommonUtilities comnobject = new CommonUtilities();
         	ArrayList<ArrayList<String>> tempArray = comnobject.getTemplateColorArray(Next.this);
         	// Row 0, column 1 of the template color array holds the color string; a missing row or
         	// an unparsable color throws and is caught, keeping the default text color.
         	tvBack.setTextColor(Color.parseColor(tempArray.get(0).get(1)));
         	
        } catch (Exception e) {
           e.printStackTrace();        
        }
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// When "index" is absent, String.valueOf turns the missing value into "null", which
			// the check below replaces with "0".
			myParam = String.valueOf(extras.get("index"));
			System.out.println("param value==>>" + myParam);
			// Reward level gives no index: it shows the About text under its own label.
			if (!extras.containsKey("index")) {
				myParam = "0";
				((TextView) findViewById(R.id.label)).setText(extras.getString("label"));
			}

		} else {
			// With no extras myParam stays null, so the branch below loads nothing.
			System.out.println("wrong input");
		}

		// Only "0" (About) and "1" (Terms) start the fetch; any other index leaves the WebView
		// empty.
		if ("0".equals(myParam) || "1".equals(myParam)) {

			System.out.println("www");
			loadXml();
			System.out.println("jordan");
			WebView myWebView = (WebView) findViewById(R.id.webView1);
			System.out.println("webviewew");
			System.out.println("myParam" + myParam);
			System.out.println("myWebView" + myWebView);
			if (myParam.equals("0")) {

				System.out.println("webviewew111" + str_about);

				try
				{
				// Double quotes become single quotes before loadData; if loadXml left str_about
				// null, replace throws and the catch only prints the message.
				str_about=str_about.replace('"', '\'');
				myWebView.loadData(str_about, "text/html", "UTF-8");
				
				} catch (Exception e) {
					
					System.out.println("Exception.."+ e.getMessage());
					
				}

			} else {
				try
				{
				str_terms = str_terms.replace('"', '\'');
				System.out.println("webviewew222"+str_terms);

				myWebView.loadData(str_terms, "text/html", "UTF-8");

				} catch (Exception e) {
					
					System.out.println("Exception.."+ e.getMessage());
					
				}
			}

		}

	}

	
	/**
	 * Runs three stages in order: post the request, parse the reply, then store and read back
	 * through the database. A failed request leaves the response body unset, so the parse stage
	 * throws and is skipped, and the three strings keep their earlier values.
	 */
	void loadXml() {
		System.out.println("qqqqq");
		try {

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			// permitAll lets the network call below run on the main thread, where onCreate calls
			// this method.
			StrictMode.setThreadPolicy(policy);

			notificationurl = "https://service.example/xml.php?";

			// defaultHttpClient
			HttpClient notihttpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(notificationurl);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("action", "info"));
			nameValuePairs.add(new BasicNameValuePair("ldate", ""));
			nameValuePairs.add(new BasicNameValuePair("oId", oId));
			nameValuePairs.add(new BasicNameValuePair("emailAddress", "user@mail.example"));
			nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));

			//Encoding POST data
			try {
				// UrlEncodedFormEntity encodes the pairs as a form body; if encoding fails, the
				// post is still sent, without a body.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				System.out.println("http Post Data Test------" + httpPost);

			} catch (UnsupportedEncodingException e) {
				
				System.out.println("Exception Check-------" + e);	
				
			}

			try	{
			
				System.out.println("Enter");
				HttpResponse response = notihttpClient.execute(httpPost);
				
				System.out.println("Response code check------"
						+ response.getStatusLine().getStatusCode());
				System.out.println("Http Response DAta Test--" + response);
				// BasicResponseHandler returns the body as a string for status codes below 300 and
				// throws for higher ones, which the catch below prints.
				notificationresponseBody = new BasicResponseHandler().handleResponse(response);
				System.out.println("setting Response Body----"
						+ notificationresponseBody);
			
			} catch (Exception e) {
			
				System.out.println("exception1" + e);
				e.printStackTrace();
			
				}
				
			 }catch (Exception e) {
			System.out.println("Exception in Login Class-" + e);
		}

		try {

			SAXParserFactory parserFactor = SAXParserFactory.newInstance();
			SAXParser notiparser = parserFactor.newSAXParser();
			XMLReader notixmlreader = notiparser.getXMLReader();

			InfoHandler notiobjExampleXMLHandler = new InfoHandler();
			notixmlreader.setContentHandler(notiobjExampleXMLHandler);
			System.out.println("notification After setContentHandler body test-----");
			// A null body makes the StringReader constructor throw, and the catch at the end of
			// this method handles it.
			InputSource notifyourInputSource = new InputSource(new StringReader(notificationresponseBody));
			notixmlreader.parse(notifyourInputSource);
			Log.w("AndroidParseXMLActivity", "Parse3");
			
			ArrayList<InfoGetterSetter> notList = notiobjExampleXMLHandler.getItemsList();

			System.out.println("notification size of arr size--" + notList.size());

			// Each item overwrites the three strings, so only the last item's values remain; an
			// empty list leaves them unchanged.
			for (int i = 0; i < notList.size(); i++) {
				InfoGetterSetter getset1 = (InfoGetterSetter) notList.get(i);
				str_about = getset1.getinfo();
				str_terms = getset1.getterms();
				str_website = getset1.getwebsite();
			}
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();

			// Values are escaped with sqlEscape and placed inside quoted literals; the insert runs
			// through selectRecordsFromDBList, and its result is ignored.
			String sql = "insert into storeInformation(storeDetail,storeTerms,website) values ('"+ sqlEscape(str_about)+ "','" +sqlEscape(str_terms)+ "','" +sqlEscape(str_website) + "')";

			System.out.println("setting insertion query---" + sql);
			dbAdapter.selectRecordsFromDBList(sql, null);

			str_about = "";
			str_terms = "";
			str_website = "";
			String sql1 = "select * from storeInformation";
			// Every fetch appends a row, so the loop ends on the last row returned, reading
			// columns 0 to 2 as detail, terms and website; with no rows the strings stay empty.
			select_data = dbAdapter.selectRecordsFromDBList(sql1, null);
			for (int i = 0; i < select_data.size(); i++) {
				System.out.println("storeInformation Selcted Records are----"+ String.valueOf(select_data.get(i)));
				str_about = select_data.get(i).get(0);
				str_terms = select_data.get(i).get(1);
				str_website = select_data.get(i).get(2);
				System.out.println("totalvalues1=>" + str_about);
				System.out.println("totalvalues2=>" + str_terms);
				System.out.println("totalvalues3=>" + str_website);

			}
			dbAdapter.close();

		} catch (Exception e) {

			System.out.println("exception.."+ e.getMessage());
			
		}

	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String sqlEscape(String value) {
		// Example: Joe's becomes Joe''s, which SQL reads back as Joe's inside a quoted literal;
		// null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	void loadWebView() {

	}
}
