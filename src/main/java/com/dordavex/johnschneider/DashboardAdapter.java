/*
 * Binds dashboard entries, each a map with KEY_NAME, KEY_IMG and KEY_LABEL, to rows of a list or
 * grid. The template type given to the constructor picks one layout for every row: "5" and "6" use
 * the grid row and anything else uses the list row, so getItemViewType returns the same value for
 * every position. The font code from the template info sets each row's typeface and text size.
 * Template colors and Dashboard's static hex fields set colors and backgrounds, and Dashboard's
 * notification and special-deal counts decide the badge on matching rows.
 */
package com.dordavex.johnschneider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.util.ArrayList;
import java.util.HashMap;

public class DashboardAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<HashMap<String, String>> data;
	/**
	 * Static and reassigned by each constructor call, so every instance uses the inflater of the
	 * adapter built most recently.
	 */
	private static LayoutInflater inflater = null;
	int status = 0;
	public ArrayList<ArrayList<String>> templateData;
	String tempType, font;
	CommonUtilities commonObj = new CommonUtilities();
	boolean isTab = Dashboard.isTab;
	Typeface tf;
	private static final int TYPE_LIST = 1;
	private static final int TYPE_GRID = 0;
	/**
	 * View types must run from 0 to getViewTypeCount() - 1, which holds here with grid as 0, list
	 * as 1 and a count of 2.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_LIST
			+ 1;
	boolean showStatus;

	public DashboardAdapter(Activity a, ArrayList<HashMap<String, String>> d,
			String tempTypeid) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tempType = tempTypeid;
		// Entry 6 of the template info is the font code that getView parses as an integer on every
		// call, so it must be numeric.
		font = commonObj
				.getTemplateInfo(activity).get(6);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	public int getItemViewType(int position) {
		int type = TYPE_LIST;
		if (tempType.equalsIgnoreCase("5") || tempType.equalsIgnoreCase("6")) {
			type = TYPE_GRID;
		}
		return type;
	}

	public Object getItem(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;

		HashMap<String, String> hashmap = data.get(position);
		int type = getItemViewType(position);
		// A row is inflated only when no recycled view is given; a recycled view carries its
		// ViewHolder in its tag, so the findViewById lookups run once per row view.
		if (convertView == null) {
			if (type == TYPE_LIST) {

				convertView = inflater.inflate(R.layout.dashboard_listrow, null);
				mViewHolder = new ViewHolder();

				mViewHolder.dashboardText = (TextView) convertView
						.findViewById(R.id.d_list_text);

				mViewHolder.dashboardIcon = (ImageView) convertView
						.findViewById(R.id.d_list_icon);
				mViewHolder.listbg = (RelativeLayout) convertView
						.findViewById(R.id.listbg);

				mViewHolder.right = (ImageView) convertView
						.findViewById(R.id.right);

				mViewHolder.label = (TextView) convertView
						.findViewById(R.id.label);
				convertView.setTag(mViewHolder);

			} else {
				// The grid holder leaves right unset, and the grid branch below never touches it.
				mViewHolder = new ViewHolder();

				// Grid types "5" and "6" both inflate the single_row layout.
				if (tempType.equalsIgnoreCase("5") || tempType.equalsIgnoreCase("6")) {
					convertView = inflater.inflate(R.layout.single_row, null);

					mViewHolder.dashboardText = (TextView) convertView
							.findViewById(R.id.grid_text);

					mViewHolder.dashboardIcon = (ImageView) convertView
							.findViewById(R.id.grid_image);
					mViewHolder.listbg = (RelativeLayout) convertView
							.findViewById(R.id.listbg);
					mViewHolder.label = (TextView) convertView
							.findViewById(R.id.label);

				}
				convertView.setTag(mViewHolder);
			}

		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// The last two digits of the font value select the typeface
		switch (Integer.parseInt(font) % 100) {
		// For example, font "1404" gives 1404 % 100 = 4, which selects Verdana; a remainder of 0
		// or above 12 falls to the default typeface.
		case 1:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/times.ttf");
			break;
		case 2:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/Tunga.ttf");
			break;
		case 3:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/UTSAAH.ttf");
			break;
		case 4:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/Verdana.ttf");
			break;
		case 5:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/VRINDA.ttf");
			break;
		case 6:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/KozGoPro.ttf");
			break;
		case 7:
			tf = Typeface
					.createFromAsset(activity.getAssets(), "fonts/Meiryo.ttf");
			break;
		case 8:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/MSPGOTHIC.TTF");
			break;
		case 9:
			tf = Typeface.createFromAsset(activity.getAssets(), "fonts/ROD.ttf");
			break;
		case 10:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/SEGOEPRINT.ttf");
			break;
		case 11:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/RAVIE.TTF");
			break;
		case 12:
			tf = Typeface.createFromAsset(activity.getAssets(),
					"fonts/Raavi.ttf");
			break;

		default:
			tf = Typeface.DEFAULT;
			break;
		}
		// For example, "1404" / 100 = 14 gives size 14, while "7" / 100 = 0 falls back to 16;
		// setTextSize reads the number as scaled pixels.
		int t;

		// The remaining digits give the text size, 16 if not set
		if ((Integer.parseInt(font) / 100) < 1) {
			t = 16;
		} else {
			t = (Integer.parseInt(font) / 100);
		}

		if (type == TYPE_GRID) {
			// Only template "5" binds the text, icon and badge here; a template "6" row is
			// returned as inflated.
			if (tempType.equalsIgnoreCase("5")) {
				mViewHolder.dashboardText.setTextSize(t);
				mViewHolder.dashboardText.setTypeface(tf);
				try {
					mViewHolder.dashboardText.setText(hashmap
							.get("KEY_NAME"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The color is entry 2 of the first row of the template color array;
				// Color.parseColor throws IllegalArgumentException if that string is not a valid
				// color.
				mViewHolder.dashboardText.setTextColor(Color
						.parseColor(commonObj
								.getTemplateColorArray(activity).get(0)
								.get(2)));
				String image = CommonUtilities.getImagePath(hashmap.get("KEY_IMG"));
				mViewHolder.dashboardIcon.setImageDrawable(Drawable
						.createFromPath(image));
				// A badge appears only for the labels Notification and SpecialDeals, compared
				// without regard to case, and only when their count string is not "0". Every
				// branch sets the badge visibility, so a recycled row never keeps an old badge.
				if (hashmap.get("KEY_LABEL") != null
						&& hashmap.get("KEY_LABEL").equalsIgnoreCase(
						"Notification")) {
					if (Dashboard.notiCount.equals("0")) {
						mViewHolder.label.setVisibility(View.GONE);
					} else {
						mViewHolder.label.setVisibility(View.VISIBLE);
						mViewHolder.label.setText(Dashboard.notiCount);
					}

				} else if (hashmap.get("KEY_LABEL") != null
						&& hashmap.get("KEY_LABEL").equalsIgnoreCase(
						"SpecialDeals")) {
					if (Dashboard.sDealCount.equals("0")) {
						mViewHolder.label.setVisibility(View.GONE);
					} else {
						mViewHolder.label.setVisibility(View.VISIBLE);
						mViewHolder.label.setText(Dashboard.sDealCount);
					}

				} else {
					mViewHolder.label.setVisibility(View.GONE);
				}

			}
		}

		else {
			mViewHolder.dashboardText.setTextSize(t);
			mViewHolder.dashboardText.setTypeface(tf);
			mViewHolder.right.setVisibility(View.VISIBLE);
			mViewHolder.dashboardText.setText(hashmap
					.get("KEY_NAME"));

			mViewHolder.dashboardText.setTextColor(Color
					.parseColor(commonObj
							.getTemplateColorArray(activity).get(0)
							.get(2)));
			// The badge and the right image swap: a count of "0" shows right and hides the badge,
			// and any other count hides right and shows the count. Each branch sets both views so
			// a recycled row is reset.
			if (hashmap.get("KEY_LABEL") != null
					&& hashmap.get("KEY_LABEL")
							.equalsIgnoreCase("Notification")) {
				if (Dashboard.notiCount.equals("0")) {
					mViewHolder.right.setVisibility(View.VISIBLE);
					mViewHolder.label.setVisibility(View.GONE);
				} else {
					mViewHolder.right.setVisibility(View.GONE);
					mViewHolder.label.setVisibility(View.VISIBLE);
					mViewHolder.label.setText(Dashboard.notiCount);
				}

			} else if (hashmap.get("KEY_LABEL") != null
					&& hashmap.get("KEY_LABEL")
							.equalsIgnoreCase("SpecialDeals")) {
				if (Dashboard.sDealCount.equals("0")) {
					mViewHolder.right.setVisibility(View.VISIBLE);
					mViewHolder.label.setVisibility(View.GONE);
				} else {
					mViewHolder.right.setVisibility(View.GONE);
					mViewHolder.label.setVisibility(View.VISIBLE);
					mViewHolder.label.setText(Dashboard.sDealCount);
				}

			} else {
				mViewHolder.right.setVisibility(View.VISIBLE);
				mViewHolder.label.setVisibility(View.GONE);
			}

			// Templates "1", "3" and "4" use fixed drawables; any other list template gets a
			// gradient from nav_top_hex twice and then nav_bot_hex, which must hold valid color
			// strings.
			if (tempType.equalsIgnoreCase("1")) {
				mViewHolder.listbg.setBackgroundResource(R.drawable.button1);

			} else if (tempType.equalsIgnoreCase("3")) {
				mViewHolder.listbg
						.setBackgroundResource(R.drawable.listgrident_bg);

			} else if (tempType.equalsIgnoreCase("4")) {
				mViewHolder.listbg.setBackgroundResource(R.drawable.btntemp4);
			} else {
				mViewHolder.listbg
						.setBackgroundDrawable(new GridentHeaderBg(
								new int[] {
										Color.parseColor(Dashboard.nav_top_hex),
										Color.parseColor(Dashboard.nav_top_hex),
										Color.parseColor(Dashboard.nav_bot_hex) }, 0)
								.SetTransparency(0));

			}
		}

		return convertView;
	}

	/**
	 * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		ImageView dashboardIcon;
		TextView dashboardText;
		RelativeLayout listbg, rel2;
		TextView label;
		ImageView right;
	}
}
