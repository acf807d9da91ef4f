/*
 * Shows one row for each map in the list, in list order. getView reuses a recycled view when one
 * is passed, otherwise it inflates testimonial_row, and it fills the row's three text views from
 * the map using Testimonial's key constants.
 */
package com.dordavex.johnschneider.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.Testimonial;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Testimonial list: date, name and text per row.
 */
public class TestimonialAdapter extends BaseAdapter {

	private final ArrayList<HashMap<String, String>> data;
	private final LayoutInflater inflater;

	public TestimonialAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		// Keeps the caller's list itself, not a copy, so changes to it appear after
		// notifyDataSetChanged.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.testimonial_row, parent, false);
		}
		// All three texts are set on every call, so a recycled row never shows text from its
		// previous position.
		HashMap<String, String> row = data.get(position);
		((TextView) convertView.findViewById(R.id.feedbackdate)).setText(row.get(Testimonial.KEY_DATE));
		((TextView) convertView.findViewById(R.id.feedbackname)).setText(row.get(Testimonial.KEY_NAME));
		((TextView) convertView.findViewById(R.id.feedbacktext)).setText(row.get(Testimonial.KEY_DESC));
		return convertView;
	}
}
