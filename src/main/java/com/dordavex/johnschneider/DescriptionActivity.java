/*
 * Shows one Data item passed as a Serializable extra, under a title bar themed from the template
 * colour array, with a body chosen by the item's type: a full-screen image, HTML with an optional
 * header image, a live web page, or an image above HTML. The title font depends on the static
 * TemplateHandler.appLang. Links to tel: and mailto: become dialer and email intents, and in the
 * last mode addevent links open the calendar editor. The back control only finishes the activity.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.Data;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DescriptionActivity extends Activity {
	
	TextView tvBack, text_title;
	Data data;
	ImageView imageview,imageview_des;
	RelativeLayout relativeLayout,toolbar;
	LinearLayout relativeLayout_main,relativeLayout_main_new;
	WebView webview,webview_des;
	WebSettings settings;
	ImageView image_full;
	 /**
	  * Row 0 holds the two gradient colours at indexes 0 and 1 and the text colour at index 2.
	  */
	 public ArrayList<ArrayList<String>> templateData;
	View desc_new;
	RelativeLayout relativeLayout_image;
	CommonUtilities commonObj=new CommonUtilities();
	
	private ArrayList<ArrayList<String>> temp_data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 System.out.println("test navin oncreate DescriptionActivity");
		setContentView(R.layout.activity_description);
		
		// Read from the "DESCRIPTION_DATA" extra; when that is absent, data is null and only the
		// title bar is styled.
		data = (Data)getIntent().getSerializableExtra("DESCRIPTION_DATA");
		text_title = (TextView)findViewById(R.id.text_title);
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Bebas_Regular.ttf");
		// Spanish switches to a different bundled font; appLang must not be null here.
		if (TemplateHandler.appLang.equalsIgnoreCase("spanish"))
		{
			tf = Typeface.createFromAsset(getAssets(),"fonts/Montserrat_Regular.otf");
		}
		text_title.setTypeface(tf);
		text_title.setTextSize(18);

		tvBack = (TextView)findViewById(R.id.tvBack);
		ImageView backImage=(ImageView)findViewById(R.id.bck_image);
		relativeLayout_main = (LinearLayout)findViewById(R.id.relativeLayout_main);
		relativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
		toolbar = (RelativeLayout)findViewById(R.id.toolbar);
		
		imageview = (ImageView)findViewById(R.id.imageview);
		
		
		webview = (WebView) findViewById(R.id.webview);
		settings = webview.getSettings();
		webview.getSettings().setJavaScriptEnabled(true);
		
		
		
		// A missing or malformed colour entry leaves the back text, the title and the back icon in
		// their layout colours; the exception is printed and ignored.
		try {
			CommonUtilities commonObj=new CommonUtilities();
			ArrayList<ArrayList<String>> color_array=commonObj.getTemplateColorArray(this);
			tvBack.setTextColor(Color.parseColor(color_array.get(0).get(2)));
			text_title.setTextColor(Color.parseColor(color_array.get(0).get(2)));
			if(imageview !=null) {
				backImage.setImageTintList(ColorStateList.valueOf(Color.parseColor(color_array.get(0).get(2))));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		
		if (data != null) {
			populateData();
		}
		
		 templateData=commonObj.getTemplateColorArray(this);
		 // The gradient uses colour 0 and then colour 1 twice; unlike the block above this is not
		 // inside a try, so a bad colour string makes onCreate throw.
		 toolbar.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)),Color.parseColor(templateData.get(0).get(1)),Color.parseColor(templateData.get(0).get(1))},0).SetTransparency(10));
	}
	
	
	/**
	 * Empty description shows only the header image at full size; type Description builds HTML;
	 * type website loads the description as a URL; any other type shows a 300px image above HTML
	 * rendered with SSLTolerentWebViewClient. Type matching ignores case.
	 */
	private void populateData() {
		
		// bgcolor must be a string Color.parseColor accepts, otherwise this throws.
		relativeLayout_main.setBackgroundColor(Color.parseColor(data.getBgcolor()));
		webview.setBackgroundColor(Color.parseColor(data.getBgcolor()));
		
		if (data.getTitle() != null)
		{
			text_title.setText(data.getTitle());
		}
		else
		{
			text_title.setText("");
		}
	
		// TextUtils.isEmpty treats null and "" alike, so both take the image-only path.
		if(TextUtils.isEmpty(data.getDescription()))
		{
			imageview.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			imageview.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
							
			Picasso.with(DescriptionActivity.this).load(data.getHeaderimageurl()).into(imageview);
			webview.setVisibility(View.GONE);
		}
		else 
		{
			// getType must be non-null here, since equalsIgnoreCase is called on it.
			if(data.getType().equalsIgnoreCase("Description"))
			{				
				imageview.setVisibility(View.GONE);
				
				 if(data.getHeaderimageurl()!=null && !data.getHeaderimageurl().isEmpty()){
					 // The header image sits above the description at full width, two line breaks
					 // apart, and the description is inserted as raw HTML.
					 String myHtmlString = "<html><body>"+
			"<img src=\""+data.getHeaderimageurl()+"\" width=\"100%\" align=\"center\">"+
							 "<br/><br/>"+data.getDescription()+
									"</body></html>";
					 settings.setDefaultTextEncodingName("utf-8");
							webview.loadDataWithBaseURL("", myHtmlString, "text/html", "utf-8","");
						 }
						 else
						 {
							 webview.loadDataWithBaseURL("", data.getDescription(), "text/html", "utf-8","");
						 }
			}
			else if(data.getType().equalsIgnoreCase("website"))
			{
				webview.setWebViewClient(new WebViewClient() {
		  		        @Override

		  		        public boolean shouldOverrideUrlLoading(WebView view, String url) {

		  		            // Phone links open the dialer with the number filled in instead of
		  		            // loading in the WebView.
		  		            if(url.startsWith("tel:")){

		  		                Intent tel =new Intent(Intent.ACTION_DIAL, Uri.parse(url)); 	                
		  		                startActivity(tel);	
		  		                return true;

		  		           }else if (url.startsWith("mailto:")) {

		  		               // ACTION_SENDTO with a bare mailto: URI matches only email apps;
		  		               // address and subject are copied from the parsed link, and a
		  		               // missing subject is sent as empty.
		  		               Intent mail = new Intent(Intent.ACTION_SENDTO);
		  		               mail.setData(Uri.parse("mailto:")); 
		  		               MailTo mailTo = MailTo.parse(url);
		  		               mail.putExtra(Intent.EXTRA_EMAIL  , new String[]{mailTo.getTo()});
		  		               mail.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject() != null ? mailTo.getSubject() : "");

		  		               // With no matching app nothing starts, but true is still returned
		  		               // so the WebView does not try to load the mailto link.
		  		               if (mail.resolveActivity(getPackageManager()) != null) {
		  		                   startActivity(mail);
		  		               }

		  		               return true;

		  		           }else{

		  		               // Every other link loads in this same WebView, not in an external
		  		               // browser.
		  		               view.loadUrl(url);
		  		               return true;

		  		           }

		  		   }

		  		       @Override
		  		       public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		  		    	 Log.e("ErrorCode", "ErrorCode="+errorCode);
		  		       }

		  		      @Override
		  		      public void onPageFinished(WebView view, String url) {

		  		      }

		  		   });
				// For this type the description text is the page address itself.
				webview.loadUrl(data.getDescription());
			}
			else
			{
				// LayoutParams sizes are in pixels, so the image is 300px tall.
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,300);
				imageview.setLayoutParams(params);
				Picasso.with(DescriptionActivity.this).load(data.getHeaderimageurl()).into(imageview);
				webview.setWebViewClient(new SSLTolerentWebViewClient());
				webview.loadDataWithBaseURL("", data.getDescription(), "text/html", "utf-8","");	
			}
	}
	}
	
	public void onClickBack(View v) {
		
		finish();
	}

	
	private class SSLTolerentWebViewClient extends WebViewClient {
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// The builder only serves to create the dialog; OK calls proceed and Cancel calls
			// cancel, and the page load waits on that choice.
			final AlertDialog.Builder builder = new AlertDialog.Builder(DescriptionActivity.this);
			AlertDialog alertDialog = builder.create();
			String message = "SSL Certificate error.";
			// Only these four primary error codes get a specific message; any other keeps the
			// generic text.
			switch (error.getPrimaryError()) {
			case SslError.SSL_UNTRUSTED:
				message = "The certificate authority is not trusted.";
				break;
			case SslError.SSL_EXPIRED:
				message = "The certificate has expired.";
				break;
			case SslError.SSL_IDMISMATCH:
				message = "The certificate Hostname mismatch.";
				break;
			case SslError.SSL_NOTYETVALID:
				message = "The certificate is not yet valid.";
				break;
			}
			message += " Do you want to continue anyway?";
			alertDialog.setTitle("SSL Certificate Error");
			alertDialog.setMessage(message);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",	new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handler.proceed();
				}
				});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
					}
				});
			alertDialog.show();
		}
		
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (url.startsWith("tel:")) 
			{
			}else if (url.startsWith("mailto:")) {
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			// tel: opens the dialer; mailto: goes through a chooser of apps for the email type,
			// with the subject defaulting to empty.
			if (url.startsWith("tel:")) 
			{
				Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(tel);
				return true;

			} else if (url.startsWith("mailto:")) {
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("vnd.android.cursor.dir/email");
				MailTo mailTo = MailTo.parse(url);
				i.putExtra(Intent.EXTRA_EMAIL  , new String[]{mailTo.getTo()});	
				i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject() != null ? mailTo.getSubject() : ""); 
				startActivity(Intent.createChooser(i, "Send email..."));	
				return true;
			}
			else if(url.contains("addevent"))
			{
				try
				{
					
					// For a URL containing addevent, the part after the first # is split on the
					// literal || and its second piece is read as a yyyy-MM-dd date, so for
					// page#x||d the date text is d; a URL without # starts nothing.
					String[] tmpstr = url.split("#");
					
					if(tmpstr.length>1)
					{
						// the event date follows a literal "||" separator
						String[] dateParts = tmpstr[1].split("\\|\\|");
						String sdate = dateParts.length > 1 ? dateParts[1] : "";
						
						
						// Both stay 0, the epoch, when the date is missing or does not parse,
						// because that failure is ignored.
						long timeInMilliseconds = 0;
						long timeInMilliseconds1 = 0;
						try 
						{
						    
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						    Date mDate = sdf.parse(sdate);
						    timeInMilliseconds = mDate.getTime();
						    timeInMilliseconds1=mDate.getTime();
						   

						} catch (Exception e) {
						   
						}
					
						    
						Calendar cal = Calendar.getInstance();

						
						// Opens the calendar editor for an all-day event titled Event, with equal
						// begin and end times, for the user to confirm.
						Intent intent = new Intent(Intent.ACTION_EDIT);
						intent.setType("vnd.android.cursor.item/event");
						intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timeInMilliseconds);

						intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
						intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, timeInMilliseconds1);

						intent.putExtra(Events.TITLE, "Event");
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// false for addevent and every other link, so the WebView also loads them; only tel
			// and mailto are consumed.
			return false;
		}
	}
}
