/*
 * Adapter for the place list. Each row shows the name, distance, open status, opening text,
 * description and a rounded icon, and its card is tinted white when the place is open. Tapping a
 * row that has a link stores the parsed link in the static CommonUtilities.URI. It then opens
 * WebbrowserActivity with the place name as the "label" extra.
 */
package com.dordavex.johnschneider.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.WebbrowserActivity;
import com.dordavex.johnschneider.model.AltHome.RestaurantsData;
import com.squareup.picasso.Picasso;

import java.util.List;

class RestaurantsAdapter extends RecyclerView.Adapter<RestaurantsViewHolder>{

    Context context;
    List<RestaurantsData> resList;

    public RestaurantsAdapter(Context context, List<RestaurantsData> resList) {
        this.context = context;
        this.resList = resList;
    }

    @Override
    public RestaurantsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurants_item_view, parent, false);
        return new RestaurantsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RestaurantsViewHolder holder, final int position) {
        // The status check ignores case, so "Open" and "OPEN" both give white. Any other status,
        // or a null one, gives the #f7f0f0 tint.
        if(resList.get(position).getOpenstatus() != null) {
            if (resList.get(position).getOpenstatus().equalsIgnoreCase("open")) {
                holder.res_card_itemview.setCardBackgroundColor(Color.WHITE);
            } else {
                holder.res_card_itemview.setCardBackgroundColor(Color.parseColor("#f7f0f0"));
            }
        }else {
            holder.res_card_itemview.setCardBackgroundColor(Color.parseColor("#f7f0f0"));
        }
        holder.res_name.setText(resList.get(position).getName());
        holder.res_distance.setText(resList.get(position).getDistance());
        holder.openon_txt.setText(resList.get(position).getOpenstatus());
        holder.openstatus_txt.setText(resList.get(position).getOpenstatus());
        holder.openon_txt.setText(resList.get(position).getOpenon());
        holder.res_description_txt.setText(resList.get(position).getDescription());
        // The icon is loaded only when a URL is present; with no URL the row's image view is left
        // as it is.
        if(resList.get(position).getImageUrl() != null && !resList.get(position).getImageUrl().isEmpty()) {
            Picasso.with(context).load(resList.get(position).getImageUrl()).transform(new RoundedTransformation(60, 0)).into(holder.res_icon_img);
        }
        // The handler reads resList at the position captured when the row was bound. The link is
        // passed through the static CommonUtilities.URI rather than the intent, and only the label
        // travels as an extra.
        holder.res_card_itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resList.get(position).getLink() != null && !resList.get(position).getLink().isEmpty()) {
                    CommonUtilities.URI = Uri.parse(resList.get(position).getLink());
                    Intent intent = new Intent(context, WebbrowserActivity.class);
                    intent.putExtra("label", resList.get(position).getName());
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The activity creates this adapter only after checking that the list is not null.
        return resList.size();
    }
}
