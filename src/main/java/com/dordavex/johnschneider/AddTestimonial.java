/*
 * Shows a form where a user writes a review and posts it to a remote testimonial endpoint.
 * onCreate styles the screen from the template colour table and pre-fills the email from stored
 * login data or a Facebook email. onClickSubmit checks the email, packs the name, email, comment
 * and wall flag into a fresh list and starts AsyncData. The task calls postFeedback on a
 * background thread, which writes the server reply into the shared response field. Back on the UI
 * thread it either reports failure or shows the success alert and clears the name and comment.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AddTestimonial extends Activity {

	EditText name, email, comment;
	Button submit;
	/**
	 * Holds the four submitted values in this order: name, email, comment, wall flag; postFeedback
	 * reads them by index 0 to 3.
	 */
	ArrayList<String> testimonialData = new ArrayList<String>();
	String url ="https://testimonials.example/xml.php?";
	/**
	 * Written by postFeedback on the background thread and read right after by doInBackground;
	 * null means the post failed.
	 */
	String response;
	Context mContext=this;
	TextView label, tvBack;
	ImageView back;
	String date;
	RelativeLayout toolbar, subheader;
	TextView text_title;
	Calendar c = Calendar.getInstance(); 
	/**
	 * Row 0 holds colour strings by index: 0 and 1 are the header gradient, 2 the header text, 3
	 * the page background and button text, 4 the outlines and button fill, and 9 decides between a
	 * background image and a colour.
	 */
	public ArrayList<ArrayList<String>> templateData;
	/**
	 * A value of "0" in either field means no Facebook value is stored; onCreate and postFeedback
	 * branch on it.
	 */
	String fbUserEmail,fbUSERID;
	AlertDialogManager alert = new AlertDialogManager();
	CommonUtilities commonObj = new CommonUtilities();
	ArrayList<String> parsingArray = new ArrayList<String>();
    public String tempId=Login.tempId;

	CheckBox postwallstatus;
	RelativeLayout dashboard_top_container;


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtestimonial);
		// Every setup step sits in this one try, so a bad colour string or a short template row
		// stops the rest of the setup and only prints the stack trace.
		try
		{
			toolbar = findViewById(R.id.toolbar);
			text_title = findViewById(R.id.text_title);
			Typeface fontfamily = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			// Spanish swaps the title font from Bebas to Montserrat.
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				fontfamily = Typeface.createFromAsset(getAssets(),
						"fonts/Montserrat_Regular.otf");
			}
			text_title.setTextSize(18);
			text_title.setTypeface(fontfamily);
		    tvBack = (TextView) findViewById(R.id.tvBack);
			submit = (Button)findViewById(R.id.submit);
			name = (EditText)findViewById(R.id.name);
			email = (EditText)findViewById(R.id.email);
			comment = (EditText)findViewById(R.id.comment);
			postwallstatus = (CheckBox) findViewById(R.id.postwallstatus);
			
			text_title.setText(getResources().getString(R.string.addreview));
			toolbar.setVisibility(View.VISIBLE);
			
			parsingArray = commonObj.getParsingArray(this);
			templateData = commonObj.getTemplateColorArray(this);

			fbUserEmail = commonObj.getFBUserEmail(this);
			fbUSERID = commonObj.getFBUserId(this);

			
			label = (TextView)findViewById(R.id.label);
			subheader = (RelativeLayout)findViewById(R.id.subheader);

			subheader.setVisibility(View.GONE);
			// Gradient runs from the index 0 colour to the index 1 colour, with index 1 repeated
			// as the end colour.
			toolbar.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1)) }, 0).SetTransparency(10));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			text_title.setTextColor((Color.parseColor(templateData.get(0).get(2))));
            dashboard_top_container=(RelativeLayout)findViewById(R.id.dashboard_top_container);

            // An empty index 9 picks a bundled background image by template id 1 to 4, and any
            // other id leaves the background as the layout sets it; otherwise the colour at index
            // 3 is used for every id.
            if((templateData.get(0).get(9)==null)||(templateData.get(0).get(9).equals("")))
		    {
		    if(tempId.equals("1"))
            {
                dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
            }
            else if(tempId.equals("2"))
            {
                dashboard_top_container.setBackgroundResource(R.drawable.bg);
            }
            else if(tempId.equals("3"))
            {
                dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
            }
            else if(tempId.equals("4"))
            {
                dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
            }
		    }
            else
            {
                if(tempId.equals("5")||tempId.equals("6"))
                {
                    dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
                }
                else
                {
                    dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));

                }
            }

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			 date = df.format(c.getTime());
			name.setBackgroundDrawable(setGridentBGWithRoundRect(Color.parseColor(templateData.get(0).get(4)), 10));
			email.setBackgroundDrawable(setGridentBGWithRoundRect(Color.parseColor(templateData.get(0).get(4)), 10));
			comment.setBackgroundDrawable(setGridentBGWithRoundRect(Color.parseColor(templateData.get(0).get(4)), 10));

			submit.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(4)), Color.parseColor(templateData.get(0).get(4)), Color.parseColor(templateData.get(0).get(4)) }, 10).SetTransparency(0));
			Log.d("color", "color" + templateData.get(0).get(4));
			submit.setTextColor(Color.parseColor(templateData.get(0).get(3)));
			Log.d("color", "color" + templateData.get(0).get(3));
			
			// the parsing array holds login credentials, so only its size is logged
			System.out.println("test sam Add Testimonial parsing Array size "+parsingArray.size());
			// Email prefill order: the stored login email at index 1 unless it is "0" or empty,
			// then the Facebook email unless it is "0", else only a hint.
			if(!parsingArray.get(1).equals("0")&&!(parsingArray.get(1).length()==0) ){
				email.setText(parsingArray.get(1));
			}else{
				if(!fbUserEmail.equalsIgnoreCase("0")){
					email.setText(fbUserEmail);
				}else{
					email.setHint("Enter e-mail id");
				}


			}
			label.setText(getResources().getString(R.string.addreview));
			// A "label" extra on the starting intent overrides the default heading.
			if ((getIntent()!=null) && (getIntent().getStringExtra("label")!=null)){
				label.setText(getIntent().getStringExtra("label"));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	
	/**
	 * Builds the form fields for one POST. With a Facebook id it sends the fbid with the typed
	 * name and email. Without one it sends the stored email and password from parsingArray in
	 * place of the typed email. Both send oId from parsingArray index 0 and the review and wall
	 * flag from posttestimonial indices 2 and 3. Runs on a worker thread and leaves its result in
	 * response.
	 */
	protected void postFeedback(ArrayList<String> parsingArray, ArrayList<String> posttestimonial) 
	{
		try
		{
			// Reset first, so a failure leaves null rather than the reply from an earlier submit.
			response = null;
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			List keyValuePairs = new ArrayList(2);
			// A null fbUSERID throws here; the outer catch swallows it and response stays null,
			// which shows up as a failed submit.
			if(!fbUSERID.equals("0")){
				keyValuePairs.add(new BasicNameValuePair("action","testimonial"));
				keyValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
				keyValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
				keyValuePairs.add(new BasicNameValuePair("name", posttestimonial.get(0)));
				keyValuePairs.add(new BasicNameValuePair("emailAddress", posttestimonial.get(1)));
				keyValuePairs.add(new BasicNameValuePair("review", posttestimonial.get(2)));
				keyValuePairs.add(new BasicNameValuePair("wallstatus", posttestimonial.get(3)));

			}else{
				keyValuePairs.add(new BasicNameValuePair("action","testimonial"));
				keyValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
				keyValuePairs.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
				keyValuePairs.add(new BasicNameValuePair("password", parsingArray.get(2)));
				keyValuePairs.add(new BasicNameValuePair("name", posttestimonial.get(0)));
				keyValuePairs.add(new BasicNameValuePair("review", posttestimonial.get(2)));
				keyValuePairs.add(new BasicNameValuePair("wallstatus", posttestimonial.get(3)));

			}

			try 
			{
				httpPost.setEntity(new UrlEncodedFormEntity(keyValuePairs));
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
			try 
			{
				ResponseHandler<String> responseHandler=new BasicResponseHandler();
				// BasicResponseHandler throws on an HTTP status of 300 or above; it is caught
				// here and response is left null, so the caller can tell that the post failed.
				response= httpClient.execute(httpPost,responseHandler);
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
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * Confirms a successful post; both buttons only dismiss the dialog.
	 */
	public void showAlert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Feedback submitted successfully");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.cancel();
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}



	/**
	 * Returns an outlined rounded rectangle with a stroke 2 pixels wide in StrokeColor and corners
	 * of CornerRadius pixels; the three input fields use a radius of 10.
	 */
	public Drawable setGridentBGWithRoundRect(int StrokeColor,int CornerRadius)
	{
		GradientDrawable GD = new GradientDrawable(GradientDrawable.Orientation.TR_BL, new int[] { android.R.color.transparent, android.R.color.transparent });
		GD.setStroke(2, StrokeColor);// set stroke width and stroke color
		GD.setCornerRadius(CornerRadius);// set the Corner Radius


		return GD;
	}
	
	public void onClickBack(View view)
	{
		finish();
	}
	
	/**
	 * Bound to the submit button. The email must be one or more characters, an @, then one or more
	 * characters: "a@b" passes and "ab" fails. Name and comment are not checked.
	 */
	public void onClickSubmit(View view)
	{
		
			if (email.getText().toString().matches ("^(.+)@(.+)$"))
			{
				// The wall flag is "0" when the box is ticked and "2" otherwise.
				String wallstatus="2";
				if(postwallstatus.isChecked()){
					wallstatus="0";
				}
				testimonialData = new ArrayList<String>();
				testimonialData.add(name.getText().toString());
				testimonialData.add(email.getText().toString());
				testimonialData.add(comment.getText().toString());
				testimonialData.add(wallstatus);

				// Each submit starts a fresh list, which the task keeps as its own.
				new AsyncData(AddTestimonial.this).execute(url);
			}
			else
			{
				Toast.makeText(AddTestimonial.this,"Not a valid email",Toast.LENGTH_LONG).show();
				
			}
	
	}

	/**
	 * Posts one testimonial off the UI thread while a spinner dialog shows. It must be constructed
	 * after testimonialData is filled, because data captures that list at construction.
	 */
	class AsyncData extends  AsyncTask<String, String, String>
	{
		Activity context;
		ProgressDialog mProgressDialog = new ProgressDialog(AddTestimonial.this);
		ArrayList<String> data = testimonialData;
		public AsyncData(Activity context)
		{
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			postFeedback(parsingArray,data);

			// Returns the shared field set by postFeedback, and this becomes the value passed to
			// onPostExecute.
			return response;
		}

		@Override
		protected void onPostExecute(String responseDecoded) {
			// Results are handled only while the spinner is still showing.
			if(mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
				// On failure the inputs are kept, so the user can retry.
				if(responseDecoded == null)
				{
					Toast.makeText(AddTestimonial.this,"Feedback could not be submitted",Toast.LENGTH_LONG).show();
					return;
				}
				showAlert();
				// The email field stays filled, so the next review can reuse it.
				data.clear();
				name.setText("");
				comment.setText("");
			}
		}

		
	}
	

}
