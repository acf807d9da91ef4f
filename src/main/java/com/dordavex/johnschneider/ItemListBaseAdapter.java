/*
 * Shows a list of downloaded gallery images, one thumbnail per stored file name. Each row's
 * picture is decoded from the file found through CommonUtilities.getImagePath for that name. Rows
 * are recycled: a row view is inflated only when none is passed in, and the image is set again on
 * every bind.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Thumbnail list of TemplateFour: one row per downloaded gallery image file name. The item id is
 * the position, which TemplateFour reads back through getItemIdAtPosition.
 */
public class ItemListBaseAdapter extends BaseAdapter {

	private final ArrayList<String> imageNames;
	private final LayoutInflater inflater;

	public ItemListBaseAdapter(Context context, ArrayList<String> imageNames) {
		this.imageNames = imageNames;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return imageNames.size();
	}

	@Override
	public Object getItem(int position) {
		return imageNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with attachToRoot false, because the list itself attaches the returned row.
			convertView = inflater.inflate(R.layout.temp_four_itm_list, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		// Drawable.createFromPath returns null when the file cannot be read or decoded. The image
		// is then cleared, so a recycled row never keeps the previous picture. The decoding
		// happens here on each bind.
		Drawable drawable = Drawable.createFromPath(CommonUtilities.getImagePath(imageNames.get(position)));
		image.setImageDrawable(drawable);
		return convertView;
	}
}
