/*
 * Feeds a list that mixes section headers and entries: each Item is tested with isSection and cast
 * to SectionItem or EntryItem, then a matching row layout is inflated and coloured from static hex
 * strings in CommonUtilities.screenSetting and SectionListExampleActivity. A colour string
 * Color.parseColor cannot read makes getView throw.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class EntryAdapter extends ArrayAdapter<Item> {
	 
	private final Context context;
	private final ArrayList<Item> items;
	private final LayoutInflater inflater;
	/**
	 * Overwritten by each header row built, so it refers only to the latest one.
	 */
	LinearLayout date_header;
 
	public EntryAdapter(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is handed back only when the item is
		// null.
		View view = convertView;
		final Item i = items.get(position);
		if (i != null) {
			if (i.isSection()) {
				final SectionItem si = (SectionItem)i;
				view = inflater.inflate(R.layout.list_item_section, null);
 
				// Header rows drop their click listeners and long-click, so tapping a section
				// title does nothing.
				view.setOnClickListener(null);
				view.setOnLongClickListener(null);
				view.setLongClickable(false);
				
				date_header = (LinearLayout)view.findViewById(R.id.date_header);
				date_header.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getTopbackgroundhex()));
				final TextView sectionView = (TextView) view.findViewById(R.id.list_item_section_text);
				sectionView.setText(si.getTitle());
				sectionView.setTextColor(Color.parseColor(SectionListExampleActivity.point_headtitle_hex));
			} else {
				final EntryItem ei = (EntryItem)i;
				view = inflater.inflate(R.layout.list_item_entry, null);
 
				final TextView title = (TextView)view.findViewById(R.id.list_item_entry_title);
				final TextView subtitle = (TextView)view.findViewById(R.id.list_item_entry_summary);
				
				// Title and summary share one colour.
				title.setTextColor(Color.parseColor(SectionListExampleActivity.title_value_hex));
				subtitle.setTextColor(Color.parseColor(SectionListExampleActivity.title_value_hex));
 
				if (title != null) 
					title.setText(ei.title);
				 
				if(subtitle != null)
					subtitle.setText(ei.subtitle);
			}
		}
		return view;
	}
}
