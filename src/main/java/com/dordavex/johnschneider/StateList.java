/*
 * Lets the user pick a province for a country chosen earlier. The header is styled from template
 * colour row 0, indices 0 to 2. The country's states are then read from the static map
 * CountryStateParse.countyStateList. The map holds state id to name in insertion order, and it is
 * split into two lists whose indices line up. A tapped row builds the result from both lists at
 * the same position and closes the screen.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Province picker. The "country" extra is the "name<#@#>id" that CountryStateParse returned; its
 * states come from the list that screen loaded. The choice goes back as "province" =
 * "name<#@#>id".
 */
public class StateList extends Activity {

	/**
	 * Used only to read the template colours.
	 */
	private CommonUtilities commonObj = new CommonUtilities();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_state);

		TextView label = (TextView) findViewById(R.id.label);
		TextView tvBack = (TextView) findViewById(R.id.tvBack);
		label.setText("Province");
		findViewById(R.id.img_back_button).setVisibility(View.GONE);
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A styling failure is only logged; the list below is still built.
		try {
			ArrayList<ArrayList<String>> templateData = commonObj.getTemplateColorArray(this);
			RelativeLayout subheader = (RelativeLayout) findViewById(R.id.subheader);
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
					Color.parseColor(templateData.get(0).get(0)),
					Color.parseColor(templateData.get(0).get(1)),
					Color.parseColor(templateData.get(0).get(1)) }, 0).SetTransparency(10));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		} catch (Exception e) {
			System.out.println("Exception in StateList theme-" + e);
		}

		// The extra must match the map key exactly, since the lookup is a plain get.
		String country = getIntent().getStringExtra("country");
		LinkedHashMap<String, String> states = country == null ? null
				: CountryStateParse.countyStateList.get(country);
		// An unknown country, a missing extra or an empty map shows an alert and returns before
		// any adapter is set, so the screen stays open with an empty list.
		if (states == null || states.isEmpty()) {
			AlertDialogManager.showAlertDialog(this, "", "Set Country name first.", false);
			return;
		}

		// sIds and rows are filled in the same loop, so index i of each refers to the same state,
		// in the map's insertion order.
		final ArrayList<String> sIds = new ArrayList<String>();
		final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (Map.Entry<String, String> state : states.entrySet()) {
			HashMap<String, String> row = new HashMap<String, String>();
			// The map value is the display name and the key is the id; the adapter reads only the
			// name under KEY_NAME.
			row.put(CountryStateParse.KEY_NAME, state.getValue());
			rows.add(row);
			sIds.add(state.getKey());
		}

		ListView list = (ListView) findViewById(R.id.country_state_list);
		list.setAdapter(new CountryStateAdapter(this, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent returnIntent = new Intent();
				// For example, name Alpha with key 7 returns "Alpha<#@#>7".
				returnIntent.putExtra("province",
						rows.get(position).get(CountryStateParse.KEY_NAME) + "<#@#>" + sIds.get(position));
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});
	}
}
