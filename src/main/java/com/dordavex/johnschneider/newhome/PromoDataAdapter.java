/*
 * Adapter for the promotion strip: each row inflates paromo_list_item_view, and Picasso loads the
 * promo image into it with rounded corners. The list passed in is used directly, so the item count
 * follows its size.
 */
package com.dordavex.johnschneider.newhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.model.AltHome.Promodata;
import com.squareup.picasso.Picasso;

import java.util.List;

class PromoDataAdapter extends RecyclerView.Adapter<PromoViewHolder>{

    Context context;
    List<Promodata> promodata;

    public PromoDataAdapter(Context context, List<Promodata> promodata) {
        this.context = context;
        this.promodata = promodata;
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paromo_list_item_view, parent, false);
        return new PromoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PromoViewHolder holder, int position) {
        // Rounded corners with radius 30 and margin 0, going by the transformation's arguments;
        // an empty image URL is loaded as no image.
        String imageUrl = promodata.get(position).getImageUrl();
        // Picasso treats a null path as no image and clears the view. This matters because
        // recycled rows may still hold an earlier promo's image.
        Picasso.with(context).load(imageUrl == null || imageUrl.isEmpty() ? null : imageUrl).transform(new RoundedTransformation(30, 0)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // The activity creates this adapter only after checking that the list is not null.
        return promodata.size();
    }
}
