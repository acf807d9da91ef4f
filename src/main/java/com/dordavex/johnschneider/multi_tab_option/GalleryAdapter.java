/*
 * Binds a list of DataModel items to item_gallery_choice rows, loading each item's image URL into
 * the row's ImageView with Glide, fitted to the centre and cached on disk. Row clicks go to a
 * listener kept in a static field, so every instance shares the one most recently registered
 * through onItemClickListener. That listener must be set before any row is tapped.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.multi_tab_option.model.DataModel;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private final List<DataModel> galleryList;
    private static MyClickListener listener;
    private static Context ctx;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivBackground;

        public MyViewHolder(View view) {
            super(view);
            ivBackground = (ImageView) view.findViewById(R.id.ivBackground);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition() gives the row's position at the moment of the tap, and the
                    // listener maps it back to its own list.
                    listener.onItemClick(getPosition(), view);
                }
            });

        }
    }

    public GalleryAdapter(Context context, List<DataModel> galleryList) {
        this.galleryList = galleryList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_choice, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataModel model = galleryList.get(position);
        try {
            // Exceptions thrown while starting the load are caught and logged, leaving that row
            // without an image.
            Glide.with(context).load(model.getImageurl()).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public void onItemClickListener(MyClickListener clickListener) {
        GalleryAdapter.listener = clickListener;
    }
}
