/*
 * Shows one special deal from the local database. The header is first styled from the template
 * colour rows and the font asset. The deal is then looked up by the "sId" extra and its fields are
 * put into the views. Styling and loading sit in separate try blocks, so a styling failure is
 * logged and the deal still loads.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;

/**
 * One stored special deal (extra "sId"): name, image, description and validity dates.
 */
public class SpecialDealDescription extends Activity {

	/**
	 * Used only to read the template colour rows for styling.
	 */
	private CommonUtilities commonObj = new CommonUtilities();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_deal_description);

		TextView label = (TextView) findViewById(R.id.label);
		TextView tvBack = (TextView) findViewById(R.id.tvBack);
		ImageView dealImg = (ImageView) findViewById(R.id.deal_img);
		TextView dealText = (TextView) findViewById(R.id.deal_text);
		TextView from = (TextView) findViewById(R.id.from);
		TextView to = (TextView) findViewById(R.id.to);
		// The text back button takes the place of the image back button; both simply finish the
		// screen.
		findViewById(R.id.img_back_button).setVisibility(View.GONE);
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// A missing font asset, a short colour row or a bad colour string lands in this catch, and
		// the remaining styling calls are skipped.
		try {
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			// appLang is a static value; when it is "spanish" the font is swapped, otherwise the
			// first font is used.
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}
			label.setTypeface(font);
			label.setTextSize(18);

			// Only row 0 is read. Index 0 and index 1 make the header gradient, with index 1
			// repeated. Index 2 colours the header text, 3 the top container, 5 the description
			// and 4 both date lines.
			ArrayList<ArrayList<String>> templateData = commonObj.getTemplateColorArray(this);
			RelativeLayout subheader = (RelativeLayout) findViewById(R.id.subheader);
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
					Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(1)),
					Color.parseColor(templateData.get(0).get(1)) }, 0).SetTransparency(10));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			LinearLayout dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
			dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
			dealText.setTextColor(Color.parseColor(templateData.get(0).get(5)));
			from.setTextColor(Color.parseColor(templateData.get(0).get(4)));
			to.setTextColor(Color.parseColor(templateData.get(0).get(4)));
		} catch (Exception e) {
			System.out.println("Exception in SpecialDealDescription theme-" + e);
		}

		// When the extra is absent the query compares against an empty id, which is expected to
		// match nothing.
		String sId = getIntent().getStringExtra("sId");
		try {
			DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			// Each single quote is doubled so it stays inside the SQL literal, e.g. id a'b becomes
			// 'a''b'. Row columns come back in select order: 0 name, 1 image url, 2 description, 3
			// start, 4 end.
			ArrayList<ArrayList<String>> rows = dbAdapter.selectRecordsFromDBList(
					"select sName,imageUrl,sDescription,sStartDate,sEndDate from special_deal where sId='"
							+ (sId == null ? "" : sId.replace("'", "''")) + "'", null);
			// The rows are already held in memory, so the database is closed before the views are
			// filled.
			dbAdapter.close();
			// With no matching row the layout keeps its default contents.
			if (rows.size() > 0) {
				ArrayList<String> deal = rows.get(0);
				label.setText(deal.get(0));
				// A null or empty url hides the image view instead of leaving an empty slot.
				if (deal.get(1) != null && !deal.get(1).isEmpty()) {
					Glide.with(this).load(deal.get(1)).into(dealImg);
				} else {
					dealImg.setVisibility(View.GONE);
				}
				// The description may carry HTML markup, which is rendered; a null description
				// shows as empty.
				dealText.setText(Html.fromHtml(deal.get(2) == null ? "" : deal.get(2)));
				from.setText("From: " + deal.get(3));
				to.setText("To: " + deal.get(4));
			}
		} catch (Exception e) {
			System.out.println("Exception in SpecialDealDescription-" + e);
		}
	}
}
