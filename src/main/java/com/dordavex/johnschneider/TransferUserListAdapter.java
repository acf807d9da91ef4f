package com.dordavex.johnschneider;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Member search results of TransferUserList: the same name and email rows as the referrer list.
 */
public class TransferUserListAdapter extends ReferFriendAdapter {

	/**
	 * Adds no behaviour; rows need the keys ReferFriendAdapter reads.
	 */
	public TransferUserListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data);
	}
}
