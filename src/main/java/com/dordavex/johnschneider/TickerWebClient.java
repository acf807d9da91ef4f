/*
 * Handles navigation inside a WebView. A spinner shows during page loads, except for tel: and
 * mailto: URLs. Every link the WebView would follow is intercepted: tel: opens the dialer, mailto:
 * opens an email chooser, and anything else opens WebbrowserActivity. Cookies are cleared whenever
 * a client is constructed.
 */
package com.dordavex.johnschneider;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TickerWebClient extends WebViewClient {

	Context context;
	private ProgressDialog mProgressDialog;

	public TickerWebClient(Context context) {
		this.context = context;
		CommonUtilities.clearCookies(this.context);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if ((url.startsWith("tel:")) || (url.startsWith("mailto:"))) {

		} else {
			// A new dialog is made on each page start, and the field keeps only the latest one for
			// dismissal.
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog
					.setProgressStyle((ProgressDialog.STYLE_SPINNER));
			mProgressDialog.setMessage((context.getResources()
					.getString(R.string.loading)));
			mProgressDialog.setCanceledOnTouchOutside(true);
			mProgressDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if ((url.startsWith("tel:")) || (url.startsWith("mailto:"))) {

		} else {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Returning true below stops the WebView from loading the URL, so the spinner is dismissed
		// here rather than left for onPageFinished.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
			return true;
		} else if (url.startsWith("mailto:")) {
			Intent mailIntent = new Intent(Intent.ACTION_SEND);
			mailIntent.setType("vnd.android.cursor.dir/email");

			// The recipient and subject are taken from the parsed mailto link.
			MailTo mailTo = MailTo.parse(url);
			String to = mailTo.getTo();
			mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
			mailIntent.putExtra(Intent.EXTRA_SUBJECT,
					mailTo.getSubject() != null ? mailTo.getSubject() : "");
			context.startActivity(Intent.createChooser(mailIntent,
					"Send email..."));
			return true;
		} else {

			// The target is handed over through the shared static CommonUtilities.URI; the intent
			// carries only an empty label.
			CommonUtilities.URI = Uri.parse(url);
			Intent browser = new Intent(context, WebbrowserActivity.class)
					.putExtra("label", "");
			context.startActivity(browser);

			return true;
		}
	}
}
