/*
 * Binds each map in the given list to a name_email_listrow view, showing its name and email
 * values; the list is held by reference.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Name and email rows (ReferFriend.KEY_NAME, KEY_EMAIL): the referrer list of ReferFriend and, through
 * TransferUserListAdapter, the member search of TransferUserList; both read the tapped row's name view.
 */
public class ReferFriendAdapter extends BaseAdapter {

	private final ArrayList<HashMap<String, String>> data;
	private final LayoutInflater inflater;

	public ReferFriendAdapter(Context context, ArrayList<HashMap<String, String>> data) {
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
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; both text views are looked up again on every bind, so
		// each row's text is always replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.name_email_listrow, parent, false);
		}
		// A map with no name or email value yields null, which the TextView shows as empty text.
		HashMap<String, String> row = data.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(row.get(ReferFriend.KEY_NAME));
		((TextView) convertView.findViewById(R.id.email)).setText(row.get(ReferFriend.KEY_EMAIL));
		return convertView;
	}
}
