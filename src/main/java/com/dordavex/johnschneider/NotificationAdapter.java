/*
 * Builds notification list rows of two kinds, chosen by each map's "status" value compared
 * ignoring case. "1" gives an event row with a checkbox and a tap handler, and "2" gives a
 * special-deal row with a title, description, expiry date and read marker. Each getView call
 * inflates a new row and stores its child views in shared fields. Checkbox changes keep the
 * checked positions in selectedNotification and report through setTextClearNotificationBtn whether
 * any remain, while tapping an event row asks the NotificationListing activity to show that
 * position's description.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationAdapter extends BaseAdapter {

	private final ArrayList<HashMap<String, String>> data;
	/**
	 * Assigned only by the NotificationListing constructor; the click and check listeners call
	 * back into it.
	 */
	private NotificationListing activity;
	private static LayoutInflater inflater = null;
	private CheckBox chk_notification;
	LinearLayout noti_contain_ll;
	/**
	 * Positions of checked event rows, in the order they were checked.
	 */
	ArrayList<Integer> selectedNotification = new ArrayList<Integer>();
	
	TextView sdTitle, sdDesc, sdExpDate;
	ImageView notiStatus;
	String notistatus;
	TextView noti_title, noti_day;

	/**
	 * Takes only the inflater from the given activity; the activity itself is not kept.
	 */
	public NotificationAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.data = data;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Log.e("notiListArrayGlobal=2",""+this.data.size());
		notifyDataSetChanged();
	}
	
	public NotificationAdapter(NotificationListing activity, ArrayList<HashMap<String, String>> data) {
	       this.activity = activity;
	       this.data = data;
	       inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	       Log.e("notiListArrayGlobal=2",""+this.data.size());
	      notifyDataSetChanged();
	      
	}


	@Override
	public int getCount() {
		
		Log.e("notiListArrayGlobal=4",""+data.size());
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's map itself, while getItemId returns just the position.
		Log.e("notiListArrayGlobal=5",""+data.get(position));
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		Log.e("notiListArrayGlobal=5",""+position);
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		HashMap<String, String> linkValues = new HashMap<String, String>();
		linkValues = data.get(position);
		Log.e("notiListArrayGlobal=3",""+linkValues);
		// Event notification row
		if(linkValues.get("status").equalsIgnoreCase("1"))
		{
			// Inflated fresh on each call without using convertView, so each row gets its own
			// listeners and checkbox.
			View  gridView = inflater.inflate(R.layout.notification_listrow, null);
			
			
			noti_title=(TextView)gridView.findViewById(R.id.noti_title);
			noti_day=(TextView)gridView.findViewById(R.id.noti_day);
			noti_contain_ll =(LinearLayout)gridView.findViewById(R.id.noti_contain_ll);
			
			
			// A tap anywhere in the row container passes this row's position to the activity.
			noti_contain_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					

					Log.e("Notification","onClick with Check box");
					activity.displayNotificationDiscription(position);
	
				}
			});
			
			chk_notification = (CheckBox) gridView.findViewById(R.id.chk_notification);
			chk_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				
					// Checking appends the position, and unchecking removes entries equal to it
					// and then reports whether any remain; for example, checking rows 2 and 5 and
					// then unchecking 2 leaves [5] and reports true.
					if(isChecked)
					{
						selectedNotification.add(position);
						activity.setTextClearNotificationBtn(true);
					}
					else
					{
						for(int i=0;i<selectedNotification.size();i++)
						{
							if(position == (int)selectedNotification.get(i))
								selectedNotification.remove(i);
						}
						activity.setTextClearNotificationBtn((selectedNotification.size() > 0)?true:false);
					}
				}
			});
			
			notistatus=linkValues.get("KEY_READ_STATUS");
			
			noti_title.setText(linkValues.get("KEY_NAME"));
			noti_day.setText((linkValues.get("KEY_NOTI_TIME")));
			
			Log.d("noti_day","noti_day"+linkValues.get("KEY_NOTI_TIME"));
			Log.d("noti_day","noti_day"+linkValues.get("KEY_NAME"));
			
		
			// Both texts take title_hex, and Color.parseColor throws on an unrecognised colour
			// string.
			noti_title.setTextColor(Color.parseColor(NotificationListing.title_hex));
			noti_day.setTextColor(Color.parseColor(NotificationListing.title_hex));
			
			return gridView ;
			
		}
		// Special deal row
		else if(linkValues.get("status").equalsIgnoreCase("2"))
		{
			View  gridView1 = inflater.inflate(R.layout.specialdeals_listrow, null);
			// An exception while finding or filling the views is printed, and the partly filled
			// row is still returned.
			try {
			sdTitle = (TextView)gridView1.findViewById(R.id.deal_title);
			sdDesc = (TextView)gridView1.findViewById(R.id.short_desc);
			sdExpDate = (TextView)gridView1.findViewById(R.id.exp_date);
			notiStatus = (ImageView)gridView1.findViewById(R.id.read_status);
		
			sdTitle.setText(linkValues.get("KEY_TITLE"));
			sdDesc.setText(linkValues.get("KEY_DESC"));
			sdExpDate.setText("Expiry Date: "+(linkValues.get("KEY_EXP_DATE")));
			
			sdTitle.setTextColor(Color
					.parseColor(NotificationListing.title_hex1));
			sdDesc.setTextColor(Color.parseColor(NotificationListing.title_hex1));
			sdExpDate.setTextColor(Color.parseColor(NotificationListing.title_value_hex1));
			
			// A KEY_STATUS of "0" shows the read_status marker; any other value makes it invisible
			// while it keeps its space in the layout.
			if(linkValues.get("KEY_STATUS").equalsIgnoreCase("0"))
			{
				notiStatus.setVisibility(View.VISIBLE);
				
			}
			else
			{
				notiStatus.setVisibility(View.INVISIBLE);
			}
			}
			catch (Exception e){
				e.printStackTrace();
				
			}
			
			return gridView1 ;
		}
		else
		{
			// A status other than "1" or "2" yields no row view.
			return null;
		}
	

	}

	
}
