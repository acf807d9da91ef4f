/*
 * Lists FormModel tabs as rows showing each tab name and forwards row taps to a MyClickListener
 * set through onItemClickListener. Row colours come from InformationActivity's static bgColor and
 * textColor when the holder is created. The listener is a static field, so onItemClickListener
 * must be called before any row is tapped, and the last listener set by any instance handles taps
 * for all.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.multi_tab_option.model.FormModel;

import java.util.ArrayList;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.MyViewHolder> {

    private static Context ctx;
    /**
     * The list is held by reference; getItemCount reads its size on each call.
     */
    private final ArrayList<FormModel> contactList;
    Context context;

    public InformationAdapter(final Context ctx, final ArrayList<FormModel> contactList) {
        this.contactList = contactList;
        this.context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_information, parent, false);
        final MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only the tab name is bound; the row's colours were set once in the holder constructor.
        holder.tvTab.setText(contactList.get(position).getTabName());
    }


    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * Static, so it is shared by every adapter instance.
     */
    private static MyClickListener listener;

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public void onItemClickListener(MyClickListener clickListener) {
        listener = clickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTab;
        private final LinearLayout llParent;

        public MyViewHolder(final View view) {
            super(view);
            tvTab = view.findViewById(R.id.tvTab);
            llParent = view.findViewById(R.id.llParent);
            // Colours are applied once per created holder, not on each bind, so a later colour
            // change reaches only newly created rows.
            if (InformationActivity.bgColor != null)
                llParent.setBackgroundColor(Color.parseColor(InformationActivity.bgColor));
            if (InformationActivity.textColor != null)
                tvTab.setTextColor(Color.parseColor(InformationActivity.textColor));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition gives the holder's position at tap time, which
                    // InformationActivity uses as an index into formList.
                    listener.onItemClick(getPosition(), v);
                }
            });
        }


    }
}
