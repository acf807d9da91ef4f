/*
 * Shows a web page inside the app. The title comes from the "label" extra, and the header is
 * styled from template colour row 0, indices 0 to 2, with the font chosen by appLang. The WebView
 * runs JavaScript with DOM storage and loads the static CommonUtilities.URI. That value must be
 * set before this screen starts. The back key first steps back through the page history and only
 * leaves the screen when there is none.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;

/**
 * In-app browser: opens CommonUtilities.URI (set by the caller just before starting it) with the
 * "label" extra as its title.
 */
public class WebbrowserActivity extends Activity {

	/**
	 * Kept as a field so onKeyDown can check its history.
	 */
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webbrowser);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvBack = (TextView) findViewById(R.id.tvBack);
		webView = (WebView) findViewById(R.id.webView1);
		tvTitle.setText(getIntent().getStringExtra("label"));
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Any styling failure is only logged; the page still loads.
		try {
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}
			tvTitle.setTypeface(font);
			tvTitle.setTextSize(18);
			ArrayList<ArrayList<String>> templateData = new CommonUtilities().getTemplateColorArray(this);
			RelativeLayout rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
			rlHeader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
					Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(1)),
					Color.parseColor(templateData.get(0).get(1)) }, 0).SetTransparency(10));
			tvTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		} catch (Exception e) {
			System.out.println("Exception in WebbrowserActivity theme-" + e);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// With a plain WebViewClient, tapped links open inside this view instead of in an outside
		// browser.
		webView.setWebViewClient(new WebViewClient());
		// A null URI leaves the view blank.
		if (CommonUtilities.URI != null) {
			webView.loadUrl(CommonUtilities.URI.toString());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only while there is page history; otherwise the default
		// handling finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
