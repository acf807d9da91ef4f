/*
 * On each broadcast, and only while a connection is available, fetches geofence definitions by
 * HTTP POST on a background AsyncTask, parses the XML reply with GeofenceHandler and mirrors the
 * result into geoDetailTable. The parsed list is also published through the static
 * GeoConstants.geoList. onReceive fills mContext, geoHitDate and parsingData before starting the
 * task, which reads them from its background thread. Rows change and the new hit date is saved
 * only when the reply's update status is "1" and the list is non-empty.
 */
package com.dordavex.johnschneider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.util.Log;

import com.dordavex.johnschneider.helper.GeofenceGetterSetter;
import com.dordavex.johnschneider.helper.GeofenceHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

public class DenimBroadCastReceiver extends BroadcastReceiver {
	/**
	 * Assigned in onReceive and read by the background task, so the task must start after these
	 * assignments.
	 */
	Context mContext;
	ArrayList<String> parsingData;
	 String geoHitDate ;
	ConnectionDetector connection;
    CommonUtilities commonObj;
    GeofenceHandler geohandler;
    DBAdapter dbAdapter;
    String fbuserId = "0";
    /**
     * Copied from the static CommonUtilities.outletId when the receiver is constructed; a later
     * change to that static does not reach this instance.
     */
    private final String oId=CommonUtilities.outletId;

	public DenimBroadCastReceiver() {
		super();
	}
	


	@Override
	public void onReceive(Context context, Intent arg1) {
		System.out.println("test navin MainActivity onRecieve ");
		mContext = context;

		// Obtained on the main thread, then opened and closed inside parseGeoData on the task's
		// thread.
		dbAdapter = DBAdapter.getDBAdapterInstance(mContext);		
		// check Internet connection availability
		boolean isInternetPresent = new ConnectionDetector(context).isConnectingToInternet();
		
		commonObj = new CommonUtilities();
		
		// Without a connection nothing is fetched, and the stored geofences and hit date stay as
		// they were.
		if (isInternetPresent)
		{
			geoHitDate= commonObj.getUrlHitDatesInfo(mContext, "geoHitDate");
			parsingData = commonObj.getParsingArray(mContext);
			new DownloadGeo().execute("geo");
		}
		
	}
	/************************************************ AsyncTask *****************************************************/
	class DownloadGeo extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Any failure is printed and swallowed, so the broadcast sender sees no outcome.
			try{
				System.out.println("test navin MainActivity DownloadGeo ");
				parseGeoData(geoHitDate, parsingData, mContext);
			}catch(Exception e){
				e.printStackTrace();
			}


			return null;
		}
	}
	
	
	
	/**
	 * Sends the request, parses the reply and applies it to geoDetailTable; every failure, whether
	 * network, parsing or a missing update status, ends in the outer catch, which logs it and
	 * leaves the saved hit date unchanged.
	 */
	public void parseGeoData(final String geoDate, final ArrayList<String> parsing, final Context context){
       try
        {
        	String geoUpdateStatus, geoDateTime;
        	System.out.println("test navin MainActivity parseGeoData ");
            
        	HttpClient httpclient1 = new DefaultHttpClient();
        	 HttpPost httppost1;
        	 
        	  httppost1 = new HttpPost("https://feeds.example/xml.php?");   
        	
        	 List<NameValuePair> nameValuePair1 = new ArrayList<NameValuePair>(2);
        	 
        	 // A fbuserId other than "0" sends fbid; otherwise entries 1 and 2 of the parsing
        	 // array go out as emailAddress and password, so that array needs at least three
        	 // entries.
        	 if(!fbuserId.equals("0")){
        	 nameValuePair1.add(new BasicNameValuePair("action","geo"));
        	 nameValuePair1.add(new BasicNameValuePair("oId", oId));
        	 nameValuePair1.add(new BasicNameValuePair("fbid", fbuserId));
        	 }else{
        		 nameValuePair1.add(new BasicNameValuePair("action","geo"));
            	 nameValuePair1.add(new BasicNameValuePair("oId", oId));
            	 nameValuePair1.add(new BasicNameValuePair("emailAddress", parsing.get(1)));
            	 nameValuePair1.add(new BasicNameValuePair("password", parsing.get(2)));
        	 }
        	 
        	 // only the parameter count is logged, the values include credentials
        	 System.out.println("test navin MainActivity parseGeoData nameValuePair "+nameValuePair1.size());
        	 httppost1.setEntity(new UrlEncodedFormEntity(nameValuePair1));
        	 
        	 ResponseHandler<String> responseHandler1 = new BasicResponseHandler();
        	 // BasicResponseHandler returns the body as a string and throws for status codes of
        	 // 300 or more, which lands in the outer catch.
        	 String responseBody1 = httpclient1.execute(httppost1, responseHandler1);
        	 System.out.println("test navin MainActivity parseGeoData responseBody "+responseBody1);
        	
        	SAXParserFactory spf = SAXParserFactory.newInstance();
    		SAXParser sp = spf.newSAXParser();
    		XMLReader xr = sp.getXMLReader();
    		geohandler = new GeofenceHandler();
    		xr.setContentHandler(geohandler);
    		InputSource is = new InputSource(new StringReader(responseBody1));
    		xr.parse(is);
        	
    		GeoConstants.geoList = geohandler.getGeoList();
    		// Status and date come from static fields of GeofenceHandler, not from the handler
    		// instance, so they can only be read once parse has returned.
    		geoUpdateStatus = GeofenceHandler.geoUpdateStatus;
    		geoDateTime = GeofenceHandler.geoDateTime;
    		System.out.println("geo Data-"+GeoConstants.geoList.size()+GeoConstants.geoList);
    		// An empty list returns before the database is touched, so neither rows nor the hit
    		// date change.
    		if(GeoConstants.geoList==null || GeoConstants.geoList.size()==0)
                return;
    		
    		dbAdapter.createDataBase();
			dbAdapter.openDataBase();
    		
    		// Only status "1" applies changes; a null status throws here and is caught by the
    		// outer handler.
    		if (geoUpdateStatus.equalsIgnoreCase("1"))
            {
        		for (Iterator<GeofenceGetterSetter> iterator = GeoConstants.geoList.iterator(); iterator.hasNext();)
                {
                	GeofenceGetterSetter geo = (GeofenceGetterSetter) iterator.next();
    				try{
                    	// A delStatus of 1 marks a removal: the row with that geoFencing_id is
                    	// deleted and nothing is inserted.
                    	if (geo.getDelStatus()==1) {
                    		
                    		Log.e("Store location=", geo.getLatitude() + "");
							Log.e("Store location=", geo.getLongitude() + "");
							
							Log.e("Store location=", geo.getMessage() + "");
							Log.e("Store location=", geo.getName() + "");
							Log.e("Store location=", geo.getDelStatus() + "");
                            Log.e("Store location=", geo.getGeoId() + "");
                            Log.e("Store location=", geo.getRadius() + "");
                            
                            
                            
                            String geoDeleteSqlQuery = "delete from geoDetailTable where geoFencing_id="+ sqlLiteral(geo.getGeoId());
                            dbAdapter.selectRecordsFromDBList(geoDeleteSqlQuery,null);                            
						}
                    	else{
                    		
                    		Log.e("Store location=", geo.getLatitude() + "");
							Log.e("Store location=", geo.getLongitude() + "");
							
							Log.e("Store location=", geo.getMessage() + "");
							Log.e("Store location=", geo.getName() + "");
							Log.e("Store location=", geo.getDelStatus() + "");
                            Log.e("Store location=", geo.getGeoId() + "");
                            Log.e("Store location=", geo.getRadius() + "");
                            
                            
                            // Any other delStatus replaces the row, with a delete by id and then
                            // an insert, so applying the same feed twice still leaves one row per
                            // id.
                            String geoDeleteSqlQuery = "delete from geoDetailTable where geoFencing_id="+ sqlLiteral(geo.getGeoId());
                            dbAdapter.selectRecordsFromDBList(geoDeleteSqlQuery,null);
                            
                            // quotes in all values are doubled for the SQL literals
                            String geoInsertSqlQuery = "insert into geoDetailTable("+
                            	"geoFencing_id, "+
                            	"name,"+
                            	"message,"+
                            	"latitude," +
                            	"longitude," +
                            	"radius," +
                            	"deleteStatus) values " +
                            	"(" + sqlLiteral(geo.getGeoId()) + "," + 
                            	sqlLiteral(geo.getName()) + "," +
                            	sqlLiteral(geo.getMessage()) + "," +
                            	sqlLiteral(geo.getLatitude()) + "," + 
                            	sqlLiteral(geo.getLongitude()) + "," +
                            	sqlLiteral(geo.getRadius()) + "," +
                            	sqlLiteral(geo.getDelStatus()) + ")";

							System.out.println("Home Insert Query----" + geoInsertSqlQuery);
		                    dbAdapter.selectRecordsFromDBList(geoInsertSqlQuery,null);
						}
    				}
                    catch(Exception e){
                    	// A failure on one geofence is printed and the loop goes on, so one bad
                    	// record does not stop the rest.
                    	System.out.println("Exception In database GEO Insertion-"+e);
                    }
                }
        		
        		// The saved geoDateTime is what the next broadcast reads back as geoHitDate; it is
        		// stored only after the whole loop has run.
        		dbAdapter.close();
        		commonObj.saveUrlHitDatesInfo(context, "geoHitDate", geoDateTime);
			}
       }
          
       catch(Exception e)
                               {
			Log.e("log_tag", "Error in http connection "+e.toString());
			e.printStackTrace();
		} 

}

	/**
	 * String.valueOf accepts numbers and turns null into the text null;
	 * DatabaseUtils.sqlEscapeString then wraps the value in single quotes and doubles inner ones,
	 * so it's becomes 'it''s'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
