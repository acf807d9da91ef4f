/*
 * Supplies one grid cell per entry of gridImg, loading each entry into an ImageView through
 * Constants.setImageFit. It can also show a title from imgTitleArray at the same position. New
 * rows are inflated from photogallery_row, and their looked-up views are cached in a ViewHolder
 * stored as the view's tag. Recycled rows reuse that holder instead of looking the views up again.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhotoGalleryAdapter extends BaseAdapter {
    private final Context context;
    private final String[] gridImg;
    boolean isTab;
    private final String[] imgTitleArray;

    /**
     * When titles are shown, imgTitleArray is indexed with the same position as gridImg, so it
     * must be at least as long.
     */
    public PhotoGalleryAdapter(Context context, String[] gridImg, boolean isTab, String[] imgTitleArray) {
        this.context = context;
        this.gridImg = gridImg;
        this.isTab = isTab;
        this.imgTitleArray = imgTitleArray;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // Only a null convertView inflates a new row; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {

            convertView = inflator.inflate(R.layout.photogallery_row, null);
            holder = new ViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);

            holder.img = (ImageView) convertView.findViewById(R.id.photo_gallery_img);
            holder.img_text = (TextView) convertView.findViewById(R.id.img_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.img.setAdjustViewBounds(true);
        // Titles are set only when Login.tempId is "5", "6" or "7", ignoring case. In every other
        // case the text view's visibility is not changed here.
        if (Login.tempId.equalsIgnoreCase("5") || Login.tempId.equalsIgnoreCase("6") || Login.tempId.equalsIgnoreCase("7")) {
            holder.img_text.setVisibility(View.VISIBLE);
            holder.img_text.setText(imgTitleArray[position]);
        }
        // A null entry skips loading, so the ImageView keeps whatever it already shows.
        if (gridImg[position] != null) {
            Constants.setImageFit(context, gridImg[position], holder.img);
        }
        return convertView;

    }

    @Override
    public int getCount() {

        // The number of cells equals gridImg's length, including any null entries.
        return gridImg.length;
    }

    @Override
    public Object getItem(int position) {

        // Every position returns null here and 0 from getItemId, so callers cannot tell items
        // apart through these methods.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    static class ViewHolder {
    	LinearLayout container;
        ImageView img;
        TextView img_text;

    }
}
