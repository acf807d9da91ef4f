/*
 * Binds a list of CatData categories to rows that show a title, a rounded image and a background
 * tint marking the category held in NewHomeActivity.selectedCatData. The selection lives in that
 * static field rather than in the adapter, so binding reads it and a row click writes it, then has
 * the activity rebind its category list and reload restaurants.
 */
package com.dordavex.johnschneider.newhome;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.model.AltHome.CatData;
import com.squareup.picasso.Picasso;

import java.util.List;

class CatDataAdapter extends RecyclerView.Adapter<CatViewHolder> {

    List<CatData> catDataList ;
    NewHomeActivity context;

    public CatDataAdapter(NewHomeActivity activity, List<CatData> datumList) {
        this.context = activity;
        this.catDataList = datumList;
    }
    @Override
    public CatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list_item_view,parent,false);
        return new CatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CatViewHolder holder, final int position) {
        // With no category chosen yet, whichever row is bound first becomes the selected category.
        if (NewHomeActivity.selectedCatData.getCatId() == null){
            NewHomeActivity.selectedCatData = catDataList.get(position);
        }

        holder.name.setText(catDataList.get(position).getTitle());
        String imageUrl = catDataList.get(position).getImageUrl();
        // Empty URLs are turned into null before being handed to Picasso.
        Picasso.with(context).load(imageUrl == null || imageUrl.isEmpty() ? null : imageUrl).transform(new RoundedTransformation(10, 0)).into(holder.image);

        // Both branches set a tint because row views are recycled and would otherwise keep the
        // tint of an earlier item; an empty selected id skips tinting entirely.
        if (NewHomeActivity.selectedCatData.getCatId() != null && !NewHomeActivity.selectedCatData.getCatId().isEmpty()) {
            if (NewHomeActivity.selectedCatData.getCatId().equalsIgnoreCase(catDataList.get(position).getCatId())) {

                Drawable wrappedDrawable = DrawableCompat.wrap(holder.catItemViewLiner.getBackground());
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#ffff8800"));
                holder.catItemViewLiner.setBackground(wrappedDrawable);
            } else {
                Drawable wrappedDrawable = DrawableCompat.wrap(holder.catItemViewLiner.getBackground());
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#ffffff"));
                holder.catItemViewLiner.setBackground(wrappedDrawable);
            }
        }
        holder.catItemViewLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time; the click stores that item as the
                // selection, asks the activity's catDataAdapter to rebind every row, then calls
                // getRestaurants so the activity fetches for the new category.
                NewHomeActivity.selectedCatData = catDataList.get(position);
                context.catDataAdapter.notifyDataSetChanged();
                context.getRestaurants();
            }
        });

    }

    @Override
    public int getItemCount() {
        return catDataList.size();
    }
}
