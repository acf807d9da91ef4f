/*
 * Shows a full-screen image gallery with a title and model line, fed by the "imagelist", "ptitle"
 * and "pmodel" extras of the starting intent. onCreate wires ImagePageAdaptorFull into the pager
 * with a zoom page transform. It then starts a Timer whose background ticks post to a main-thread
 * Handler that advances the page, and onDestroy cancels that timer. Helper methods build
 * next/previous and thumbnail click listeners that move the pager directly.
 */
package com.dravitec.supplyapply.stuff.image_stuff;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeImageTransform;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravitec.supplyapply.BaseActivity;
import com.dravitec.supplyapply.R;
import com.dravitec.supplyapply.stuff.GlideApp;
import com.dravitec.supplyapply.stuff.RootUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ImageFullView extends BaseActivity implements View.OnClickListener {
    ViewPager viewPager;

    private FloatingActionButton backimage;
    private LinearLayoutCompat thumbnailsContainer;
    private ArrayList<String> imagelist;
    private String ptitle, pmodel;
    private TextView mTitle, mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared-element exit uses an image transform, which pairs with
        // supportFinishAfterTransition in onClick.
        getWindow().setSharedElementExitTransition(new ChangeImageTransform());

        setContentView(R.layout.activity_image_full_view);

        backimage = findViewById(R.id.backfinalimagefull);
        thumbnailsContainer = findViewById(R.id.containerimagefull);
        backimage.setOnClickListener(this);

        imagelist = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            imagelist = intent.getStringArrayListExtra("imagelist");
            ptitle = intent.getStringExtra("ptitle");
            pmodel = intent.getStringExtra("pmodel");
        } else {
            RootUtil.getInstance().ABHIToast("Some tehchnical issue persist: image url ...");
        }

        mTitle = findViewById(R.id.fullview_ptitle);
        mModel = findViewById(R.id.fullview_modelno);


        // Missing extras show as empty text rather than leftover layout text.
        if (ptitle != null) {
            mTitle.setText(ptitle);
        } else {
            mTitle.setText("");
        }

        if (pmodel != null) {
            mModel.setText(pmodel);
        } else {
            mModel.setText("");
        }


        // getting the viewPager Object from the layout file
        viewPager = (ViewPager) findViewById(R.id.view_pagerfullscreen);

        // initialising the adapter with the context and the image URLs
        ImagePageAdaptorFull adapter = new ImagePageAdaptorFull(this, imagelist);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(adapter);

        // Keeps every page alive once it is loaded: 5 images give a limit of 4, so all five stay
        // attached, while 0 or 1 image gives 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        viewPager.setOffscreenPageLimit(limit);

        adapter.notifyDataSetChanged();

        //AUTO SCROLLING

        final Handler handler = new Handler();

        // Wraps to the first page once past the end, then moves with animation and advances the
        // counter. With 3 images, successive ticks show pages 0, 1, 2, 0 and so on.
        final Runnable update = () -> {

            if (currentPage >= imagelist.size()) {
                currentPage = 0;
            }
            // Postfix increment: the page shown is the old value.
            viewPager.setCurrentItem(currentPage++, true);
        };

        swipeTimer = new Timer();

        // First advance after DELAY_MS (2 s), then one every PERIOD_MS (6 s). The timer is
        // cancelled in onDestroy.
        swipeTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, DELAY_MS, PERIOD_MS);
    }


    /**
     * return OnClickListener for move next and previous of the sliding components
     */
    private View.OnClickListener onClickListener(final int move) {
        // A positive move steps right and zero or negative steps left. Neither wraps, so the pager
        // stays put on the last and first pages.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (move > 0) {
                    // right
                    if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                } else {
                    // left
                    if (viewPager.getCurrentItem() > 0) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    }
                }
            }
        };
    }

    /**
     * add all images from the image list into container as thumbnails
     */
    private void inflateThumbnails() {
        // Adds one thumbnail per image to thumbnailsContainer, each jumping to its own page when
        // clicked; Glide shows the launcher icon until the image loads.
        for (int i = 0; i < imagelist.size(); i++) {
            // Serves only as the parent for layout params; inflate is told false, so the holder is
            // not attached here.
            ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
            View imageHolder = getLayoutInflater().inflate(R.layout.item_image, rootView, false);
            ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.img_thumb);
            thumbnail.setOnClickListener(onChagePageClickListener(i));

            // inflate image into container
            GlideApp
                    .with(getApplicationContext())
                    .load(imagelist.get(i))
                    .placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(thumbnail);

            thumbnailsContainer.addView(imageHolder);
        }
    }

    /**
     * return OnClickListener for thumbnails to change the page of slider
     */
    private View.OnClickListener onChagePageClickListener(final int page) {
        // Captures page, so each thumbnail keeps its own index.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(page);
            }
        };
    }


    private final long DELAY_MS = 2000; //delay in milliseconds before task is to be executed
    private final long PERIOD_MS = 6000; // time in milliseconds between successive task executions.
    /**
     * Index of the next page the auto-scroll will show; it is only touched on the UI thread
     * through the handler.
     */
    private int currentPage = 0;
    private Timer swipeTimer;

    @Override
    protected void onDestroy() {
        // Stops further ticks so no update is posted against a destroyed activity; the null check
        // covers a destroy before the timer was created.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backfinalimagefull) {
            supportFinishAfterTransition();
        }

    }
}
