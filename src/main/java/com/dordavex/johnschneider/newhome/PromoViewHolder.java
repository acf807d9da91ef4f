/*
 * Holds the promo row's image view, found once per inflated row so that binding a recycled row
 * needs no lookup.
 */
package com.dordavex.johnschneider.newhome;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;

class PromoViewHolder extends RecyclerView.ViewHolder {
    ImageView image;


    public PromoViewHolder(View itemView) {
        super(itemView);
        image = (ImageView)itemView.findViewById(R.id.image);
    }
}
