/*
 * Shows a grid with one stamp cell for each array entry. getView inflates a row only when no
 * recycled view is passed. It then has Glide load LoyaltyDescription's static selectUrl for cells
 * equal to "selected" in any case, and deSelectUrl for every other cell.
 */
package com.dordavex.johnschneider.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.LoyaltyDescription;
import com.dordavex.johnschneider.R;

/**
 * Punch card grid: one stamp per cell, "selected" (punched) cells with the card's stamp image and
 * "unselected" ones with its empty-stamp image (LoyaltyDescription.selectUrl / deSelectUrl).
 */
public class LoyaltyGridAdapter extends BaseAdapter {

	private final Context context;
	private final String[] cells;

	public LoyaltyGridAdapter(Context context, String[] cells) {
		this.context = context;
		this.cells = cells;
	}

	@Override
	public int getCount() {
		return cells.length;
	}

	@Override
	public Object getItem(int position) {
		return cells[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.loyality_grid_row, parent, false);
		}
		ImageView stamp = (ImageView) convertView.findViewById(R.id.loyalty_gallery_img);
		// Calling equalsIgnoreCase on the literal means a null cell gets the empty-stamp image
		// without throwing.
		String url = "selected".equalsIgnoreCase(cells[position]) ? LoyaltyDescription.selectUrl
				: LoyaltyDescription.deSelectUrl;
		// Each call loads an image, so a recycled cell never keeps its previous stamp.
		Glide.with(context).load(url).into(stamp);
		return convertView;
	}
}
