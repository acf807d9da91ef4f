/*
 * Caches the views of one place row, found by id once when the row is inflated, so that
 * RestaurantsAdapter can fill them on every bind. The CardView is both the click target and the
 * view tinted by open status.
 */
package com.dordavex.johnschneider.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;

class RestaurantsViewHolder extends RecyclerView.ViewHolder {

    TextView res_name, res_distance, openstatus_txt, openon_txt, subTitle, res_description_txt;
    ImageView res_icon_img;
    CardView res_card_itemview;

    public RestaurantsViewHolder(View itemView) {
        super(itemView);

        // Every id looked up here must exist in restaurants_item_view, or the field stays null and
        // binding that field throws.
        res_icon_img = (ImageView)itemView.findViewById(R.id.res_icon_img);
        res_name = (TextView)itemView.findViewById(R.id.res_name);
        res_distance = (TextView)itemView.findViewById(R.id.res_distance);
        openstatus_txt = (TextView)itemView.findViewById(R.id.openstatus_txt);
        openon_txt = (TextView)itemView.findViewById(R.id.openon_txt);
        res_description_txt = (TextView)itemView.findViewById(R.id.res_description_txt);
        res_card_itemview = (CardView)itemView.findViewById(R.id.res_card_itemview);
    }
}
