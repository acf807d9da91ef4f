/*
 * This adapter shows a list of strings, one inflated referfriend_listrow per item. Each row's text
 * is coloured by ReferToFriend.title_hex, and template colour index 2 is used when title_hex
 * cannot be parsed. A section header is added where an item's upper-cased first letter differs
 * from the one before it. getFilter narrows the shown list by a case-insensitive substring match
 * against a snapshot of the unfiltered list.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

public class ReferToFriendAdapter extends BaseAdapter implements SectionIndexer, Filterable
{

	private final Context context;
	/**
	 * This is the list currently shown. publishResults replaces it with each filter's result.
	 */
	private ArrayList<String> stringArray;
	CommonUtilities commonObj = new CommonUtilities();
	public ArrayList<ArrayList<String>> templateData;
	/**
	 * A snapshot of the unfiltered list, taken on the first filtering pass. Later filters search
	 * this snapshot rather than the already narrowed list.
	 */
	public ArrayList<String> orig;
	
	public ReferToFriendAdapter(Context context, ArrayList<String> stringArr)
	{
		this.stringArray = stringArr;
        this.context = context;
        templateData = commonObj.getTemplateColorArray(context);
	}
	@Override
	public int getCount()
	{
		// A null constraint leaves the filter's values null, which publishResults stores here. A
		// null list is then reported as zero rows.
		return stringArray != null ? stringArray.size(): 0;
	}

	@Override
	public Object getItem(int position)
	{
		return stringArray.get(position);
	}

	@Override
	public long getItemId(int arg0)
	{			
		// Every item reports the id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{			
		String section = "";
		// A fresh row is inflated on every call; convertView is not reused.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.referfriend_listrow, null);
		LinearLayout layoutForSection = (LinearLayout) view.findViewById(R.id.section);
		String curString = stringArray.get(position);
		// Items must be non-empty strings, since charAt(0) throws on an empty one.
		char curchar = curString.toUpperCase().charAt(0);

		// Custom header
		if (position == 0) 
		{

			layoutForSection.setVisibility(View.GONE);
			section = curString;
			setSection(layoutForSection, section);
		}
		else 
		{
			// previous header
			String preString = stringArray.get(position - 1);
			char prechar = preString.toUpperCase().charAt(0);
			// Compares upper-cased first letters. For "anna" followed by "Adam", both are 'A', so
			// no new section label is added.
			if (curchar == prechar) 
			{

				layoutForSection.setVisibility(View.GONE);
			}
			else 
			{
				layoutForSection.setVisibility(View.GONE);
				section = curString;
				setSection(layoutForSection, section);
			}
		}

		TextView info = (TextView) view.findViewById(R.id.rf_text);				
		info.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		try
		{
			// title_hex overrides the template colour when it parses. On failure, the exception is
			// printed and the template colour stays.
			info.setTextColor(Color.parseColor(ReferToFriend.title_hex));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		info.setText(stringArray.get(position));

		return view;
	}

	private void setSection(LinearLayout header, String label) 
	{

		TextView sectionLabel = new TextView(context);
		try
		{
			sectionLabel.setTextColor(Color.parseColor(ReferToFriend.title_hex));
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		// The label text is empty, so a section header shows no letter.
		sectionLabel.setText("");
		sectionLabel.setGravity(Gravity.CENTER_VERTICAL);
		header.addView(sectionLabel);
	}

	@Override
	public Object[] getSections() 
	{
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) 
	{
		// Section index 35 always maps to position 0.
		if (sectionIndex == 35) 
		{

			return 0;
		}
		for (int i = 0; i < stringArray.size(); i++) 
		{
			char curchar = stringArray.get(i).toUpperCase().charAt(0);
			// The char is compared by its numeric code. Index 66 matches the first item starting
			// with 'B', and -1 is returned when no item matches.
			if (curchar == sectionIndex) 
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) 
	{
		// Every position maps to section 0.
		return 0;
	}		
	
	@Override
	public Filter getFilter() 
	{
		Filter filter = new Filter() {

			protected FilterResults performFiltering(CharSequence constraint)
			{
				FilterResults oReturn = new FilterResults();
				ArrayList<String> results = new ArrayList<String>();
				if (orig == null)
					orig = stringArray;
				if (constraint != null) 
				{
					if (orig != null && orig.size() > 0) 
					{
						for (final String name: orig) 
						{
							// Case-insensitive substring test: the constraint "an" matches both
							// "Dan" and "ANNA".
							if (name.toLowerCase().contains(constraint.toString().toLowerCase()))
								results.add(name);
						}
					}
					oReturn.values = results;
				}
				return oReturn;
			}


			protected void publishResults(CharSequence constraint, FilterResults results) 
			{
				// This replaces the shown list with the matches, then redraws the rows.
				stringArray = (ArrayList<String>) results.values;
				notifyDataSetChanged();
			}
		};
		return filter;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	} 
	
}
