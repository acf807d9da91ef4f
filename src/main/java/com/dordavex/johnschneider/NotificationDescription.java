/*
 * Shows one notification read from the local notification table, using the id in extra "nId". The
 * header is themed from row 0 of the template colours, then the name goes into the header label
 * and the description is rendered as HTML in a web view. The theme and database steps sit in
 * separate try blocks, so a failure in either is only printed and the screen still opens.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;

/**
 * One stored notification (extra "nId"): its name in the header and its HTML description.
 */
public class NotificationDescription extends Activity {

	private CommonUtilities commonObj = new CommonUtilities();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_description);

		TextView label = (TextView) findViewById(R.id.label);
		TextView tvBack = (TextView) findViewById(R.id.tvBack);
		WebView notiDesc = (WebView) findViewById(R.id.noti_desc);
		findViewById(R.id.img_back_button).setVisibility(View.GONE);
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		try {
			// The Bebas face is the default; the Montserrat face replaces it only when the
			// template language is Spanish.
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}
			label.setTypeface(font);
			label.setTextSize(18);

			ArrayList<ArrayList<String>> templateData = commonObj.getTemplateColorArray(this);
			RelativeLayout subheader = (RelativeLayout) findViewById(R.id.subheader);
			// Template row 0 supplies the colours by index: 0 and 1 form the header gradient, with
			// 1 repeated as the end colour; 2 colours the title and back text; 3 fills the top
			// container.
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
					Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(1)),
					Color.parseColor(templateData.get(0).get(1)) }, 0).SetTransparency(10));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			LinearLayout dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
			dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
		} catch (Exception e) {
			System.out.println("Exception in NotificationDescription theme-" + e);
		}

		String nId = getIntent().getStringExtra("nId");
		try {
			DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			ArrayList<ArrayList<String>> rows = dbAdapter.selectRecordsFromDBList(
					"select notificationName,description from notification where nId='"
							+ (nId == null ? "" : nId.replace("'", "''")) + "'", null);
			dbAdapter.close();
			// With no matching row, the label and web view keep their layout defaults.
			if (rows.size() > 0) {
				label.setText(rows.get(0).get(0));
				// The stored description is HTML, so it is loaded as text/html in UTF-8 rather
				// than set as plain text.
				notiDesc.loadDataWithBaseURL(null, rows.get(0).get(1), "text/html", "UTF-8", null);
			}
		} catch (Exception e) {
			System.out.println("Exception in NotificationDescription-" + e);
		}
	}
}
