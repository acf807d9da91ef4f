/*
 * Supplies full-screen ViewPager pages, one per image URL, loading each into the image view of the
 * viewfullimage layout through Glide with a fixed placeholder and error image. The inflated page
 * root is both the view added to the container and the page key. isViewFromObject and destroyItem
 * cast it to ConstraintLayout, so that layout's root must be one, or the casts fail.
 */
package com.dravitec.supplyapply.stuff.image_stuff;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravitec.supplyapply.R;
import com.dravitec.supplyapply.stuff.GlideApp;

import java.util.ArrayList;

public class ImagePageAdaptorFull extends PagerAdapter {

    private ArrayList<String> arrayList;
    private Context context;

        public ImagePageAdaptorFull(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

            @Override
            public int getCount() {
                // A null list gives zero pages.
                return arrayList == null ? 0 : arrayList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == (ConstraintLayout) object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching, because the page is added to the container
                // explicitly below.
                View view = LayoutInflater.from(context).inflate(R.layout.viewfullimage, container, false);

                TouchImageView imageView =  view.findViewById(R.id.imagefinalfull);

                // The listener stops this spinner on both success and failure.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();

                GlideApp.with(context)
                        .load(arrayList.get(position))
                        .placeholder(R.drawable.ic_sp_placeholder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                circularProgressDrawable.stop();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                circularProgressDrawable.stop();
                                return false;
                            }
                        })
                        .error(R.drawable.ic_sp_placeholder).thumbnail(0.10f).into(imageView);

                container.addView(view);

                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the exact view that instantiateItem returned for this position.
                container.removeView((ConstraintLayout)object);
            }

}
