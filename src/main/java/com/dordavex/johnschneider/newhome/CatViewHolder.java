/*
 * Finds the name, image and container views once, at construction, and keeps them in
 * package-visible fields. An adapter in this package can then rebind a recycled item without
 * searching the view tree again.
 */
package com.dordavex.johnschneider.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;

/**
 * Holds the name, image and tinted container of one category item.
 */
class CatViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    ImageView image;
    LinearLayout catItemViewLiner;

    public CatViewHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
        image = (ImageView) itemView.findViewById(R.id.image);
        catItemViewLiner = (LinearLayout) itemView.findViewById(R.id.cat_item_view_liner);
    }
}
