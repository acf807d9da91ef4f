/*
 * Supplies ViewPager pages that each show one image URL from a list, loaded through Glide with a
 * spinning progress placeholder. instantiateItem creates each page view, adds it to the container
 * and returns it as its own key. That is why isViewFromObject compares identity and destroyItem
 * removes that same view.
 */
package com.dravitec.supplyapply.stuff.image_stuff;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravitec.supplyapply.stuff.GlideApp;

import java.util.ArrayList;

public class ImagePageAdaptor extends PagerAdapter {

    private ArrayList<String> arrayList;
    private Context context;

        public ImagePageAdaptor(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

            @Override
            public int getCount() {
                // A null list gives zero pages instead of throwing.
                return arrayList == null ? 0 : arrayList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(com.dravitec.supplyapply.R.layout.viewimagelayout, container, false);

                AppCompatImageView textView =  view.findViewById(com.dravitec.supplyapply.R.id.imagefinal);

                // Each page gets a fresh spinner, started now and stopped by the listener when the
                // load ends either way.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();

                GlideApp.with(context)
                        .load(arrayList.get(position))
                        .placeholder(circularProgressDrawable)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                circularProgressDrawable.stop();
                                // Returning false lets Glide go on to set the result or the error
                                // on the view itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                circularProgressDrawable.stop();
                                return false;
                            }
                        })
                        .thumbnail(0.10f)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(textView);

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

}
