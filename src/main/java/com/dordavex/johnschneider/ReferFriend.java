/*
 * This screen lets the user pick the person who referred them from a list that the server returns
 * for an email address. onCreate reads the "email" extra, styles the header and list with the
 * stored template colours, and then starts AsyncData. On a background thread, parsingCountryState
 * posts a form, parses the XML reply with CountryStateHandler, and fills referFriendList and refId
 * in the same order. onPostExecute binds that list to a ReferFriendAdapter. A tap on a row returns
 * that row's id and shown name to the caller and closes the screen.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ReferFriend extends Activity
{
	CountryStateHandler csXMLHandler;
	ListView list;
	ReferFriendAdapter adapter;
	ListView listview;
	TextView tvBack;
	/**
	 * Read from CountryStateHandler's static field when the activity is built; here it is only
	 * printed.
	 */
	ArrayList<HashMap<String,String>> refList = CountryStateHandler.refList;
	ArrayList<ReferListGetterSetter> referList = null;
	/**
	 * Static, so it is written in onCreate and read later by AsyncData.doInBackground on the
	 * worker thread.
	 */
	public static String email;
	/**
	 * Rows are appended in step with refId, so a list position indexes both collections.
	 */
	ArrayList<HashMap<String,String>> referFriendList = new ArrayList<HashMap<String,String>>();
	ArrayList<String> refId = new ArrayList<String>();
	HashMap<String, String> map ;
	CommonUtilities commonObj =  new CommonUtilities();
	ArrayList<ArrayList<String>> templateData = new ArrayList<ArrayList<String>>(); 
	/**
	 * Captured from CommonUtilities.outletId when the instance is created, then sent as the "oId"
	 * form field.
	 */
	private final String oId=CommonUtilities.outletId;
	TextView label;
	RelativeLayout subheader;
	static final String KEY_ID = "KEY_ID";
	static final String KEY_NAME = "KEY_NAME";
	static final String KEY_EMAIL = "KEY_EMAIL";
	public static String id;
	public static String name;

	String fbUSERID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.country_state);
		try
		{
			
			// With no extras at all, getExtras() returns null. The resulting NullPointerException
			// lands in the catch below, so no styling is applied and no load is started.
			email = getIntent().getExtras().getString("email");
			System.out.println("Email---"+email);
			System.out.println("Ref Friend List"+refList);
			label=(TextView) findViewById(R.id.label);
			Typeface fontNew = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			// The language check ignores case. The Spanish setting swaps in the other font.
			if(TemplateHandler.appLang.equalsIgnoreCase("spanish"))
			{
				fontNew = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}
			label.setTypeface(fontNew);
			label.setTextSize(18);
			tvBack=(TextView) findViewById(R.id.tvBack);
			tvBack.setVisibility(View.VISIBLE);
			label.setText("Referred By");
			
			/**
			 * get color from Template Preferences 
			 */
			templateData = commonObj.getTemplateColorArray(ReferFriend.this);
			subheader=(RelativeLayout) findViewById(R.id.subheader);
			// Row 0 of the template array holds colours: index 0 and 1 form the header gradient,
			// with 1 repeated, and index 2 colours the text. A malformed colour string makes
			// parseColor throw, which skips the rest of this block.
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)),Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			list=(ListView)findViewById(R.id.country_state_list);
			// All three stops are the same colour, so the divider is drawn as a solid 2-pixel
			// line.
			int[] colors = {Color.parseColor(templateData.get(0).get(0)),Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(0))};
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
			list.setDivider(gd);
			list.setDividerHeight(2);
			// Started last, so `list` is already assigned when onPostExecute binds the adapter to
			// it.
			new AsyncData(ReferFriend.this).execute("Parse Refer");
		}
		catch(Exception e)
		{
			System.out.println("Exception in ReferFriend"+e);
		}
		
		// This is outside the try, so the image back button is hidden even when setup failed.
		findViewById(R.id.img_back_button).setVisibility(View.GONE);
		
	}
	
	public void onClickBack(View v) 
	{
		// No result is set here, so the caller receives RESULT_CANCELED.
		finish();
	}	
	
	/**
	 * Runs on the AsyncData worker thread. It only appends to referFriendList and refId and never
	 * clears them, so a second call would duplicate rows.
	 */
	public void parsingCountryState(String email)
	{
		System.out.println("Post Country Data----");
		String response=null;
	 	try
		{
	 		HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost("https://backend.example/xml.php?");
			
			List nameValuePairs = new ArrayList(2);
			nameValuePairs.add(new BasicNameValuePair("action","dropdownList"));	
			nameValuePairs.add(new BasicNameValuePair("emailAddress",email));
			// Three form fields are sent: the fixed action name, the email passed in, and the
			// outlet id.
			nameValuePairs.add(new BasicNameValuePair("oId", oId));
	        

			System.out.println("Post Country Data----"+nameValuePairs);

	        try 
	        {
	        	
				// If encoding fails, the stack trace is printed and the post is sent without a
				// body.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} 
	        catch (UnsupportedEncodingException e) 
	        {
				e.printStackTrace();
			}
			
	        try
	        {
				// Get the server response  
	        	ResponseHandler<String> responseHandler = new BasicResponseHandler();
	        	// BasicResponseHandler returns the body as a String. For a status of 300 or above
	        	// it throws an HttpResponseException, which the ClientProtocolException catch
	        	// handles.
	        	response = httpClient.execute(httpPost, responseHandler);

		    	System.out.println("Response --"+response);		    	
		    	XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		    	// Keep the parser from resolving external entities
		    	xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    	xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    	

				// Create a new ContentHandler and apply it to the XML-Reader 
				csXMLHandler = new CountryStateHandler();
		    	xr.setContentHandler(csXMLHandler);
		    	 		    	  		    	

				// Create a new InputSource from the XML-String and parse it
				// with the SAX-Parser 
				xr.parse(new InputSource(new StringReader(response)));
				referList=csXMLHandler.getReferList();
				
				System.out.println("Refer Data-"+referList.size());				
				
				
				
				// When nothing comes back, both lists stay empty, and the adapter is later bound
				// to an empty list.
				if(referList==null || referList.size()==0)
				{
					System.out.println("Information has no updates");
				}
				else
				{
					for(ReferListGetterSetter tsObj : referList)
					{
						try
						{

							System.out.println("Refer Id----"+tsObj.getId());
							System.out.println("Refer Name----"+tsObj.getuserName());
							System.out.println("Refer Email----"+tsObj.getemailAddress());


							// A new map is made for each row so that list entries never share one
							// instance. For example, a record with id "12" becomes {KEY_ID=12,
							// KEY_NAME=…, KEY_EMAIL=…}.
							map = new HashMap<String, String>();
							map.put(KEY_ID, tsObj.getId());
							map.put(KEY_NAME, tsObj.getuserName());
							map.put(KEY_EMAIL, tsObj.getemailAddress());
							referFriendList.add( map );
							refId.add(tsObj.getId());


						}
						catch(Exception e)
						{
							System.out.println("Exception in Template Data Insertion-"+e);
						}
					}
				}	
	        	
	        	
				Log.w("Country","Country State");
		    	 
	        } 
	        catch (ClientProtocolException e)
	        {
				e.printStackTrace();
			}
	        catch (IOException e) 
	        {
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{

			// Parse errors and other runtime failures end up here. Rows already appended stay in
			// the lists and are still shown.
			Log.e("log_tag", "Error in http connection " + e.toString());
		}	
	
	}
	
	/**
	 * The String argument passed to execute is not read. Loading works only from the activity's
	 * static email.
	 */
	class AsyncData extends AsyncTask<String, String, String> 
	{
		ProgressDialog mProgressDialog = new ProgressDialog(ReferFriend.this);
		private final Activity context;
		
	    public AsyncData(Activity context) 
	    {
	        this.context = context;
	    }
	    
	    protected void onPreExecute() 
	    {

	        super.onPreExecute();
	        // Style 0 is ProgressDialog's spinner style.
	        mProgressDialog.setProgressStyle(0);
			mProgressDialog.setMessage(getResources().getString(R.string.loading));
			mProgressDialog.show();
	    }
		
		@Override
		protected String doInBackground(String... arg0) 
		{
			// AsyncTask makes these background writes to the lists visible to onPostExecute on the
			// main thread.
			parsingCountryState(email);
			// Always null, so the result printed in onPostExecute is null.
			return null;
		}
		
		
		@Override
		protected void onPostExecute(String result) 
		{
			System.out.println("On Post Execute Called"+result);
			// The dialog is dismissed if it is still showing; the list is bound either way.
			if (mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
			{
				System.out.println();
				// This runs whether or not the dialog was still showing.
				adapter=new ReferFriendAdapter(ReferFriend.this, referFriendList);
				list.setAdapter(adapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
					public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) 
					{
						final TextView text=(TextView)view.findViewById(R.id.name);
						// The name is taken from the tapped row's TextView, while the id comes
						// from refId at the same position.
						String name=text.getText().toString();
						String id = refId.get(position);
						Intent resultIntent = new Intent();
						resultIntent.putExtra("referal_code_user_id", id);
						resultIntent.putExtra("referal_code_user_name", name);
						// The caller reads the two extras "referal_code_user_id" and
						// "referal_code_user_name" from this OK result.
						setResult(RESULT_OK, resultIntent);
							finish();
					}
				});
			}	
		}
	}
}
