/*
 * Registers and unregisters a device id with a fixed server endpoint by form-encoded POST,
 * reporting progress through CommonUtilities.displayMessage. register retries up to MAX_ATTEMPTS
 * times with a randomized back-off that doubles after each failure, while unregister tries once.
 * Both go through post, which turns any status other than 200 into an IOException.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Helper class used to communicate with the server.
 */
public final class ServerUtilities {

    private static final int MAX_ATTEMPTS = 5;
    /**
     * Base wait in milliseconds; register adds a random 0 to 999 ms once per call.
     */
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();
    /**
     * Register this account/device pair within the server.
     */

	public static void register(final Context context,final String regId)
    {

        Log.i("Denim PushNotification", "registering device (regId = " + regId + ")");
      
        String serverUrl = "https://server.example/xml.php?";
            
        Map<String, String> params = new HashMap<String,String>();
        params.put("regId", regId);
     
        // Waits grow by doubling: with a start of 2400 ms the four waits between five attempts are
        // 2400, 4800, 9600 and 19200 ms.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
        
        for (int i = 1; i <= MAX_ATTEMPTS; i++) 
        {
            Log.d("Denim PushNotification", "Attempt #" + i + " to register");
            try 
            {
            	CommonUtilities.displayMessage(context, "Server Registering");
            	post(serverUrl, params);
                CommonUtilities.displayMessage(context,"Registered");
                // Success returns at once, skipping the error message after the loop.
                return;
            } 
            catch (IOException e) 
            {
                Log.e("Denim PushNotification", "Failed to register on attempt " + i + ":" + e);
                // No sleep after the last failed attempt; control goes straight to the error
                // message.
                if (i == MAX_ATTEMPTS) 
                {
                    break;
                }
                try 
                {
                    Thread.sleep(backoff);	
                }
                catch (InterruptedException e1) 
                {
                    // Restores the interrupt flag and returns without showing the error message.
                    Thread.currentThread().interrupt();
                    return;
                }
                backoff *= 2;
            }
        }
        CommonUtilities.displayMessage(context,"Registration Error");

     }
    /**
     * One attempt only; a failure just shows a message and is not retried.
     */
    public static void unregister(final Context context, final String regId)
    {
        Log.i("Denim PushNotification", "unregistering device (regId = " + regId + ")");
        String serverUrl= "https://server.example/xml.php?/unregister";
        Map<String, String> params = new HashMap<String,String>();
        params.put("regId", regId);
        try
        {
            post(serverUrl, params);
            CommonUtilities.displayMessage(context,"Device UnRegistered");
        } 
        catch (IOException e) 
        {
            String message = "error message and should unregister the device";
                CommonUtilities.displayMessage(context, message);
        }
    }
    
    /*Make Http post to server with the parameters*/
    
    private static void post(String endpoint, Map<String, String> params)
    throws IOException 
    {
        URL url;
        try
        {
            url = new URL(endpoint);
        } 
        catch (MalformedURLException e)
        {
            // A malformed URL becomes an unchecked exception, so register's IOException handler
            // does not retry it.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        
        while (iterator.hasNext())
        {
            Map.Entry<String, String> param = iterator.next();
            // Keys and values are joined without URL encoding; {regId=abc} becomes "regId=abc",
            // with '&' only between pairs.
            bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
            if (iterator.hasNext()) 
            {
                bodyBuilder.append('&');
            }
        }
    
        String body = bodyBuilder.toString();
        Log.v("Denim PushNotification", "Posting--- '" + body + "' to " + url);
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try 
        {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Fixed-length mode requires exactly bytes.length bytes to be written below.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded;" + "charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int status = conn.getResponseCode();
            System.out.println("Server Response Status--"+status);
            // Any status other than 200, other 2xx codes included, counts as a failure.
            if (status != 200)
            {
                throw new IOException("Post failed with error code " + status);
            }
        } 
        finally 
        {
        	// Disconnects on both success and failure, since this runs in finally.
        	if (conn != null)
        	{
           
            	conn.disconnect();
        	}
        }
    }

}
