/*
 * Shows one redeem or transfer record, passed in through intent extras, as three caption and value
 * rows: date, invoice or transfer target, and amount. Colours and backgrounds come from row 0 of
 * the template colour table. onCreate does everything in one pass: it reads the extras, loads the
 * template colours, binds the views and paints the header, body and top container. It then picks
 * the currency prefix and captions from the type and cond extras before filling the rows. Any
 * exception in that pass is only logged, and the steps after it are skipped.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;

public class RedeemDetail extends Activity implements View.OnClickListener {

	/**
	 * Filled from the "redeemDetails" extra, where indices 0, 1 and 2 are read as date, invoice or
	 * transfer target, and amount; a shorter list throws inside onCreate's try block.
	 */
	ArrayList<String> redeamDetails = new ArrayList<String>();
	/**
	 * Together with type, cond chooses the caption pair; type alone chooses the amount prefix.
	 */
	String cond;
	String type;

	public MyApplication getApp() {
		return ((MyApplication) this.getApplication());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redeem_detail);
		 
		try {
			findViewById(R.id.img_back_button).setVisibility(View.GONE);
			
			isTab = getApp().isTablet(mContext);
			System.out.println("Devive Info ---" + isTab);
			
			Bundle bundleObject = getIntent().getExtras();
			redeamDetails = bundleObject.getStringArrayList("redeemDetails");
			cond = bundleObject.getString("cond");
			type = bundleObject.getString("type");
			
			// Row 0 holds colour strings by index: 0 and 1 for the header gradient, 2 for header
			// text, 3 for the body and container fill, 4 for captions, 5 for values, and 9 for an
			// optional background image path.
			templateData = commonObj.getTemplateColorArray(RedeemDetail.this);
	
			text_date = (TextView) findViewById(R.id.text_date);
			text_date_val = (TextView) findViewById(R.id.text_date_val);
	
			text_invoive = (TextView) findViewById(R.id.text_invoive);
			text_invoive_val = (TextView) findViewById(R.id.text_invoive_val);
	
			text_amount = (TextView) findViewById(R.id.text_amount);
			text_amount_val = (TextView) findViewById(R.id.text_amount_val);
	
			 label = (TextView) findViewById(R.id.label);
			 tvBack = (TextView) findViewById(R.id.tvBack);
			
			subheader = (RelativeLayout) findViewById(R.id.subheader);
			// The stops run from colour 0 into colour 1, with colour 1 held over the last two
			// stops.
			subheader.setBackgroundDrawable(new GridentHeaderBg(
					new int[] {
							Color.parseColor(templateData.get(0).get(0)),
							Color.parseColor(templateData.get(0).get(1)),
							Color.parseColor(templateData.get(0).get(1)) },
					0).SetTransparency(10));
	
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			
			bodycontainer = (RelativeLayout) findViewById(R.id.bodycontainer);
			// The same colour 3 at every stop gives the body a flat fill.
			bodycontainer.setBackgroundDrawable(new GridentHeaderBg(
					new int[] {
							Color.parseColor(templateData.get(0).get(3)),
							Color.parseColor(templateData.get(0).get(3)),
							Color.parseColor(templateData.get(0).get(3)) },
					10).SetTransparency(0));
	
			dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
	
			// When entry 9 names an image, every tempId ends with the flat colour 3 on the
			// container. Only without an image does tempId pick a drawable, and ids other than 1
			// to 4 keep the layout's own background.
			if (templateData.get(0).get(9) != null
					&& !templateData.get(0).get(9).equals("")) {
	
				if (tempId.equals("5") || tempId.equals("6")) {
					dashboard_top_container.setBackgroundColor(Color
							.parseColor(templateData.get(0).get(3)));
				} else {
	
					String imagePath = CommonUtilities.getImagePath(templateData
							.get(0).get(9));
	
					BitmapDrawable background = new BitmapDrawable(
							BitmapFactory.decodeFile(imagePath));
					background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	
					dashboard_top_container.setBackgroundColor(Color
							.parseColor(templateData.get(0).get(3)));
				}
			} else {
	
				if (tempId.equals("1")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempone);
				} else if (tempId.equals("2")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bg);
				} else if (tempId.equals("3")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempfive);
				} else if (tempId.equals("4")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempfour);
				}
			}
	
			// The prefix goes before the amount value. Type "1" means points with no prefix, "3"
			// and "4" give a euro or pound sign, and "2" or any other value gives a dollar sign.
			// For example, type "3" with amount "20" shows "€  20".
			if (type.equals("1")) {
				pointType = "";
			} else if (type.equals("2")) {
				pointType = "$ ";
			} else if (type.equals("3")) {
				pointType = "€  ";
			} else if (type.equals("4")) {
				pointType = "£  ";
			} else {
				pointType = "$ ";
			}
	
			// Points type pairs with cond "Available Points" or "Point Transfer"; any other type
			// pairs with "Available Dollars" or "Amount Transfer". A cond outside its pair leaves
			// amountText and invoiceText null when they are set on the views below.
			if (type.equals("1")) {
				if (cond.equals("Available Points")) {
					amountText = getResources()
							.getString(R.string.pointsused);
					invoiceText = getResources().getString(R.string.invoiceno);
				} else if (cond.equals("Point Transfer")) {
					amountText = getResources().getString(
							R.string.pointtransfer);
					invoiceText = getResources().getString(
							R.string.transferredto);
				}
			} else {
				if (cond.equals("Available Dollars")) {
					amountText = getResources().getString(R.string.amountused);
					invoiceText = getResources().getString(R.string.invoiceno);
				} else if (cond.equals("Amount Transfer")) {
					amountText = getResources().getString(
							R.string.amounttransfer);
					invoiceText = getResources().getString(
							R.string.transferredto);
				}
			}
			
			label.setText(amountText);
			text_date.setText(getResources().getString(R.string.date));
			text_date_val.setText(redeamDetails.get(0));
	
			text_invoive.setText(invoiceText);
			text_invoive_val.setText(redeamDetails.get(1));
	
			text_amount.setText(amountText);
			text_amount_val.setText(pointType + redeamDetails.get(2));
	
			// Captions and the date value use colour 4; the invoice and amount values use colour
			// 5.
			text_date.setTextColor(Color.parseColor(templateData.get(0).get(4)));
			text_date_val.setTextColor(Color
					.parseColor(templateData.get(0).get(4)));
			text_invoive
					.setTextColor(Color.parseColor(templateData.get(0).get(4)));
			text_invoive_val.setTextColor(Color.parseColor(templateData.get(0)
					.get(5)));
			text_amount
					.setTextColor(Color.parseColor(templateData.get(0).get(4)));
			text_amount_val.setTextColor(Color.parseColor(templateData.get(0)
					.get(5)));
		} catch (Exception e) {
			System.out.println("Exception in Redeem Details class-" + e);
		}

	}

	public void onClickBack(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {

	}
	
	
	/**
	 * The back key is consumed here and sent to onBackPressed in both the tablet and the phone
	 * branch. All other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
		   if (isTab) {
		    System.out.println("Dnt Go Back from Redeem Detail");
		    onBackPressed();
		   } else
		    onBackPressed();
		   return true;
		  }
		return super.onKeyDown(keyCode, event);
	}


	public ArrayList<ArrayList<String>> templateData;

	/**
	 * Read from Login.tempId when the activity object is built, before onCreate, so a later
	 * reassignment there does not reach this screen.
	 */
	public String tempId = Login.tempId;

	String pointType, amountText, invoiceText;

	RelativeLayout subheader, bodycontainer;
	LinearLayout dashboard_top_container;
	TextView label,tvBack;

	TextView text_date, text_date_val;
	TextView text_invoive, text_invoive_val;
	TextView text_amount, text_amount_val;

	CommonUtilities commonObj = new CommonUtilities();

	Context mContext = this;
	
	private RefreshableListView mListView;
	
	boolean isTab;
	static String title_hex, title_value_hex;
}
