/*
 * Shows calendar events in a RecyclerView list, one row per EventModel with its title and
 * description, and opens a dialog with the event's time when a row's info icon is tapped. The
 * adapter keeps the list it was constructed with and refreshes that same list in place through
 * updateData. For events whose source is facebook, the dialog offers a button that builds a link
 * with getFacebookPageURL and starts a view intent. If starting that intent throws, it opens the
 * plain web address instead.
 */
package com.dordavex.johnschneider.calender.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.calender.model.EventModel;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    /**
     * Same list object the caller passed in; updateData empties and refills it rather than
     * replacing it, so the caller's list changes too.
     */
    private final ArrayList<EventModel> list;
    private final Context context;
    private static final String FACEBOOK_URL = "https://www.facebook.com/";

    public EventAdapter(Context context, ArrayList<EventModel> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * A null argument leaves the list empty. notifyDataSetChanged redraws every row, since no
     * finer change is computed.
     */
    public void updateData(ArrayList<EventModel> updatedList) {
        this.list.clear();
        if (updatedList != null) {
            list.addAll(updatedList);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvDesc;
        public ImageView ivInfo;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDesc = view.findViewById(R.id.tvDesc);
            ivInfo = view.findViewById(R.id.ivInfo);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_events, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listener captures model, so the dialog shows the event that was bound to this
        // holder.
        final EventModel model = list.get(position);
        holder.tvTitle.setText(model.getEventTitle());
        holder.tvDesc.setText(model.getEventDescription());
        holder.ivInfo.setOnClickListener(v -> {
            // The null check runs first so that events with no source go to the single-button
            // dialog; the match ignores case, so Facebook and FACEBOOK both qualify.
            if (model.getSource() != null && model.getSource().equalsIgnoreCase("facebook")) {
                AlertDialogManager.showTwoButtonDialog(context, model.getDisplayEventTime(), model.getEventTitle(), "GO TO FACEBOOK", "OK", 100, new AlertDialogManager.CustomDialogListener() {
                    @Override
                    public void onPosButtonClicked(int alertType) {
                        String pageId = model.getSource_id();
                        try {
                            System.out.println("test robin EventAdapter facebookUrl = " + pageId);
                            String facebookUrl = getFacebookPageURL(context, pageId);
                            System.out.println("test robin EventAdapter facebookUrl = " + facebookUrl);
                            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                            context.startActivity(facebookIntent);
                        } catch (Exception e) {
                            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL + pageId));
                            context.startActivity(facebookIntent);
                        }
                    }

                    @Override
                    public void onNegButtonClicked(int alertType) {

                    }
                });
            } else {
                AlertDialogManager.showSingleButtonDialog(context, model.getDisplayEventTime(), model.getEventTitle(), 100, new AlertDialogManager.MyDialogListener() {
                    @Override
                    public void onPosButtonClicked(int alertType) {

                    }
                });
            }
        });
    }

    private String getFacebookPageURL(Context context, String pageId) {
        System.out.println("test robin EventAdapter pageId " + pageId);
        // Shadows the static field of the same name and holds the full page address.
        String FACEBOOK_URL = "https://www.facebook.com/" + pageId;
        String FACEBOOK_PAGE_ID = pageId;
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("test robin EventAdapter error " + e.getMessage());
            return FACEBOOK_URL;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
