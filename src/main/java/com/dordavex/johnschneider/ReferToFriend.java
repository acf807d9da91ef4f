/*
 * Lets the user pick a phone contact and opens a messaging app with a recommendation and the app's
 * store link. onCreate themes the header and wires the list tap and the search box. It then either
 * loads the contacts at once or asks for the contacts permission and loads them in
 * onRequestPermissionsResult. loadContacts builds a name-to-number map and a sorted name list, and
 * the tap handler looks up the number by the tapped name.
 */
package com.dordavex.johnschneider;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Refer a friend from the phone's contacts: an A-Z list with search and a letter bar; tapping a
 * name opens an SMS to that contact with the app's store link.
 */
public class ReferToFriend extends Activity {

	/** Row text colour, read by ReferToFriendAdapter. */
	public static String title_hex;

	/**
	 * Request code for the contacts permission; it is the only request this screen makes, so the
	 * result handler does not check it.
	 */
	private static final int CONTACTS_CODE = 1;

	private ListView friendlist;
	private ReferToFriendAdapter adapter;
	/**
	 * Maps a display name to a phone number; names are the keys, so only one number is kept per
	 * name.
	 */
	private final HashMap<String, String> numbers = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refertofriend);

		TextView label = (TextView) findViewById(R.id.label);
		TextView tvBack = (TextView) findViewById(R.id.tvBack);
		friendlist = (ListView) findViewById(R.id.friendlist);
		// Without the label extra, the title falls back to "Refer Friend".
		label.setText(getIntent().getStringExtra("label") != null ? getIntent().getStringExtra("label") : "Refer Friend");
		findViewById(R.id.img_back_button).setVisibility(View.GONE);
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		try {
			Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				font = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}
			label.setTypeface(font);
			label.setTextSize(18);
			ArrayList<ArrayList<String>> templateData = new CommonUtilities().getTemplateColorArray(this);
			// Template row 0, index 4, is stored here before loadContacts creates the adapter,
			// which reads it from this static field.
			title_hex = templateData.get(0).get(4);
			RelativeLayout subheader = (RelativeLayout) findViewById(R.id.subheader);
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
					Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(1)),
					Color.parseColor(templateData.get(0).get(1)) }, 0).SetTransparency(10));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			findViewById(R.id.dashboard_top_container).setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
		} catch (Exception e) {
			System.out.println("Exception in ReferToFriend theme-" + e);
		}

		friendlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's item at the position is a display name, which is the key into the
				// numbers map.
				String number = numbers.get((String) adapter.getItem(position));
				// Uri.encode keeps spaces, plus signs or hashes in the number from breaking the
				// smsto URI.
				Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number)));
				sms.putExtra("sms_body", "Let me recommend you this application\n\n"
						+ "https://play.google.com/store/apps/details?id=" + getPackageName());
				// startActivity throws when no app can handle the intent, and that is turned into
				// an alert instead of a crash.
				try {
					startActivity(sms);
				} catch (Exception e) {
					AlertDialogManager.showAlertDialog(ReferToFriend.this, "", "No messaging app found.", false);
				}
			}
		});
		((SearchView) findViewById(R.id.friendserach)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Before the contacts load there is no adapter, so typed text is ignored until
				// then.
				if (adapter != null) {
					adapter.getFilter().filter(newText);
				}
				return true;
			}
		});

		// Without the permission, the contacts load only after the user grants it.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CONTACTS }, CONTACTS_CODE);
		} else {
			loadContacts();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means the request was interrupted, and it is handled like a
		// denial.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		} else {
			AlertDialogManager.showAlertDialog(this, "", "Allow access to your contacts to refer a friend.", false);
		}
	}

	private void loadContacts() {
		ArrayList<String> names = new ArrayList<String>();
		// The phone data table has one row per phone number, so a contact with several numbers
		// comes back several times; the first row the query returns for a name wins.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(0);
				// Blank names are skipped, and so is a name already in the map, so each name
				// appears once in the list.
				if (name != null && !name.trim().isEmpty() && !numbers.containsKey(name)) {
					numbers.put(name, cursor.getString(1));
					names.add(name);
				}
			}
			cursor.close();
		}
		// The sort ignores case, so "anna" and "Anna" sit together and the list runs A to Z
		// whatever the capitals.
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		adapter = new ReferToFriendAdapter(this, names);
		friendlist.setAdapter(adapter);
		((ContactListSideBar) findViewById(R.id.sideBar)).setListView(friendlist);
		// This alert also shows when the contacts query returns no cursor, since names then stays
		// empty.
		if (names.isEmpty()) {
			AlertDialogManager.showAlertDialog(this, "", "No contacts with a phone number found.", false);
		}
	}
}
