/*
 * Adapts a list of string maps to ListView rows, showing each map's KEY_NAME value in one TextView
 * and reusing rows through a ViewHolder stored in the row's tag.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CountryStateAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> data;

    /**
     * This field is static, so every adapter that is constructed overwrites the one inflater
     * shared by all instances.
     */
    private static LayoutInflater inflater;

    public CountryStateAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself rather than the map, so callers read row data from their own
     * list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> map = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.country_state_row, null);

            holder = new ViewHolder();
            holder.listText = (TextView) convertView.findViewById(R.id.list_label);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no findViewById lookup is
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.listText.setText(map.get(CountryStateParse.KEY_NAME));

        return convertView;
    }

    static class ViewHolder {
        TextView listText;
    }
}
