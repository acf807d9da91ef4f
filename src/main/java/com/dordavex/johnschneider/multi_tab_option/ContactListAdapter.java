/*
 * Binds each ContactModel in the list it is given to one item_contact_list row, putting the title
 * in tvName and the number in tvNo, and forwards row taps with their position to a registered
 * MyClickListener. The list is held by reference, so getItemCount and binding always reflect the
 * caller's list.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.multi_tab_option.model.ContactModel;

import java.util.ArrayList;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder>  {
    private final ArrayList<ContactModel> contactList;
    Context context;

    /**
     * Static, so it is shared by every adapter instance and the most recent onItemClickListener
     * call wins; it must be set before any row is tapped.
     */
    private static MyClickListener listener;
    private static Context ctx;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName,tvNo;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNo = (TextView) view.findViewById(R.id.tvNo);


            // Attached once per holder. getPosition is read at tap time, so a recycled holder
            // reports the row it currently shows.
            view.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getPosition(), v);
                }
            });
        }
    }
    public ContactListAdapter(Context mContext,ArrayList<ContactModel> moviesList) {
        this.contactList = moviesList;
        this.context=mContext;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_list, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ContactModel contect = contactList.get(position);
        holder.tvName.setText(contect.getTitle());
        holder.tvNo.setText(contect.getNo());



    }


    @Override
    public int getItemCount() {
        return contactList.size();
    }

    public void onItemClickListener(MyClickListener myClickListener) {
        ContactListAdapter.listener = myClickListener;
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
