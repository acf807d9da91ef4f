/*
 * Binds each title/amount map in the list to a recycled row and colours both texts from the static
 * colour strings MyDenimDoller holds, so those fields must hold parseable colour strings before
 * the list is drawn.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Totals list of MyDenimDoller: a title and an amount per row, in the template's title colours.
 * Rows 0 (available) and 6 (rewards) open nothing, so they show no arrow.
 */
public class MyDenimDollerAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, so later changes to it show once the adapter is
	 * notified of them.
	 */
	private final ArrayList<HashMap<String, String>> data;
	private final LayoutInflater inflater;

	public MyDenimDollerAdapter(Context context, ArrayList<HashMap<String, String>> data) {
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
		// The position doubles as the row id, so ids do not stay with an entry when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; its three views are looked up
		// once and kept in the tag, and a recycled row reads them back from there.
		if (vi == null) {
			vi = inflater.inflate(R.layout.mydenimdoller_listrow, parent, false);
			holder = new ViewHolder();
			holder.denimTitle = (TextView) vi.findViewById(R.id.denimdoller_text);
			holder.denimdolleramt = (TextView) vi.findViewById(R.id.mydendolleramt_text);
			holder.rarrow = (ImageView) vi.findViewById(R.id.rarrow);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		HashMap<String, String> linkValues = data.get(position);
		holder.denimTitle.setText(linkValues.get(MyDenimDoller.KEY_TITLE));
		holder.denimdolleramt.setText(linkValues.get(MyDenimDoller.KEY_AMT));
		holder.denimTitle.setTextColor(Color.parseColor(MyDenimDoller.title_hex));
		holder.denimdolleramt.setTextColor(Color.parseColor(MyDenimDoller.title_value_hex));
		// Visibility is set in both branches because a recycled row may have been shown at either
		// kind of position before.
		holder.rarrow.setVisibility(position == 0 || position == 6 ? View.INVISIBLE : View.VISIBLE);
		return vi;
	}

	static class ViewHolder {
		TextView denimTitle, denimdolleramt;
		ImageView rarrow;
	}
}
