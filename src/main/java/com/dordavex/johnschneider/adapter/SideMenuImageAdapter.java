/*
 * Builds the side-menu rows, each showing one HomeScreenModel's image, which Glide loads as a
 * bitmap into a view sized from the screen height. Items of type "multi" act as image maps. A
 * touch-up is scaled from view pixels into the model's declared image width and height, then
 * tested against each sub-item's left/top/width/height rectangle. The first hit goes to the
 * NavigationDrawerFragment, after an AlertRequestDialog when the sub-item asks for one. Other
 * items call selectItemImageAdapter on click. Rows are recycled through a ViewHolder kept in the
 * view tag, which also holds the row's pending Glide target.
 */
package com.dordavex.johnschneider.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dordavex.johnschneider.MyApplication;
import com.dordavex.johnschneider.NavigationDrawerFragment;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.dialogs.AlertRequestDialog;
import com.dordavex.johnschneider.model.HomeScreenModel;
import com.dordavex.johnschneider.model.HomeScreenSubModel;

import java.util.ArrayList;
import java.util.List;

public class SideMenuImageAdapter extends BaseAdapter {

    Activity activity;
    NavigationDrawerFragment navigationDrawerFragment;
    LayoutInflater inflater;
    ArrayList<HomeScreenModel> modelList;
    String layoutType;
    /**
     * Written by every row's touch listener on each touch-up and read only within that same touch,
     * so rows share them without carrying values between touches.
     */
    private Float heightScale, widthScale;

    String textColor;

    /**
     * Computed once in the constructor; when true, each newly inflated row's label is set to 14.
     */
    boolean isTab;

    public SideMenuImageAdapter(Activity activity, NavigationDrawerFragment navigationDrawerFragment, ArrayList<HomeScreenModel> modelList, String layout_type, String textColor) {
        this.activity = activity;
        this.modelList = modelList;
        this.textColor = textColor;
        this.layoutType = layout_type;
        this.navigationDrawerFragment = navigationDrawerFragment;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isTab = ((MyApplication) activity.getApplication()).isTablet(activity);
    }

    @Override
    public int getCount() {

        return modelList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than the model; callers that need the HomeScreenModel
        // must index modelList.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Caches a row's views plus its current Glide target, so a recycled row can cancel the load it
     * started for its previous item.
     */
    private class ViewHolder {
        ImageView ivTab, icon_menuscreen;
        CustomTarget<Bitmap> target;
        TextView tvTab;
        LinearLayout ll;
        RelativeLayout rel_parent;

    }

    @Override
    public View getView(int position, View convertViewv, ViewGroup parent) {
        final ViewHolder holder;
        if (convertViewv == null) {
            holder = new ViewHolder();
            convertViewv = inflater.inflate(R.layout.item_side_menu, null);
            holder.ivTab = (ImageView) convertViewv.findViewById(R.id.ivTab);
            holder.tvTab = (TextView) convertViewv.findViewById(R.id.tvTab);
            holder.icon_menuscreen = (ImageView) convertViewv.findViewById(R.id.icon_menuscreen);
            holder.ll = (LinearLayout) convertViewv.findViewById(R.id.ll);
            holder.rel_parent = (RelativeLayout) convertViewv.findViewById(R.id.rel_parent);
            // Applied only at inflation; since isTab never changes, recycled rows already carry
            // this size.
            if (isTab)
                holder.tvTab.setTextSize(14);
            convertViewv.setTag(holder);
        } else {
            holder = (ViewHolder) convertViewv.getTag();
        }

        final HomeScreenModel model = modelList.get(position);
        Log.d("home screen", "modellist sidemenu: " + model.toString());

        final ImageView iv = holder.icon_menuscreen;

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The image height is the full display height in pixels and its width is a third of it,
        // e.g. a 1920-pixel-tall display gives 1920 × 640.
        int height = metrics.heightPixels;
        iv.getLayoutParams().height = height;
        iv.getLayoutParams().width = height/3;
        iv.requestLayout();

        // Each getView cancels the row's previous load before starting a new one into an anonymous
        // target, so a recycled row only receives the bitmap of its current item.
        if (holder.target != null)
            Glide.with(activity).clear(holder.target);
        holder.target = Glide.with(activity).asBitmap().load(model.getImageUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                iv.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // No placeholder is configured on this request, so this clears the image, and the
                // view stops holding a bitmap Glide has released.
                iv.setImageDrawable(placeholder);
            }
        });

        // getType() must be non-null here, or binding the row throws.
        if (model.getType().equals("multi")) {
            holder.icon_menuscreen.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    try {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Consuming ACTION_DOWN is what makes the view deliver the
                                // matching ACTION_UP to this listener.
                                return true;

                            case MotionEvent.ACTION_UP:
                                // Scale factors map view pixels to image pixels, e.g. a declared
                                // height of 2400 on a 1200-pixel view gives heightScale 2, so a
                                // touch at y 300 becomes 600.
                                Float size_actual_height = Float.parseFloat(model.getHeight());
                                Float size_actual_width = Float.parseFloat(model.getWidth());
                                //find scaled height
                                heightScale = size_actual_height / iv.getHeight();
                                widthScale = size_actual_width / iv.getWidth();

                                float x = event.getX() * widthScale;
                                float y = event.getY() * heightScale;

                                List<HomeScreenSubModel> list = model.getList();
                                Log.d("home screen", "modellist sidemenu sub: " + list.toString());
                                // Sub-items are tested in list order, and the first rectangle
                                // containing the point wins, so an overlapping later sub-item is
                                // never reached.
                                for (int i = 0; i < list.size(); i++) {

                                    final HomeScreenSubModel subModel = list.get(i);

                                    // Edges are inclusive: left 100 and width 200 accept any
                                    // scaled x from 100 to 300.
                                    int scaled_x1 = Integer.parseInt(subModel.getLeft());
                                    int scaled_x2 = Integer.parseInt(subModel.getLeft()) + Integer.parseInt(subModel.getWidth());

                                    int scaled_y1 = Integer.parseInt(subModel.getTop());
                                    int scaled_y2 = Integer.parseInt(subModel.getTop()) + Integer.parseInt(subModel.getHeight());

                                    if ((x >= scaled_x1) && (x <= scaled_x2) && (y >= scaled_y1) && (y <= scaled_y2)) {

                                        // The class name is compared case-insensitively; a
                                        // non-empty xtra value is passed to the dialog, and
                                        // navigation waits for its onSuccess.
                                        if (subModel.getClass_().equalsIgnoreCase("AlertRequestAccess")) {

                                            if (subModel.getXtra() != null && !subModel.getXtra().isEmpty()) {
                                                new AlertRequestDialog(activity, subModel.getXtra(), new AlertRequestDialog.AlertRequestListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        navigationDrawerFragment.menuNavigateOnTouch(subModel);
                                                    }
                                                }).show();
                                            } else {
                                                navigationDrawerFragment.menuNavigateOnTouch(subModel);
                                            }

                                        } else
                                            navigationDrawerFragment.menuNavigateOnTouch(subModel);

                                        return true;
                                    }

                                }

                                // A touch-up that hits no rectangle is still consumed.
                                return true;
                            default:
                                return false;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    } catch (ArithmeticException e) {
                        e.printStackTrace();

                    }
                    return false;
                }

            });

        } else {
            // Clears any touch listener left on a recycled "multi" row, which would otherwise
            // consume the touches this click depends on.
            holder.icon_menuscreen.setOnTouchListener(null);
            holder.icon_menuscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationDrawerFragment.selectItemImageAdapter(model);
                }
            });
        }

        return convertViewv;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
