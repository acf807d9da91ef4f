/*
 * Feeds a list widget with one row per spin-wheel List entry, showing the shared card title, the
 * entry's prize text, an expiry label and the prize image. The adapter keeps the caller's list
 * itself, not a copy, so getCount, getItem and getView always read its current contents.
 */
package com.dordavex.johnschneider.spinwheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.R;

public class DailySpinPrizeAdapter extends BaseAdapter {
    Context context;
    /**
     * The element type is this package's List model, not java.util.List.
     */
    java.util.List<List> alist1;
    String cardtitle;

    public DailySpinPrizeAdapter(Context context, java.util.List<List> alist1, String cardtitle) {
        this.context = context;
        this.alist1 = alist1;
        this.cardtitle = cardtitle;
    }

    @Override
    public int getCount() {
        return alist1.size();
    }

    @Override
    public Object getItem(int position) {
        return alist1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List song = alist1.get(position);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the convertView passed in is not reused, so each
        // row's views are looked up fresh below.
        convertView = inflater.inflate(R.layout.daily_prize_list_item, null);

        TextView txtView1 = (TextView) convertView.findViewById(R.id.txtView1);
        RelativeLayout main_layout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
        TextView txtView2 = (TextView) convertView.findViewById(R.id.txtView2);
        TextView txtView3 = (TextView) convertView.findViewById(R.id.txtView3);
        TextView txt_nodata = (TextView) convertView.findViewById(R.id.txt_nodata);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img);

        txtView1.setText(cardtitle);
        txtView2.setText(song.getPrize());

        if (alist1.size() == 0){
            txt_nodata.setVisibility(View.VISIBLE);
            main_layout.setVisibility(View.GONE);
        }

        // prizeexpires must be non-null, since equalsIgnoreCase is called on it. For example, "1"
        // sets the label to Expired, "2" sets it to Redeemed and "0" clears it, while any other
        // value leaves whatever text the layout gives txtView3.
        if (song.getPrizeexpires().equalsIgnoreCase("0")){
            txtView3.setText("");
        } else if (song.getPrizeexpires().equalsIgnoreCase("1")){
            txtView3.setText("Expired");
        } else if (song.getPrizeexpires().equalsIgnoreCase("2")){
            txtView3.setText("Redeemed");
        }

        // Glide loads the image asynchronously into imageView, so the row is returned before the
        // picture appears.
        Glide.with(context).load((song.getImageurl())).into(imageView);

        return convertView;
    }
}
