/*
 * Feeds an AdapterView one row per List1 entry. getView inflates daily_prize_list_item only when
 * no recycled view is offered, then fills the shared card title, the entry's prize text, a state
 * label derived from getPrizeexpires, and the prize image, which Glide loads from getImageurl. The
 * list and title are kept as given, so the row count follows whatever the list holds when getCount
 * runs.
 */
package com.dordavex.johnschneider.scratchimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.scratchimage.model.List1;

import java.util.List;

/**
 * Earlier scratch prizes: card title, prize, its state (expired / redeemed) and prize image per
 * row. Same shape as spinwheel.DailySpinPrizeAdapter.
 */
public class DailyPrizeAdapter extends BaseAdapter {
    Context context;
    List<List1> prizes;
    String cardtitle;

    public DailyPrizeAdapter(Context context, List<List1> prizes, String cardtitle) {
        this.context = context;
        this.prizes = prizes;
        this.cardtitle = cardtitle;
    }

    @Override
    public int getCount() {
        return prizes.size();
    }

    @Override
    public Object getItem(int position) {
        return prizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a prize, once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous entry's text and image, so each field below is
        // rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.daily_prize_list_item, parent, false);
        }
        List1 prize = prizes.get(position);
        ((TextView) convertView.findViewById(R.id.txtView1)).setText(cardtitle);
        ((TextView) convertView.findViewById(R.id.txtView2)).setText(prize.getPrize());
        TextView state = (TextView) convertView.findViewById(R.id.txtView3);
        // prizeexpires "1" shows Expired and "2" Redeemed; anything else, null included (the
        // constant-first equals never throws), empties the label so a recycled row doesn't keep
        // another entry's state.
        if ("1".equals(prize.getPrizeexpires())) {
            state.setText("Expired");
        } else if ("2".equals(prize.getPrizeexpires())) {
            state.setText("Redeemed");
        } else {
            state.setText("");
        }
        Glide.with(context).load(prize.getImageurl()).into((ImageView) convertView.findViewById(R.id.img));
        return convertView;
    }
}
