/*
 * Binds an array of List items to list rows, each showing an item's title and icon. getView
 * inflates a row only when no recycled view arrives, caching its two child views in a holder kept
 * as the view's tag so reused rows skip the lookups.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ListAdapter extends ArrayAdapter<List>  {

	Context context;
    int layoutResourceId;   
    List data[] = null;
  
    public ListAdapter(Context context, int layoutResourceId, List[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }
   
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ListHolder holder = null;
       
        if(row == null)
        {
            // The cast requires the constructor's context to be an Activity; any other Context
            // throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            // Passing false leaves attaching the row to the parent list.
            row = inflater.inflate(layoutResourceId, parent, false);
           
            holder = new ListHolder();
            holder.imgIcon = (ImageView)row.findViewById(R.id.imgIcon);
            holder.txtTitle = (TextView)row.findViewById(R.id.txtTitle);
            
            row.setTag(holder);
        }
        else
        {
            holder = (ListHolder)row.getTag();
        }
       
        List item = data[position];
        
        holder.txtTitle.setText(item.title);
        // The item's icon field is used as a drawable resource id.
        holder.imgIcon.setImageResource(item.icon);
       
        return row;
    }
   
    static class ListHolder
    {
        ImageView imgIcon;
        TextView txtTitle;
    }
}
