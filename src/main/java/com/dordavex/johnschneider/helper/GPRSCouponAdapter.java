/*
 * Adapts a list of string maps, one per coupon, to gprs_row views. getView reuses a recycled row
 * when one is passed in, fills the name and the short description from GPRSCoupon's keys, and
 * shows the detail arrow only when the in-range value is exactly "1". The adapter keeps a
 * reference to the list it was given, so later changes to that list show after
 * notifyDataSetChanged.
 */
package com.dordavex.johnschneider.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.johnschneider.GPRSCoupon;
import com.dordavex.johnschneider.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Location coupon list of GPRSCoupon: name and short description per row; the detail arrow shows
 * only for coupons in range, the ones GPRSCoupon opens on a tap.
 */
public class GPRSCouponAdapter extends BaseAdapter {

	private final ArrayList<HashMap<String, String>> data;
	private final LayoutInflater inflater;

	public GPRSCouponAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gprs_row, parent, false);
		}
		HashMap<String, String> row = data.get(position);
		((TextView) convertView.findViewById(R.id.store_name_text)).setText(row.get(GPRSCoupon.KEY_NAME));
		((TextView) convertView.findViewById(R.id.kilometer_text)).setText(row.get(GPRSCoupon.KEY_SDESC));
		ImageView detail = (ImageView) convertView.findViewById(R.id.detail);
		// "1".equals also handles a missing value, which hides the arrow; INVISIBLE keeps the
		// arrow's space, so every row has the same layout.
		detail.setVisibility("1".equals(row.get(GPRSCoupon.KEY_INRANGE)) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
