/*
 * Supplies list rows for a settings screen, showing each map's "KEY_NAME" value in a row colored
 * from template row 0 column 4. Rows are recycled, and a ViewHolder stored in the row's tag avoids
 * repeated findViewById lookups.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsAdapter  extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> data;
    /**
     * Static, so each construction replaces the inflater shared by every instance.
     */
    private static LayoutInflater inflater=null;
    public ArrayList<ArrayList<String>> templateData;
    public SettingsAdapter(Activity a,        ArrayList<HashMap<String, String>> arraylist,
    		ArrayList<ArrayList<String>> templateData) {
    	this.templateData = templateData;
        activity = a;
        data=arraylist;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position, not the map at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView settingText;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	HashMap<String, String> map = new HashMap<String, String>();
    	View rowView = convertView;
		
    	map = data.get(position); 
		// Inflates a row only when there is no recycled view to reuse; a reused row already
		// carries its holder in the tag.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.setting_listrow, null);
			final ViewHolder viewHolder = new ViewHolder();
			
			viewHolder.settingText = (TextView)rowView.findViewById(R.id.s_list_text);
			
			
			rowView.setTag(viewHolder);
		} 
		final ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.settingText.setText(map.get("KEY_NAME"));
		// A color parse failure is printed and the row is still returned with the layout's default
		// text color.
		try{
			holder.settingText.setTextColor(Color.parseColor(templateData
				.get(0).get(4)));
		}catch(Exception e){
			e.printStackTrace();
		}
		return rowView;
    }    
}
