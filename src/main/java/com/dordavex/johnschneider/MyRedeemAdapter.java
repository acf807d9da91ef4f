/*
 * Supplies list rows for redemption entries, each showing the amount, title and date from the map
 * at that position, coloured with hex strings read statically from MyRedeem. Rows are recycled
 * through a ViewHolder kept as the view's tag. Rows from index 2 on also show an arrow and a
 * transfer button that starts TransferDollar, and a pointType of "1" swaps that button's
 * background.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyRedeemAdapter extends BaseAdapter {

	/**
	 * Each map is one row, read by the keys KEY_AMT, KEY_TITLE and KEY_DATE; getCount returns this
	 * list's current size.
	 */
	private final ArrayList<HashMap<String, String>> data;
	private final Activity activity;
	/**
	 * Compared with "1" in getView, but only for rows at index 2 or later.
	 */
	String pointType;
	/**
	 * Static, so every constructor call reassigns it.
	 */
	private static LayoutInflater inflater = null;

	public MyRedeemAdapter(Activity activity, ArrayList<HashMap<String, String>> data, String pointType) {
		this.activity = activity;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.pointType=pointType;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final ViewHolder holder;
		HashMap<String, String> linkValues = new HashMap<String, String>();
		linkValues = data.get(position);
		// With no recycled row, a new one is inflated and its child views are looked up once and
		// cached in the holder tag; otherwise the cached holder is reused.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.myredeemdoller_listrow, null);

			holder = new ViewHolder();

			holder.denimdolleramt = (TextView) vi
					.findViewById(R.id.mydendolleramt_text);
			holder.denimTitle = (TextView) vi.findViewById(R.id.denimdoller_text);
			holder.denimdate = (TextView) vi.findViewById(R.id.mydendolleramt_date);
			holder.img_btn = (Button) vi.findViewById(R.id.my_button);
			holder.rarrow=(ImageView) vi.findViewById(R.id.rarrow);
			holder.linear_layout_transfer=(RelativeLayout) vi.findViewById(R.id.linear_layout_transfer);
			vi.setTag(holder);
		} else {

			holder = (ViewHolder) vi.getTag();
		}
		holder.denimdolleramt.setText(linkValues.get("KEY_AMT"));
		holder.denimTitle.setText(linkValues.get("KEY_TITLE"));
		holder.denimdate.setText((linkValues.get("KEY_DATE")));
		// Color.parseColor throws IllegalArgumentException for a string it does not recognise as a
		// colour.
		holder.denimTitle.setTextColor(Color
				.parseColor(MyRedeem.title_hex));
		holder.denimdolleramt.setTextColor(Color.parseColor(MyRedeem.title_value_hex));
		// Index 0 hides both the arrow and the transfer area, index 1 hides only the transfer
		// area, and index 2 onward shows both; for example, in a three-row list only the third row
		// shows the transfer button.
		if(position==0)
		{
			holder.rarrow.setVisibility(View.INVISIBLE);
			holder.linear_layout_transfer.setVisibility(View.GONE);
		}
		else if(position==1)
		{
			holder.linear_layout_transfer.setVisibility(View.GONE);
	
		}
		else
		{
			holder.rarrow.setVisibility(View.VISIBLE);
			holder.linear_layout_transfer.setVisibility(View.VISIBLE);
			// Only "1" changes the button background; any other value keeps the layout's default.
			if(pointType.equals("1"))
			{
				holder.img_btn.setBackgroundResource(R.drawable.transfepoints);
			}	
			// Set again on every bind, replacing any listener left on a recycled button.
			holder.img_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("TransferDollar");
					Intent i=new Intent(activity,TransferDollar.class);
					activity.startActivity(i);
					
					
				}
			});
		}
		return vi;
	}

	static class ViewHolder {

		TextView denimdolleramt,denimTitle,denimdate;
		Button img_btn;
		ImageView rarrow;
		RelativeLayout linear_layout_transfer;
		
	}

}
